/*
 * Removes the coupon field's error only when its text becomes empty. A rejected-coupon message
 * stays while the user edits and goes away once the field is cleared.
 */
package merchandise.cart.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

public final class EmptyFieldErrorWatcher implements TextWatcher {
    public final CartDetailsActivity activity;

    public EmptyFieldErrorWatcher(CartDetailsActivity cartDetailsActivity) {
        this.activity = cartDetailsActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // onTextChanged receives the new text, so a length of 0 means the field has just been
        // emptied.
        if (charSequence.length() == 0) {
            this.activity.binding.couponInputLayout.setError((CharSequence) null);
        }
    }
}
