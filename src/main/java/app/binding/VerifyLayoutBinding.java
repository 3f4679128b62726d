/*
 * Declares the view fields of a verification layout, a submit button, a PinEditText, a ProgressBar
 * and a status TextView, for data binding subclasses to fill through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorberex.sportsfan.footballfan.views.PinEditText;

public abstract class VerifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PinEditText codeInput;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button submitButton;

  /**
   * Parameters run submit button, code input, progress bar, status text; match by position, not by
   * field order.
   */
  public VerifyLayoutBinding(Object _bindingComponent, View _root,
      Button submitButton, PinEditText codeInput, ProgressBar loadingBar, TextView statusText) {
    // Passes 0 observable local fields, so this layout registers no field-change ids with the
    // framework.
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
  }

  /**
   * Every concrete subclass must supply this method.
   */
  public abstract void bindViews();
}
