/*
 * Abstract data-binding base that holds an icon and two text views for a card layout. A subclass
 * finds the views and passes them in icon, subtitle, title order, and the constructor stores them
 * in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBindingBase extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CardItemBindingBase(Object _bindingComponent, View _root,
      ImageView icon, TextView subtitleText, TextView titleText) {
    // The 0 is the number of observable local fields and matches LOCAL_FIELD_COUNT, so this
    // binding watches no field changes.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

}
