/*
 * Clears the error on the delivery input layout after every edit to the watched field, so a
 * validation message disappears as soon as the user types. The other two TextWatcher hooks do
 * nothing.
 */
package merchandise.cart.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorberex.sportsfan.footballfan.merchandise.AddDeliveryDetailActivity;

public final class DeliveryFieldWatcher implements TextWatcher {
    public final AddDeliveryDetailActivity activity;

    public DeliveryFieldWatcher(AddDeliveryDetailActivity addDeliveryDetailActivity) {
        this.activity = addDeliveryDetailActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.binding.deliveryInputLayout.setError((CharSequence) null);
    }
}
