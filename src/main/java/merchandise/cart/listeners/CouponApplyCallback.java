/*
 * Applies a coupon response to the cart screen. On success it reads the first responseData entry
 * and sets couponAmount either as a percentage of the shown subtotal or as the fixed discount. It
 * then saves the coupon fields to preferences, updates the coupon view and subtracts the amount
 * from the shown pay amount. On failure it resets the saved coupon values and shows the server
 * error, or a default message, under the coupon field. Any exception is logged, and the views stay
 * as they were when it was thrown.
 */
package merchandise.cart.listeners;

import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.feed2.ErrorLogger;
import app.feed2.PrefUtils;

import app.network.ApiRequest2;

import java.text.DecimalFormat;

import org.json.JSONObject;

public final class CouponApplyCallback implements ApiRequest2.ApiCallback {
    public final CartDetailsActivity activity;

    public CouponApplyCallback(CartDetailsActivity cartDetailsActivity) {
        this.activity = cartDetailsActivity;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        try {
            if (jSONObject.optBoolean("success")) {
                this.activity.binding.couponInputLayout.setError((CharSequence) null);
                JSONObject optJSONObject = jSONObject.optJSONArray("responseData").optJSONObject(0);
                int optInt = optJSONObject.optInt("percentageDiscount");
                String optString = optJSONObject.optString("fixedDiscount");
                String optString2 = optJSONObject.optString("coupon");
                PrefUtils.setCoupon(this.activity.context, true);
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                if (optInt > 0) {
                    // A positive percentage takes priority over the fixed amount. For example, 10
                    // percent of a subtotal text of "250.00" gives 25.0, which the "#.##" format
                    // turns into "25". The math is done in float, so the subtotal text must parse
                    // as a plain number.
                    double floatValue = (double) ((((float) optInt) * Float.parseFloat(this.activity.binding.subtotalText.getText().toString())) / 100.0f);
                    this.activity.couponAmount = decimalFormat.format(floatValue);
                } else {
                    // When the percentage is 0 or less, the fixed discount string is used as it
                    // arrives.
                    this.activity.couponAmount = optString;
                }
                PrefUtils.setCouponName(this.activity.context, optString2);
                PrefUtils.setCouponAmount(this.activity.context, this.activity.couponAmount);
                PrefUtils.setCouponPercentage(this.activity.context, String.valueOf(optInt));
                PrefUtils.setCouponFlatAmount(this.activity.context, optString);
                CartDetailsActivity cartDetailsActivity = this.activity;
                cartDetailsActivity.updateCouponView(cartDetailsActivity.couponAmount, true);
                // Both amounts are rounded to two decimals through DecimalFormat and parsed back.
                // For example, a pay text of "300" minus a coupon of "25" gives 275.0, which
                // String.valueOf shows as "275.0".
                double parseDouble = Double.parseDouble(decimalFormat.format(Double.parseDouble(this.activity.couponAmount)));
                double parseDouble2 = Double.parseDouble(decimalFormat.format(Double.parseDouble(this.activity.binding.payAmountText.getText().toString()) - parseDouble));
                this.activity.binding.payAmountText.setText(String.valueOf(parseDouble2));
                return;
            }
            // Every saved coupon field is reset, so the preferences no longer hold an active
            // coupon.
            PrefUtils.setCoupon(this.activity.context, false);
            PrefUtils.setCouponName(this.activity.context, "");
            PrefUtils.setCouponAmount(this.activity.context, "0");
            PrefUtils.setCouponPercentage(this.activity.context, "0");
            PrefUtils.setCouponFlatAmount(this.activity.context, "0");
            // The server's own error text is preferred. The fixed message is used only when the
            // error key is missing or empty.
            if (jSONObject.optString("error").isEmpty()) {
                this.activity.binding.couponInputLayout.setError("Invalid Coupon code");
            } else {
                this.activity.binding.couponInputLayout.setError(jSONObject.optString("error"));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
