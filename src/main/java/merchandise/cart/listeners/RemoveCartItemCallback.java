/*
 * Handles the remove-cart-item response on the product page. On success it passes the stored cart
 * item id and refresh flag to addMerchantReferral. On an unsuccessful response or a network error
 * it only restores touch on the window.
 */
package merchandise.cart.listeners;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class RemoveCartItemCallback implements ApiRequest2.ApiCallback {
    public final ProductDetailActivity activity;
    public final String cartItemId;
    public final boolean refreshOnSuccess;

    /**
     * The item id and flag arrive unchanged from RemoveCartItemClickListener, so the follow-up
     * call gets the same values the dialog was built with.
     */
    public RemoveCartItemCallback(ProductDetailActivity productDetailActivity, String str, boolean z) {
        this.activity = productDetailActivity;
        this.cartItemId = str;
        this.refreshOnSuccess = z;
    }

    @Override
    public final void onError(Throwable th) {
        try {
            this.activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder(":::ProductDetailActivity::Product Details page click enable"));
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject jSONObject) {
        // The success path leaves the window flags as they are; only the failure paths clear flag
        // 16 here.
        if (jSONObject.optBoolean("success")) {
            ProductDetailActivity productDetailActivity = this.activity;
            String str = this.cartItemId;
            boolean z = this.refreshOnSuccess;
            int i = ProductDetailActivity.defaultCode;
            productDetailActivity.addMerchantReferral(str, z);
            return;
        }
        try {
            this.activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder(":::ProductDetailActivity::Product Details page click enable"));
        }
    }
}
