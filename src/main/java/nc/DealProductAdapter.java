/*
 * Binds a list of ProductItem deals to the shared item_shop_section row. Each row gets the image
 * through Glide with a placeholder, the name, and a detail line holding the tag or else the price.
 * A tap starts ProductDetailActivity with the product's name and id as extras. The list is held by
 * reference, so whoever changes it must notify the adapter.
 */
package nc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import model.ProductItem;

import java.util.ArrayList;

/**
 * The "hot deals" row of the shop home (section categoryID 1): image, name and the deal tag; a tap opens the product.
 */
public final class DealProductAdapter extends RecyclerView.Adapter<DealProductAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<ProductItem> items;

    public DealProductAdapter(Activity activity, ArrayList<ProductItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_shop_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProductItem item = items.get(position);
        Glide.with(activity).load(item.image).placeholder(R.drawable.product_placeholder).into(holder.image);
        // In the detail line below, null is tested before isEmpty, so both a null and an empty tag
        // fall back to the price. The price is written as currencySymbol directly followed by
        // price, with no space between them.
        holder.title.setText(item.name);
        // A deal shows its tag (for example "Hot deal") under the name, else the price.
        holder.detail.setText(item.tag != null && !item.tag.isEmpty() ? item.tag : item.currencySymbol + item.price);
        // The listener captures the item bound now. A recycled holder gets a new listener on its
        // next bind, so a tap always opens the product the row currently shows.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, ProductDetailActivity.class)
                .putExtra("productName", item.name)
                .putExtra("ProductID", item.productId)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView detail;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.shopSectionImage);
            title = view.findViewById(R.id.shopSectionTitle);
            detail = view.findViewById(R.id.shopSectionDetail);
        }
    }
}
