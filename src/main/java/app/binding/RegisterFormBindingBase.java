/*
 * Base data binding for the delivery-address form. The subclass passes the found views
 * positionally. The constructor stores the submit button, seven input layouts, nine inputs, the
 * country code picker and the back icon in final fields. Inputs and layouts pair only by name, so
 * an error meant for an input belongs on the layout with the matching name.
 */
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
 * Base binding for activity_add_delivery_detail (AddDeliveryDetailActivity): the header's back icon
 * and the delivery form. Every field but the second and third address lines has its
 * layout here, which shows its error; the phone number has the country code picker beside it.
 */
public abstract class RegisterFormBindingBase
  extends ViewDataBinding
{
  @NonNull
  public final Button submitButton;
  /**
   * Six of the seven layouts arrive as a run of arguments, in the order city, postcode, country,
   * mobile, delivery, state.
   */
  @NonNull
  public final TextInputLayout cityInputLayout;
  @NonNull
  public final TextInputLayout postcodeInputLayout;
  @NonNull
  public final TextInputLayout countryInputLayout;
  @NonNull
  public final TextInputLayout mobileInputLayout;
  @NonNull
  public final TextInputLayout deliveryInputLayout;
  @NonNull
  public final TextInputLayout stateInputLayout;
  @NonNull
  public final CountryCodePicker countryCodePicker;
  @NonNull
  public final TextInputEditText addressInput;
  @NonNull
  public final TextInputEditText address2Input;
  @NonNull
  public final TextInputEditText address3Input;
  /**
   * The nine inputs arrive as a run of same-typed arguments in the order address, address2,
   * address3, city, postcode, country, mobile, delivery, state. A swap would compile and bind the
   * wrong box without any error.
   */
  @NonNull
  public final TextInputEditText cityInput;
  @NonNull
  public final TextInputEditText postcodeInput;
  @NonNull
  public final TextInputEditText countryInput;
  @NonNull
  public final TextInputEditText mobileInput;
  @NonNull
  public final TextInputEditText deliveryInput;
  @NonNull
  public final TextInputEditText stateInput;
  @NonNull
  public final TextInputLayout addressInputLayout;
  @NonNull
  public final ImageView backIcon;

  /**
   * Parameters in RegisterFormBindingImpl's order. The delivery field (slots 6 and 7) is the
   * recipient's full name, the first field of the form.
   */
  public RegisterFormBindingBase(Object paramObject, View paramView, Button paramButton, TextInputLayout paramTextInputLayout1, TextInputLayout paramTextInputLayout2, TextInputLayout paramTextInputLayout3, TextInputLayout paramTextInputLayout4, TextInputLayout paramTextInputLayout5, TextInputLayout paramTextInputLayout6, CountryCodePicker paramCountryCodePicker, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, TextInputEditText paramTextInputEditText3, TextInputEditText paramTextInputEditText4, TextInputEditText paramTextInputEditText5, TextInputEditText paramTextInputEditText6, TextInputEditText paramTextInputEditText7, TextInputEditText paramTextInputEditText8, TextInputEditText paramTextInputEditText9, TextInputLayout paramTextInputLayout7, ImageView paramImageView, TextView paramTextView)
  {
    // Zero observed fields, so no observable data is tracked.
    super(paramObject, paramView, 0);
    this.submitButton = paramButton;
    this.cityInputLayout = paramTextInputLayout1;
    this.postcodeInputLayout = paramTextInputLayout2;
    this.countryInputLayout = paramTextInputLayout3;
    this.mobileInputLayout = paramTextInputLayout4;
    this.deliveryInputLayout = paramTextInputLayout5;
    this.stateInputLayout = paramTextInputLayout6;
    this.countryCodePicker = paramCountryCodePicker;
    this.addressInput = paramTextInputEditText1;
    this.address2Input = paramTextInputEditText2;
    this.address3Input = paramTextInputEditText3;
    this.cityInput = paramTextInputEditText4;
    this.postcodeInput = paramTextInputEditText5;
    this.countryInput = paramTextInputEditText6;
    this.mobileInput = paramTextInputEditText7;
    this.deliveryInput = paramTextInputEditText8;
    this.stateInput = paramTextInputEditText9;
    // The address layout comes from the argument after the nine inputs, not from the run of
    // layouts above. Its position must therefore not be inferred from the other layouts.
    this.addressInputLayout = paramTextInputLayout7;
    this.backIcon = paramImageView;
  }
}
