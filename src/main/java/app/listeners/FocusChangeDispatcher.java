package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;
import com.lorberex.sportsfan.footballfan.SignupActivity;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public FocusChangeDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ExpiryDateEditText editText = (ExpiryDateEditText) target;
                if (!hasFocus) {
                    CharSequence value = editText.getText();
                    boolean isEmpty = value == null || value.length() == 0;
                    // Leaving a non-empty expiry field turns on its error only when the date is not valid; an
                    // empty field never shows one here.
                    if (!isEmpty && !editText.isDateValid()) {
                        editText.setShouldShowError(true);
                    }
                }
                return;
            }

            case 1: {
                StripeEditText editText = (StripeEditText) target;
                // Every internal listener is called first, then the external one if set, each with the same view and
                // focus state.
                for (View.OnFocusChangeListener listener : editText.getInternalFocusChangeListeners$payments_core_release()) {
                    listener.onFocusChange(view, hasFocus);
                }

                View.OnFocusChangeListener focusChangeListener = editText.getOnFocusChangeListener();
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(view, hasFocus);
                }
                return;
            }

            default: {
                SignupActivity activity = (SignupActivity) target;
                if (!hasFocus) {
                    // The username is validated on focus loss only when it holds more than
                    // whitespace.
                    if (!activity.binding.nameInput.getText().toString().trim().isEmpty()) {
                        activity.validateUsername();
                    }
                }
                return;
            }
        }
    }
}
