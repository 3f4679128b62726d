/*
 * When the payment method dialog is cancelled, the row for that method in the holder's adapter is
 * redrawn; if the adapter's c returns null for the method, nothing is refreshed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.view.n_2;

public final class PaymentCancelListener implements DialogInterface.OnCancelListener {

    public final PaymentMethodAdapterHolder owner;
    public final PaymentMethod paymentMethod;

    public PaymentCancelListener(PaymentMethodAdapterHolder owner, PaymentMethod paymentMethod) {
        this.owner = owner;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        PaymentMethodAdapterHolder holder = owner;
        PaymentMethod method = paymentMethod;
        n_2 adapter = holder.adapter;
        Number index = adapter.c(method);
        if (index != null) {
            // The Number from c is used as the row position for notifyItemChanged.
            int position = index.intValue();
            adapter.notifyItemChanged(position);
        }
    }
}
