/*
 * Base data binding for a fan search row. The five row views arrive already found and are kept in
 * final fields. Nothing is observed, so the adapter reads and sets the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of item_fan_seach_list, one fan in the fan search results (FanResultAdapter). */
public abstract class LinearItemBindingBase
  extends ViewDataBinding
{
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final TextView followButton;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ImageView userImage;
  @NonNull
  public final TextView usernameText;

  public LinearItemBindingBase(Object paramObject, View paramView, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, 0);
    // The argument order is image, container, then three texts: follow button, name and username.
    // The three TextViews could be swapped without a compile error, so callers must keep that
    // order.
    this.userImage = paramImageView;
    this.containerLayout = paramLinearLayout;
    this.followButton = paramTextView1;
    this.nameText = paramTextView2;
    this.usernameText = paramTextView3;
  }
}
