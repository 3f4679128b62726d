/*
 * Shows NFT search results as rows of the shared item_search_result layout. onCreateViewHolder
 * inflates one binding per row and wraps it in AllSearchNftsViewHolder. onBindViewHolder writes
 * the item's name and parses its message as JSON for a Base64 caption and a comma-separated
 * thumbnail link. It then loads the first link with Glide and attaches a click listener. The items
 * list is read by reference on every bind and count query, so edits to it appear only after a
 * notify call.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FanUtils;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchNftsItem;

import common.PositionClickListener;
import databinding.ItemSearchResultBinding;
import app.dispatch.NftItemHandler;
import ads.listener.ChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class AllSearchNftsAdapter extends RecyclerView.Adapter<AllSearchNftsAdapter.AllSearchNftsViewHolder> {
    public Context context;
    /**
     * The caller's list itself, not a copy; onBindViewHolder and getItemCount index into it
     * directly.
     */
    public ArrayList<AllSearchNftsItem> items;
    public ChangeListener listener;


    /**
     * The constructor takes an NftItemHandler and stores it as a ChangeListener, so the
     * handler must implement that interface.
     */
    public AllSearchNftsAdapter(UserSearchActivity context, ArrayList<AllSearchNftsItem> items, NftItemHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AllSearchNftsAdapter.AllSearchNftsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The RecyclerView attaches each row itself, so the inflater must not add it to parent
        // here.
        ItemSearchResultBinding binding = ItemSearchResultBinding.inflate(inflater, parent, false);

        return new AllSearchNftsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AllSearchNftsAdapter.AllSearchNftsViewHolder holder, int position) {
        AllSearchNftsItem item = items.get(position);
        try {
            holder.binding.nameText.setText(items.get(position).getName());
            String message = items.get(position).getMessage();
            // Cancels any earlier Glide request on this recycled view, so a row without a
            // thumbnail link neither keeps the previous row's image nor receives its late result.
            com.bumptech.glide.Glide.with(context).clear(holder.binding.thumbnailImage);
            if (!TextUtils.isEmpty(message)) {
                holder.binding.captionText.setVisibility(View.VISIBLE);
                // A message that is not JSON throws here; the catch at the end then skips the
                // remaining steps for this row, including the click listener.
                JSONObject jsonOn = new JSONObject(message);
                FanUtils.logDebug("jsonOn::" + jsonOn);
                holder.binding.captionText.setText(FanUtils.base64Decode(jsonOn.optString("caption")));
                if (!TextUtils.isEmpty(jsonOn.optString("thumblink"))) {
                    ArrayList<String> mediaUrls = new ArrayList<>();
                    // Only the first link is loaded: "a,b" splits into [a, b] and a is shown,
                    // while a single link without a comma is used as it is.
                    if (jsonOn.optString("thumblink").contains(",")) {
                        List<String> list = Arrays.asList(jsonOn.optString("thumblink").split(","));
                        mediaUrls = new ArrayList<>(list);
                    } else {
                        mediaUrls.add(jsonOn.optString("thumblink"));
                    }
                    // The placeholder shows while loading and stays if the load fails;
                    // DiskCacheStrategy.ALL caches both the downloaded data and the decoded image.
                    com.bumptech.glide.Glide.with(context)
                            .load(mediaUrls.get(0)).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)

                            .into(holder.binding.thumbnailImage);

                }


            } else {
                // INVISIBLE keeps the caption's space in the layout. A later bind with a message
                // sets it back to VISIBLE.
                holder.binding.captionText.setVisibility(View.INVISIBLE);
            }
            // The listener gets this adapter, the position as it was at bind time and the constant
            // 3; each bind replaces the previous listener.
            holder.binding.itemLayout.setOnClickListener(new PositionClickListener(this,position,3));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class AllSearchNftsViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchResultBinding binding;

        public AllSearchNftsViewHolder(ItemSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }

}
