/*
 * Opens the cart details screen when the product page's cart control is clicked.
 */
package merchandise.cart.listeners;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

public final class OpenCartClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public OpenCartClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity productDetailActivity = this.activity;
        int i = ProductDetailActivity.defaultCode;
        productDetailActivity.getClass();
        Intent intent = new Intent(productDetailActivity.activity, CartDetailsActivity.class);
        // Flag 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If a cart screen already exists in the
        // task, the activities above it are closed instead of a second copy being stacked.
        intent.addFlags(67108864);
        productDetailActivity.startActivity(intent);
    }
}
