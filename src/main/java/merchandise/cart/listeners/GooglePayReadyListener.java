/*
 * Receives the Google Pay readiness result, stores it in the cart activity's walletAvailable field
 * and writes it to the debug log.
 */
package merchandise.cart.listeners;

import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.feed2.FanUtils;

public final class GooglePayReadyListener implements GooglePayLauncher.ReadyCallback {
    public final CartDetailsActivity activity;

    @Override
    public final void onReady(boolean z) {
        this.activity.walletAvailable = z;
        FanUtils.logDebug("googlePay-onGooglePayReady" + z);
    }

    public GooglePayReadyListener(CartDetailsActivity cartDetailsActivity) {
        this.activity = cartDetailsActivity;
    }
}
