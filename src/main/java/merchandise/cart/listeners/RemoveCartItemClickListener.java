/*
 * Starts the remove-cart-item request when the dialog button is pressed. It sends the saved
 * username and gives the item id and refresh flag to a RemoveCartItemCallback, which uses them
 * once the response arrives.
 */
package merchandise.cart.listeners;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.feed2.PrefUtils;

import app.network.ApiRequest2;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveCartItemClickListener implements DialogInterface.OnClickListener {
    public final ProductDetailActivity activity;
    public final String cartItemId;
    public final boolean refreshOnSuccess;

    public RemoveCartItemClickListener(ProductDetailActivity productDetailActivity, String str, boolean z) {
        this.activity = productDetailActivity;
        this.cartItemId = str;
        this.refreshOnSuccess = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProductDetailActivity productDetailActivity = this.activity;
        String str = this.cartItemId;
        boolean z = this.refreshOnSuccess;
        int i2 = ProductDetailActivity.defaultCode;
        productDetailActivity.getClass();
        JSONObject jSONObject = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request is still built with
            // whatever the object holds.
            jSONObject.put("username", PrefUtils.getUsername(productDetailActivity.activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body holds only the username. cartItemId and the flag travel through the
        // callback and reach addMerchantReferral after a successful response.
        new ApiRequest2(new RemoveCartItemCallback(productDetailActivity, str, z), "removeshopingcartitem", jSONObject);
    }
}
