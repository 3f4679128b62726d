/*
 * Handles the product page's dialog buttons, choosing the behaviour from the action passed at
 * construction. Action 0 records "Other" as fromSource and opens the in-app web view on the redeem
 * page, with a subject taken from string resources. Any other action only restores touch on the
 * window.
 */
package merchandise.cart.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

public final class ProductDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ProductDetailActivity activity;

    public ProductDialogClickListener(ProductDetailActivity productDetailActivity, int i) {
        this.action = i;
        this.activity = productDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                ProductDetailActivity productDetailActivity = this.activity;
                // fromSource is set before the intent reads it, so the web view receives "Other"
                // as webFrom.
                productDetailActivity.fromSource = "Other";
                productDetailActivity.startActivity(new Intent(productDetailActivity.activity, WebviewActivity.class).putExtra("webFrom", productDetailActivity.fromSource).putExtra("weburl", "https://merch-portal.example/redeem_android.php").putExtra("websubject", productDetailActivity.activity.getResources().getString(2132017723)));
                return;
            // Every non-zero action ends up here, so all of them behave the same.
            default:
                Activity productDetailActivity2 = this.activity;
                int i2 = ProductDetailActivity.defaultCode;
                productDetailActivity2.getClass();
                try {
                    // Clearing window flag 16 (FLAG_NOT_TOUCHABLE) restores touch on the product
                    // page. A failure is only logged.
                    productDetailActivity2.getWindow().clearFlags(16);
                    return;
                } catch (Exception e) {
                    android.support.v4.media.a_2.e(e, new StringBuilder(":::ProductDetailActivity::Product Details page click enable"));
                    return;
                }
        }
    }
}
