/*
 * Handles the subscription and deal check made before buying a product. Only a successful response
 * whose responseData reports both a valid subscription and a valid deal leads to
 * showProductLinkDialog. Every other outcome turns off the redeem loading state and disables the
 * actions. All of those except a JSON parse failure also show the default alert, and the
 * ineligible case re-enables the buy button as well.
 */
package merchandise.cart.listeners;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.feed2.FanUtils;

import app.network.ApiRequest2;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionCheckCallback implements ApiRequest2.ApiCallback {
    public final ProductDetailActivity activity;

    public SubscriptionCheckCallback(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onError(Throwable th) {
        ProductDetailActivity productDetailActivity = this.activity;
        int i = ProductDetailActivity.defaultCode;
        productDetailActivity.setRedeemLoading(false);
        this.activity.setActionsEnabled(false);
        ProductDetailActivity productDetailActivity2 = this.activity;
        FanUtils.showAlertDialog(productDetailActivity2.activity, productDetailActivity2.getString(2132019058), this.activity.getString(2132017278));
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject jSONObject) {
        if (jSONObject.optBoolean("success")) {
            try {
                // getJSONObject throws JSONException when responseData is missing or is not an
                // object, and the catch below handles it.
                this.activity.isValidSubscription = jSONObject.getJSONObject("responseData").optBoolean("isvalidsubscription");
                this.activity.isValidDeal = jSONObject.getJSONObject("responseData").optBoolean("isvaliddeal");
                FanUtils.logDebug(":::ProductDetailActivity::__product buydiscountdeal ::isValidSubscription::" + this.activity.isValidSubscription + "::isValidDeal::" + this.activity.isValidDeal);
                ProductDetailActivity productDetailActivity = this.activity;
                // Both flags must be true. For example, a valid subscription with isvaliddeal
                // false still ends in the alert.
                if (productDetailActivity.isValidSubscription && productDetailActivity.isValidDeal) {
                    productDetailActivity.showProductLinkDialog();
                    return;
                }
                productDetailActivity.binding.buyButton.setEnabled(true);
                this.activity.setRedeemLoading(false);
                this.activity.setActionsEnabled(false);
                ProductDetailActivity productDetailActivity2 = this.activity;
                FanUtils.showAlertDialog(productDetailActivity2.activity, productDetailActivity2.getString(2132019058), this.activity.getString(2132017278));
            } catch (JSONException e) {
                ProductDetailActivity productDetailActivity3 = this.activity;
                int i = ProductDetailActivity.defaultCode;
                productDetailActivity3.setRedeemLoading(false);
                this.activity.setActionsEnabled(false);
                e.printStackTrace();
            }
        } else {
            ProductDetailActivity productDetailActivity4 = this.activity;
            int i2 = ProductDetailActivity.defaultCode;
            productDetailActivity4.setRedeemLoading(false);
            this.activity.setActionsEnabled(false);
            ProductDetailActivity productDetailActivity5 = this.activity;
            FanUtils.showAlertDialog(productDetailActivity5.activity, productDetailActivity5.getString(2132019058), this.activity.getString(2132017278));
            // The server error is only written to the debug log after the alert; the user sees the
            // default message.
            FanUtils.logDebug(":::ProductDetailActivity::__product buyDealAndGetUserSSOToken::" + jSONObject.optString("error"));
        }
    }
}
