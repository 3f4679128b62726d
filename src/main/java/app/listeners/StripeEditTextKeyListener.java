/*
 * Records whether the last key pressed in a Stripe text field was delete. When delete is pressed
 * in an empty field, it calls the field's delete listener if one is set.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.stripe.android.view.StripeEditText;

public final class StripeEditTextKeyListener implements View.OnKeyListener {
    public final StripeEditText editText;

    public StripeEditTextKeyListener(StripeEditText stripeEditText) {
        this.editText = stripeEditText;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        StripeEditText stripeEditText = this.editText;
        int flags = StripeEditText.p;
        // Only key-down events (action 0) are handled. Returning false leaves every key to normal
        // processing, so the text still changes as usual.
        if (event.getAction() == 0) {
            // 67 is KEYCODE_DEL
            stripeEditText.c_4 = keyCode == 67;
            if (keyCode == 67 && stripeEditText.length() == 0) {
                StripeEditText.b_2 deleteListener = stripeEditText.e_4;
                if (deleteListener != null) {
                    deleteListener.a();
                }
            }
        }
        return false;
    }
}
