/*
 * Holds the card's submit button, card container, edit text and its input layout as public final
 * fields. The subclass constructor assigns them once.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ButtonCardBindingBase
  extends ViewDataBinding
{
  public static final int LAYOUT_VERSION = 0;
  @NonNull
  public final CardView cardContainer;
  @NonNull
  public final TextInputEditText inputEditText;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final Button submitButton;
  
  public ButtonCardBindingBase(Object paramObject, View paramView, Button paramButton, CardView paramCardView, TextInputEditText paramTextInputEditText, TextInputLayout paramTextInputLayout)
  {
    // The 0 tells ViewDataBinding that this layout tracks no observable local fields.
    super(paramObject, paramView, 0);
    this.submitButton = paramButton;
    this.cardContainer = paramCardView;
    this.inputEditText = paramTextInputEditText;
    this.inputLayout = paramTextInputLayout;
  }
}
