/*
 * Holds the views of a profile form: six text inputs with their six wrapping layouts, a country
 * picker, a submit button, a scroll view, three text views and a nested header binding. The
 * subclass constructor assigns all of them once, and subclasses supply bindFormViews. The base
 * reserves one observable local field slot with ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

public abstract class ProfileFormBindingBase
  extends ViewDataBinding
{
  @NonNull
  public final TextInputEditText cityInput;
  @NonNull
  public final TextInputLayout cityLayout;
  @NonNull
  public final CountryCodePicker countryPicker;
  @NonNull
  public final TextInputEditText dateInput;
  @NonNull
  public final TextInputLayout dateLayout;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputLayout emailLayout;
  @NonNull
  public final TextView footerText;
  /**
   * A binding of a nested layout, not a view, stored in the same way as the view fields.
   */
  @NonNull
  public final ToolbarHeaderBinding header;
  @NonNull
  public final TextView headingText;
  @NonNull
  public final TextInputEditText nameInput;
  @NonNull
  public final TextInputLayout nameLayout;
  @NonNull
  public final TextView noticeText;
  @NonNull
  public final TextInputEditText phoneInput;
  @NonNull
  public final TextInputLayout phoneLayout;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final TextInputEditText surnameInput;
  @NonNull
  public final TextInputLayout surnameLayout;
  
  /**
   * The six edit texts are assigned in the order name, surname, email, phone, date, city, and the
   * six layouts follow the same order. The three TextViews become heading, notice and footer.
   * Because these parameters share types, callers must keep this order, or the views end up in the
   * wrong fields.
   */
  public ProfileFormBindingBase(Object paramObject, View paramView, Button paramButton, CountryCodePicker paramCountryCodePicker, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, TextInputEditText paramTextInputEditText3, TextInputEditText paramTextInputEditText4, TextInputEditText paramTextInputEditText5, TextInputEditText paramTextInputEditText6, TextInputLayout paramTextInputLayout1, TextInputLayout paramTextInputLayout2, TextInputLayout paramTextInputLayout3, TextInputLayout paramTextInputLayout4, TextInputLayout paramTextInputLayout5, TextInputLayout paramTextInputLayout6, ToolbarHeaderBinding paramToolbarHeaderBinding, ScrollView paramScrollView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    // The 1 reserves one observable local field slot in ViewDataBinding.
    super(paramObject, paramView, 1);
    this.submitButton = paramButton;
    this.countryPicker = paramCountryCodePicker;
    this.nameInput = paramTextInputEditText1;
    this.surnameInput = paramTextInputEditText2;
    this.emailInput = paramTextInputEditText3;
    this.phoneInput = paramTextInputEditText4;
    this.dateInput = paramTextInputEditText5;
    this.cityInput = paramTextInputEditText6;
    this.nameLayout = paramTextInputLayout1;
    this.surnameLayout = paramTextInputLayout2;
    this.emailLayout = paramTextInputLayout3;
    this.phoneLayout = paramTextInputLayout4;
    this.dateLayout = paramTextInputLayout5;
    this.cityLayout = paramTextInputLayout6;
    this.header = paramToolbarHeaderBinding;
    this.scrollView = paramScrollView;
    this.headingText = paramTextView1;
    this.noticeText = paramTextView2;
    this.footerText = paramTextView3;
  }
  
  /**
   * Each concrete subclass provides the logic that binds the form views.
   */
  public abstract void bindFormViews();
}
