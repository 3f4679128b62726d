/*
 * Abstract data-binding base holding a logo image, a background image and a message text view.
 * Subclasses pass the three views in logo, background, message order, and the constructor stores
 * them and declares zero observable fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PreviewBindingBase extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView messageText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public PreviewBindingBase(Object _bindingComponent, View _root,
      ImageView logo, ImageView background, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.logo = logo;
    this.background = background;
    this.messageText = messageText;
  }

}
