/*
 * Completes a checkout attempt on the cart screen. Both outcomes first reset the pay button text
 * and restore touch on the window. A successful payment clears the saved coupon, empties the cart
 * list and views, blanks the payment intent and customer ids, and shows a non-cancelable
 * confirmation. A failed response or network error calls deleteRedeem and shows an alert with the
 * server error when one is present, otherwise a default message.
 */
package merchandise.cart.listeners;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.network.ApiRequest2;

import app.listeners.DialogClickListener;

import org.json.JSONObject;

public final class PaymentResultCallback implements ApiRequest2.ApiCallback {
    public final CartDetailsActivity activity;

    public PaymentResultCallback(CartDetailsActivity cartDetailsActivity) {
        this.activity = cartDetailsActivity;
    }

    @Override
    public final void onError(Throwable th) {
        // The button label is reset first, so it is restored whatever follows.
        this.activity.binding.payButton.setText(2132017563);
        try {
            this.activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder("Cart page click enable"));
        }
        // deleteRedeem runs on both failure paths, here and in the unsuccessful branch below, but
        // not after a successful payment.
        this.activity.deleteRedeem();
        FanUtils.showAlertDialog(this.activity.context, this.activity.getString(2132019057), this.activity.getString(2132017278));
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject jSONObject) {
        this.activity.binding.payButton.setText(2132017563);
        try {
            this.activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder("wallet page click enable"));
        }
        if (jSONObject.optBoolean("success")) {
            // The coupon preferences are reset to the same values CouponApplyCallback writes when
            // a coupon is rejected.
            PrefUtils.setCoupon(this.activity.context, false);
            PrefUtils.setCouponName(this.activity.context, "");
            PrefUtils.setCouponAmount(this.activity.context, "0");
            PrefUtils.setCouponPercentage(this.activity.context, "0");
            PrefUtils.setCouponFlatAmount(this.activity.context, "0");
            this.activity.binding.couponEditText.getText().clear();
            this.activity.binding.couponAmountText.setText("0");
            this.activity.binding.itemCountText.setText("0 Item(s)");
            this.activity.cartItems.clear();
            this.activity.cartAdapter.notifyDataSetChanged();
            this.activity.binding.checkoutLayout.setVisibility(8);
            // The ids are set to empty strings rather than null, so code that reads them next sees
            // "".
            this.activity.paymentIntentId = "";
            this.activity.customerId = "";
            // payAmountText is not cleared in this branch, so the message still carries the paid
            // amount. For example, a text of "275.0" is placed right after the currency symbol and
            // followed by a string resource.
            String str = "Payment of " + this.activity.currencySymbol + this.activity.binding.payAmountText.getText().toString() + " " + this.activity.context.getString(2132018286);
            // setCancelable(false) means the dialog can only be closed with OK, whose
            // DialogClickListener receives this callback with action 11.
            new AlertDialog.Builder(this.activity.context).setTitle(2132019055).setMessage(str).setCancelable(false).setPositiveButton(R.string.ok, new DialogClickListener(this, 11)).show();
            return;
        }
        this.activity.deleteRedeem();
        // A non-empty server error is shown as it stands. Otherwise the same default message as
        // onError is used.
        if (!jSONObject.optString("error").isEmpty()) {
            String optString = jSONObject.optString("error");
            CartDetailsActivity cartDetailsActivity = this.activity;
            FanUtils.showAlertDialog(cartDetailsActivity.context, cartDetailsActivity.getString(2132019057), optString);
            return;
        }
        CartDetailsActivity cartDetailsActivity2 = this.activity;
        FanUtils.showAlertDialog(cartDetailsActivity2.context, cartDetailsActivity2.getString(2132019057), this.activity.getString(2132017278));
    }
}
