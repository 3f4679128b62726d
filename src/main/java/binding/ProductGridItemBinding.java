/*
 * Carries the nine view references of one product row for the grid adapter to fill. The views are
 * passed in already found and stored one to one in their fields. getRoot returns the
 * ConstraintLayout that the adapter treats as the row.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_product_list as ProductGridAdapter binds it (the shop home's product rows):
 * image, name, price, the struck-through original price (stock), the discount badge, the offer
 * label and the divider.
 */
public final class ProductGridItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView productImage;
    public final TextView name;
    public final TextView price;
    public final TextView stock;
    public final RelativeLayout badgeLayout;
    public final TextView labelDiscount;
    public final TextView tvPriceLabel;
    public final View divider;

    /**
     * Every argument is stored as given with no null check, so a missing view becomes a null field
     * that fails only when the adapter first touches it.
     */
    public ProductGridItemBinding(ConstraintLayout rootView, ImageView productImage, TextView name, TextView price,
                                  TextView stock, RelativeLayout badgeLayout, TextView labelDiscount,
                                  TextView tvPriceLabel, View divider) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.name = name;
        this.price = price;
        this.stock = stock;
        this.badgeLayout = badgeLayout;
        this.labelDiscount = labelDiscount;
        this.tvPriceLabel = tvPriceLabel;
        this.divider = divider;
    }

    /**
     * Covariant override: callers get the ConstraintLayout without casting from ViewBinding's
     * View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
