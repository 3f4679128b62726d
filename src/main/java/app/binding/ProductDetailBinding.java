/*
 * Hand-written view binding for the product detail screen. inflate inflates the layout without a
 * parent, and the private constructor looks up each view by id once. That includes the included
 * cart toolbar, which gets its own nested binding that looks up its views inside the include's
 * root. Callers then use the fields instead of repeated findViewById calls, and getRoot gives the
 * view to set as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of activity_product_detail (ProductDetailActivity): the cart toolbar with its badge,
 * the product texts, the size spinner and the action buttons.
 */
public final class ProductDetailBinding implements ViewBinding {

    /** View binding of the included layout_cart_toolbar. */
    public static final class CartToolbarBinding {
        /**
         * The include's own view; its children are looked up inside it, so only views in the
         * toolbar subtree are found.
         */
        public final View root;
        public final View backButton;
        public final TextView toolbarTitle;
        public final View cartIcon;
        public final FrameLayout cartBadge;
        public final TextView cartCountText;

        /**
         * If the outer layout has no cartToolbar id, root arrives null and the first findViewById
         * here throws NullPointerException.
         */
        public CartToolbarBinding(View root) {
            this.root = root;
            backButton = root.findViewById(R.id.backButton);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            cartIcon = root.findViewById(R.id.cartIcon);
            cartBadge = root.findViewById(R.id.cartBadge);
            cartCountText = root.findViewById(R.id.cartCountText);
        }
    }

    public final View rootView;
    public final CartToolbarBinding cartToolbar;
    public final ImageView productImage;
    public final TextView productNameText;
    public final TextView productPriceText;
    public final TextView productDescriptionText;
    public final Spinner sizeSpinner;
    public final ProgressBar redeemProgress;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final Button buyButton;

    private ProductDetailBinding(View root) {
        rootView = root;
        // The outer lookup is done first and its result is handed to the nested binding, so the
        // toolbar views are searched only under that include.
        cartToolbar = new CartToolbarBinding(root.findViewById(R.id.cartToolbar));
        productImage = root.findViewById(R.id.productImage);
        productNameText = root.findViewById(R.id.productNameText);
        productPriceText = root.findViewById(R.id.productPriceText);
        productDescriptionText = root.findViewById(R.id.productDescriptionText);
        sizeSpinner = root.findViewById(R.id.sizeSpinner);
        redeemProgress = root.findViewById(R.id.redeemProgress);
        primaryButton = root.findViewById(R.id.primaryButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
        tertiaryButton = root.findViewById(R.id.tertiaryButton);
        buyButton = root.findViewById(R.id.buyButton);
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes from the XML
        // have no parent to apply to. Any id missing from the layout leaves its field null rather
        // than failing here.
        return new ProductDetailBinding(inflater.inflate(R.layout.activity_product_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
