package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

/**
 * Base binding for activity_add_delivery_detail (AddDeliveryDetailActivity). Only the views the
 * screen uses are kept: the back icon of its header and the delivery field with its layout.
 */
public abstract class RegisterFormBindingBase
  extends ViewDataBinding
{
  @NonNull
  public final ImageView backIcon;
  @NonNull
  public final TextInputEditText deliveryInput;
  @NonNull
  public final TextInputLayout deliveryInputLayout;

  /**
   * Parameters in RegisterFormBindingImpl's order. The fifth layout and the eighth edit text are
   * the first field of the form (slots 6 and 7), the delivery field.
   */
  public RegisterFormBindingBase(Object paramObject, View paramView, Button paramButton, TextInputLayout paramTextInputLayout1, TextInputLayout paramTextInputLayout2, TextInputLayout paramTextInputLayout3, TextInputLayout paramTextInputLayout4, TextInputLayout paramTextInputLayout5, TextInputLayout paramTextInputLayout6, CountryCodePicker paramCountryCodePicker, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, TextInputEditText paramTextInputEditText3, TextInputEditText paramTextInputEditText4, TextInputEditText paramTextInputEditText5, TextInputEditText paramTextInputEditText6, TextInputEditText paramTextInputEditText7, TextInputEditText paramTextInputEditText8, TextInputEditText paramTextInputEditText9, TextInputLayout paramTextInputLayout7, ImageView paramImageView, TextView paramTextView)
  {
    super(paramObject, paramView, 0);
    this.backIcon = paramImageView;
    this.deliveryInput = paramTextInputEditText8;
    this.deliveryInputLayout = paramTextInputLayout5;
  }
}
