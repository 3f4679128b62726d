/*
 * BaseAdapter that binds a list of products to rows of an AdapterView. A GridItemViewHolder is
 * stored in each row's tag, so view lookups happen once per inflated row. getView fills the row
 * from the product at its position and attaches a ProductClickListener, which opens
 * ProductDetailActivity with that product's name and id. Any exception while binding a row is
 * printed, and the row is returned as far as it got.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.feed2.FanUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import model.ProductItem;

public final class ProductListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ProductItem> products;

    public ProductListAdapter(FragmentActivity ctx, ArrayList<ProductItem> prodList) {
        this.context = ctx;
        this.products = prodList;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int pos) {
        return products.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        GridItemViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, which the InflateParams suppression covers, so the
            // layout params declared on the XML root are not applied.
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558720, null);
            viewHolder = new GridItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GridItemViewHolder) view.getTag();
        }
        try {
            String currencySym = products.get(pos).currencySymbol;
            // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so
            // scrolling back to a row can skip the network.
            Glide.with(context)
                    .load(products.get(pos).image)
                    .placeholder(2131231737)
                    .error(2131231737)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.productImage);
            if (products.get(pos).name !=null && !products.get(pos).name.equals("")) {
                viewHolder.nameText.setText(products.get(pos).name);
            }
            // The original price is shown struck through only when it is non-empty and not the
            // string 0.00; otherwise it is cleared and taken out of layout with GONE.
            if (products.get(pos).originalPrice !=null && !products.get(pos).originalPrice.isEmpty() && !products.get(pos).originalPrice.equals("") && !products.get(pos).originalPrice.equals("0.00")) {
                viewHolder.stockText.setVisibility(View.VISIBLE);
                viewHolder.stockText.setText(currencySym + products.get(pos).originalPrice);
                FanUtils.strikeThrough(viewHolder.stockText);
            } else {
                viewHolder.stockText.setText("");
                viewHolder.stockText.setVisibility(View.GONE);
            }
            // With a discount, the label text is filled but the view stays hidden; without one,
            // the name is held at exactly two lines.
            if (products.get(pos).discount != null && !products.get(pos).discount.equals("") && !products.get(pos).discount.equals("0.00")) {
                viewHolder.discountLabel.setText(currencySym + products.get(pos).discount + " Discount");
                viewHolder.discountLabel.setVisibility(View.GONE);
            } else {
                viewHolder.discountLabel.setVisibility(View.GONE);
                viewHolder.nameText.setMinLines(2);
                viewHolder.nameText.setMaxLines(2);
                new LinearLayout.LayoutParams(-1, -2);
            }
            // Type 1 shows the price badge when a price is set, and writes the offer label, e.g.
            // $5.00 with 3 for symbol $, amount 5.00 and count 3. Type 2 hides the badge and
            // writes a string resource plus the count. Other types change neither the badge nor
            // the label.
            if (products.get(pos).offerType==1) {
                if (products.get(pos).price != null && !products.get(pos).price.equals("") && !products.get(pos).price.equals("0.00")) {
                    viewHolder.priceText.setText(currencySym + products.get(pos).price);
                    viewHolder.badgeLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.priceText.setText("");
                    viewHolder.badgeLayout.setVisibility(View.GONE);
                }
                viewHolder.priceLabel.setText(currencySym + products.get(pos).offerAmount + " with " + products.get(pos).offerCount);
            } else if (products.get(pos).offerType==2) {
                viewHolder.badgeLayout.setVisibility(View.GONE);
                viewHolder.priceLabel.setText(context.getString(2132018387) + " " + products.get(pos).offerCount);
            }
            // A new listener is created on every bind so that it carries this row's current
            // position, since the view may be reused for another position.
            viewHolder.itemContainer.setOnClickListener(new ProductClickListener(pos));
            // Only the last row shows its divider: with five products, only position 4 does.
            if (pos==products.size()-1) {
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
        } catch(Exception e){
            // Catching here keeps one bad product from breaking the whole list; the row is
            // returned with whatever was set before the failure.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Looks up the row's children once by id when the row is inflated; getView reads them back
     * through the view's tag.
     */
    public final class GridItemViewHolder {

        public View divider;
        public TextView discountLabel;
        public ImageView productImage;
        public TextView priceText;
        public TextView nameText;
        public ConstraintLayout itemContainer;
        public TextView stockText;
        public TextView priceLabel;
        public RelativeLayout badgeLayout;

        public GridItemViewHolder(View v) {
            this.divider = v.findViewById(R.id.divider);
            LinearLayout badgeArea = v.findViewById(R.id.llBadgeArea);
            this.discountLabel = v.findViewById(R.id.labelDiscount);
            this.priceLabel = v.findViewById(R.id.tvPriceLabel);
            this.productImage = v.findViewById(R.id.product_image);
            this.nameText = v.findViewById(R.id.name);
            this.priceText = v.findViewById(R.id.price);
            this.stockText = v.findViewById(R.id.stock);
            this.itemContainer = v.findViewById(R.id.clProdListItem);
            this.badgeLayout = v.findViewById(R.id.badgeLayout);

        }

    }

    /**
     * Stores the position at bind time and reads the product only when the row is clicked.
     */
    public final class ProductClickListener implements View.OnClickListener {
        public int position;

        public ProductClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public final void onClick(View v) {
            String productName ="";
            int productId = 0;
            // If the lookup fails, for example because the list shrank below the stored position,
            // the stack trace is printed and the activity still starts with an empty name and id
            // 0.
            try {
                productId = products.get(position).productId;
                productName = products.get(position).name;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // The receiving activity must read these exact keys, including their differing
            // capitalisation.
            intent.putExtra("productName", productName);
            intent.putExtra("ProductID", productId);
            context.startActivity(intent);
        }
    }
}
