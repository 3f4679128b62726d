/*
 * Handles the product page's cart lookup response. On either outcome it restores touch on the
 * activity window. On success it also stores the returned currency symbol and country on the
 * activity. The toolbar cart badge shows the item quantity only when the call succeeded and
 * responseData is a non-empty array; every other case hides the badge.
 */
package merchandise.cart.listeners;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class CartCountCallback implements ApiRequest2.ApiCallback {
    public final ProductDetailActivity activity;

    public CartCountCallback(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onError(Throwable th) {
        // Clearing window flag 16 (FLAG_NOT_TOUCHABLE) restores touch input. It runs in both
        // onError and onSuccess, so either outcome unblocks the page.
        try {
            this.activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder(":::ProductDetailActivity::Product Details page click enable"));
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject jSONObject) {
        try {
            this.activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder(":::ProductDetailActivity::Product Details page click enable"));
        }
        // These fields are written before the success check, so a failed response still overwrites
        // them. They become empty strings when the keys are absent.
        this.activity.selectedCurrency = jSONObject.optString("currencySymbol");
        this.activity.cartMerchant = jSONObject.optString("country");
        if (jSONObject.optBoolean("success")) {
            if (jSONObject.optJSONArray("responseData") != null && jSONObject.optJSONArray("responseData").length() > 0) {
                this.activity.binding.cartToolbar.cartBadge.setVisibility(0);
                // The badge number comes from gtItemqty, not from the array length. A missing key
                // shows 0.
                this.activity.binding.cartToolbar.cartCountText.setText("" + jSONObject.optInt("gtItemqty"));
                return;
            }
            this.activity.binding.cartToolbar.cartBadge.setVisibility(8);
            return;
        }
        this.activity.binding.cartToolbar.cartBadge.setVisibility(8);
    }
}
