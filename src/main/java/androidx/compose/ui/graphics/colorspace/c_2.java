package androidx.compose.ui.graphics.colorspace;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

import app.feed2.FanUtils;
import unnamed.CvcHelpers;

/*
 * R8-merged listener (the app's own code in a compose folder): the int kind selects the case and
 * the object is the screen it acts on. Kind 7 is WalletActivity's PaymentSheet result, kind 11
 * MerchandiseFragment's pull-to-refresh. The other kinds the project names (8, 12, 13) belong to
 * the screens that use them.
 */
public final class c_2 implements PaymentSheetResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final Object a;
    public final int b;

    public c_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onPaymentSheetResult(PaymentSheetResult result) {
        switch (this.b) {
            case 7: {
                WalletActivity activity = (WalletActivity) this.a;
                // Completed goes on to the transfer, which sends the paymentIntent as
                // "Completed"; Canceled and Failed report the status and give the button back.
                if (result instanceof PaymentSheetResult.Completed) {
                    activity.binding.actionButton.setText("Please wait...");
                    activity.transferFanCoin();
                    return;
                }
                String status = result instanceof PaymentSheetResult.Canceled ? "Canceled" : "Failed";
                activity.binding.actionButton.setText(2132019080);
                activity.binding.actionButton.setAlpha(1.0f);
                try {
                    // 16 is FLAG_NOT_TOUCHABLE, set before the cart session started.
                    activity.getWindow().clearFlags(16);
                } catch (Exception e) {
                    android.support.v4.media.a_2.e(e, CvcHelpers.startBuilder("wallet page click enable"));
                }
                activity.updateUsdPaymentStatus(status);
                if (result instanceof PaymentSheetResult.Failed) {
                    FanUtils.logDebug("Stripe Got error: " + ((PaymentSheetResult.Failed) result).getError().getMessage());
                }
                return;
            }
            default:
                throw new IllegalStateException("c_2: no payment case " + this.b);
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.b) {
            case 11: {
                // The home sections are drawn again from a fresh getmarketplacecategories answer.
                MerchandiseFragment fragment = (MerchandiseFragment) this.a;
                fragment.binding.categoryContainer.removeAllViews();
                fragment.loadMarketplaceCategories();
                return;
            }
            default:
                throw new IllegalStateException("c_2: no refresh case " + this.b);
        }
    }
}
