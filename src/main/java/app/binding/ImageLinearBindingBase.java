/*
 * Holds the icon, root container and title views of a data-bound layout as final fields, which the
 * subclass constructor sets.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearBindingBase
  extends ViewDataBinding
{
  public static final int LAYOUT_VERSION = 0;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final TextView titleText;
  
  public ImageLinearBindingBase(Object paramObject, View paramView, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView)
  {
    // No observable local fields are registered with ViewDataBinding.
    super(paramObject, paramView, 0);
    this.iconImage = paramImageView;
    this.containerLayout = paramLinearLayout;
    this.titleText = paramTextView;
  }
}
