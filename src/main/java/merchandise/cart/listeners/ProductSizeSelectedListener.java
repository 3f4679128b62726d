/*
 * Keeps the product page's productId in step with the size spinner: each selection replaces it
 * with the id of the chosen size option.
 */
package merchandise.cart.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.feed2.FanUtils;

import model.ProductSizeOption;

public final class ProductSizeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ProductDetailActivity activity;

    public ProductSizeSelectedListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ProductSizeOption productSizeOption = (ProductSizeOption) adapterView.getItemAtPosition(i);
        // The option id is a string parsed with Integer.parseInt. A non-numeric id such as "12a"
        // throws NumberFormatException.
        this.activity.productId = Integer.parseInt(productSizeOption.id);
        FanUtils.logDebug(":::ProductDetailActivity::ProductID:" + this.activity.productId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
