/*
 * Handles the SSO token response on the product page. A successful response sets
 * isValidSubscription from responseData and, if it is true, opens the product link dialog. A false
 * flag, an unsuccessful response or a network error each re-enable the buy button and show the
 * default alert.
 */
package merchandise.cart.listeners;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.feed2.FanUtils;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class WppSsoCallback implements ApiRequest2.ApiCallback {
    public final ProductDetailActivity activity;

    public WppSsoCallback(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.binding.buyButton.setEnabled(true);
        ProductDetailActivity productDetailActivity = this.activity;
        FanUtils.showAlertDialog(productDetailActivity.activity, productDetailActivity.getString(2132019058), this.activity.getString(2132017278));
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject jSONObject) {
        if (jSONObject.optBoolean("success")) {
            JSONObject optJSONObject = jSONObject.optJSONObject("responseData");
            this.activity.isValidSubscription = optJSONObject.optBoolean("isvalidsubscription");
            // The SSO URL carries a user token, so only its presence is logged.
            FanUtils.logDebug(":::ProductDetailActivity::__product wppssourl::" + !optJSONObject.optString("wppssourl").isEmpty());
            // isValidDeal is not set by this callback, so the log shows whatever value the
            // activity already held.
            FanUtils.logDebug(":::ProductDetailActivity::__product ::getWPPUserSSOToken::isValidSubscription::" + this.activity.isValidSubscription + "::isValidDeal::" + this.activity.isValidDeal);
            ProductDetailActivity productDetailActivity = this.activity;
            // Only the subscription flag decides the outcome here, unlike
            // SubscriptionCheckCallback, which also requires a valid deal.
            if (productDetailActivity.isValidSubscription) {
                productDetailActivity.showProductLinkDialog();
                return;
            }
            productDetailActivity.binding.buyButton.setEnabled(true);
            ProductDetailActivity productDetailActivity2 = this.activity;
            FanUtils.showAlertDialog(productDetailActivity2.activity, productDetailActivity2.getString(2132019058), this.activity.getString(2132017278));
            return;
        }
        this.activity.binding.buyButton.setEnabled(true);
        ProductDetailActivity productDetailActivity3 = this.activity;
        FanUtils.showAlertDialog(productDetailActivity3.activity, productDetailActivity3.getString(2132019058), this.activity.getString(2132017278));
    }
}
