/*
 * Binds shop sub-categories to the shared item_shop_section row layout, one CategoryItem per
 * position from the list it holds by reference. Each bind loads the image through Glide, sets the
 * name, hides the detail line and installs a click handler. That handler opens ProductListActivity
 * with the category's id and name as string extras. The deal and NFT adapters inflate the same
 * layout and fill the detail line instead.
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
import android.os.Bundle;

import com.lorberex.sportsfan.footballfan.merchandise.ProductListActivity;

import app.feed2.FanUtils;
import xd.CategoryItem;

import java.util.ArrayList;

/**
 * The sub-category row of a shop home section; a tap lists the category's products.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<CategoryItem> items;

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> items) {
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
        CategoryItem item = items.get(position);
        // Glide.with(activity) ties the load to the activity's lifecycle, and the placeholder
        // shows until the image arrives.
        Glide.with(activity).load(item.categoryImage).placeholder(R.drawable.product_placeholder).into(holder.image);
        holder.title.setText(item.categoryName);
        // The shared layout's detail line has no use here, so it is hidden on every bind.
        holder.detail.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The id is sent as text because the extras are put as strings; categoryId 7 becomes
            // "7".
            bundle.putString("CategoryID", "" + item.categoryId);
            bundle.putString("CategoryName", item.categoryName);
            FanUtils.startActivityWithExtras(activity, ProductListActivity.class, bundle);
        });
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
