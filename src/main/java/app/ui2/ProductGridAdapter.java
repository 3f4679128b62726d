/*
 * RecyclerView adapter that turns a list of products into grid cards. onCreateViewHolder inflates
 * the card layout and checks every required child view before wrapping them in a binding.
 * onBindViewHolder fills that binding from the product at the given position: the image through
 * Glide, current and original price, name, offer label and a click listener. The list is held by
 * reference, and getItemCount reads its current size.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.feed2.FanUtils;

import binding.ProductGridItemBinding;

import java.util.ArrayList;

import model.ProductItem;

public final class ProductGridAdapter extends RecyclerView.Adapter {

    public ArrayList<ProductItem> products;
    public Context context;

    public ProductGridAdapter(Activity activity, ArrayList<ProductItem> products) {
        this.products = products;
        this.context = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558720, parent, false);
        // id of the required child view checked last; reported if it is missing
        int missingId = 2131362273;
        // For example, if the card view is found but the LinearLayout 2131363307 is not, missingId
        // is left at 2131363307 and that resource name goes into the exception. The card and both
        // LinearLayouts are only checked for presence and are not kept in the binding.
        if ((CardView) ViewBindings.findChildViewById(view, 2131362273) != null) {
            missingId = 2131363307;
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131363307) != null) {
                missingId = 2131363318;
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131363318) != null) {
                    missingId = 2131363945;
                    ImageView productImage = (ImageView) ViewBindings.findChildViewById(view, 2131363945);
                    if (productImage != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = 2131363947;
                        TextView name = (TextView) ViewBindings.findChildViewById(view, 2131363947);
                        if (name != null) {
                            missingId = 2131363948;
                            TextView price = (TextView) ViewBindings.findChildViewById(view, 2131363948);
                            if (price != null) {
                                missingId = 2131363949;
                                TextView stock = (TextView) ViewBindings.findChildViewById(view, 2131363949);
                                if (stock != null) {
                                    missingId = 2131364025;
                                    RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            2131364025);
                                    if (badgeLayout != null) {
                                        missingId = 2131364471;
                                        TextView labelDiscount = (TextView) ViewBindings.findChildViewById(view, 2131364471);
                                        if (labelDiscount != null) {
                                            missingId = 2131364504;
                                            TextView priceLabel = (TextView) ViewBindings.findChildViewById(view, 2131364504);
                                            if (priceLabel != null) {
                                                missingId = 2131364679;
                                                View divider = ViewBindings.findChildViewById(view, 2131364679);
                                                if (divider != null) {
                                                    // Reached only when every lookup above succeeded, so
                                                    // all binding fields are non-null.
                                                    ProductGridItemBinding binding = new ProductGridItemBinding(root, productImage, name,
                                                            price, stock, badgeLayout, labelDiscount, priceLabel, divider);
                                                    return new ProductViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName needs the id to exist in the app's resources and throws
        // Resources.NotFoundException otherwise.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        ProductViewHolder pvh = (ProductViewHolder) holder;
        ProductItem product = products.get(pos);

        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Glide.with(context).load(product.image).placeholder(2131231737).error(2131231737).into(pvh.binding.productImage);
        // A price is shown only when it is non-null, non-empty and not exactly the string 0.00; a
        // value such as 0 or 0.0 still passes. When the check fails, the badge is hidden but the
        // price text is left as it was.
        if (product.price != null && !product.price.equals("") && !product.price.equals("0.00")) {
            pvh.binding.price.setText(product.currencySymbol + product.price);
            pvh.binding.badgeLayout.setVisibility(View.VISIBLE);
        } else {
            pvh.binding.badgeLayout.setVisibility(View.GONE);
        }
        // The original price goes into the stock view with the currency prefix and is struck
        // through; without one the text is cleared so a recycled card does not keep an old value.
        if (product.originalPrice!=null && !product.originalPrice.equals("")) {
            pvh.binding.stock.setText(product.currencySymbol + product.originalPrice);
            FanUtils.strikeThrough(pvh.binding.stock);
        } else {
            pvh.binding.stock.setText("");
        }
        if (product.name!=null && !product.name.equals("")) {
            pvh.binding.name.setText(product.name);
        } else {
            pvh.binding.name.setText("");
        }
        if (product.discount!=null && !product.discount.equals("") && !product.discount.equals("0.00")) {
            pvh.binding.labelDiscount.setVisibility(View.GONE);
        } else {
            pvh.binding.labelDiscount.setVisibility(View.GONE);
        }
        // Type 1 builds a label such as $5.00 with 3 from symbol $, amount 5.00 and count 3, but
        // only when the amount is non-empty and the count is positive. Type 2 uses a string
        // resource followed by a space and the count. Other types leave the label untouched.
        if (product.offerType==1) {
            if (!product.offerAmount.equals("") && product.offerCount>0) {
                pvh.binding.tvPriceLabel.setText(product.currencySymbol + product.offerAmount + " with " + product.offerCount);
            }
        } else if (product.offerType==2) {
            pvh.binding.tvPriceLabel.setText(context.getString(2132018387) + " " + product.offerCount);
        }

        // The listener is given the value 2, this adapter and the product bound to this row.
        pvh.itemView.setOnClickListener(new com.google.android.material.snackbar.ListRowClickListener(2, this, product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Keeps the binding so onBindViewHolder reaches each child without further lookups; itemView
     * is the binding's root view.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {

        public ProductGridItemBinding binding;

        public ProductViewHolder(@NonNull ProductGridItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

}
