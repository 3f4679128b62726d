/*
 * Handles focus changes for two kinds of input, chosen by kind: 0 means a Stripe card-number
 * field, and any other value means the sign-up screen. target is cast to the matching type each
 * time focus changes, so it must match the kind it was given with.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.stripe.android.view.CardNumberEditText;
import com.lorberex.sportsfan.footballfan.SignupActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public FocusChangeListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // Stripe's own card-number focus rule: leaving a partly typed number shows its error.
                CardNumberEditText cardNumberEditText = (CardNumberEditText) this.target;
                if (!hasFocus && cardNumberEditText.length() > 0 && !cardNumberEditText.isCardNumberValid()) {
                    cardNumberEditText.setShouldShowError(true);
                }
                return;
            default:
                SignupActivity signupActivity = (SignupActivity) this.target;
                // The email is validated only when focus leaves a field whose trimmed text is not
                // empty, so leaving a blank field shows no error. Gaining focus does nothing.
                if (!hasFocus) {
                    if (!signupActivity.binding.emailInput.getText().toString().trim().isEmpty()) {
                        signupActivity.validateEmail();
                        return;
                    }
                    return;
                }
                int state = SignupActivity.DEFAULT_STATE;
                return;
        }
    }
}
