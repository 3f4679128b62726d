/*
 * Binds NftItem listings to the shared item_shop_section row. Glide loads the thumbnail with a
 * placeholder, the title shows the message's media type, and the detail line shows the listing
 * price with the FanCoin® suffix. Rows get no click handler, and the list is held by reference.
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
import xd.NftItem;

import java.util.ArrayList;

/**
 * One row of NFT listings in a shop home section: the post thumbnail and the listing price.
 */
public final class NftListAdapter extends RecyclerView.Adapter<NftListAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<NftItem> items;

    public NftListAdapter(Activity activity, ArrayList<NftItem> items) {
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
        NftItem item = items.get(position);
        Glide.with(activity).load(item.thumbLink).placeholder(R.drawable.product_placeholder).into(holder.image);
        holder.title.setText(item.type);
        // The int price is joined as text, so a price of 250 shows as "250 FanCoin®" and a price
        // of zero shows as "0 FanCoin®".
        holder.detail.setText(item.nftListingPrice + " FanCoin®");

    }

    @Override
    public int getItemCount() {
        // The count is read from the live list on every call, so it stays right only if each
        // change to the list is followed by a notify call.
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
