/*
 * Declares the OTP layout's view fields: cancel and verify buttons, a PinEditText, an error
 * TextView and the included header's binding. Subclasses fill them through the constructor and
 * must implement bindViews.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorberex.sportsfan.footballfan.views.PinEditText;

public abstract class OtpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final PinEditText pinInput;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  /**
   * The buttons come first, as cancel and then verify, followed by pin, header and error text;
   * this order differs from the field order.
   */
  public OtpLayoutBinding(Object _bindingComponent, View _root,
      Button cancelButton, Button verifyButton, PinEditText pinInput, ToolbarHeaderBinding headerBinding,
      TextView errorText) {
    // The count 1 tells the data binding framework there is one observable local field, which
    // OtpActivityBinding handles as local field id 0 (the header).
    super(_bindingComponent, _root, 1);
    this.cancelButton = cancelButton;
    this.verifyButton = verifyButton;
    this.pinInput = pinInput;
    this.headerBinding = headerBinding;
    this.errorText = errorText;
  }

  /**
   * Subclasses must implement this; OtpActivityBinding leaves it empty.
   */
  public abstract void bindViews();
}
