/*
 * Shows post search results as rows of the shared item_search_result layout, the same way the NFT
 * results adapter does. onCreateViewHolder inflates a binding and wraps it in
 * AllSearchPostsViewHolder. onBindViewHolder writes the name, decodes the JSON message into a
 * Base64 caption and a thumbnail link, and loads the first link with Glide. It then sets a
 * SearchItemClickListener on the row. The posts list is used by reference, not copied.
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
import com.lorberex.sportsfan.footballfan.search.model.AllSearchPostsItem;

import databinding.ItemSearchResultBinding;
import ads.listener.ChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import shared.SearchItemClickListener;

public final class AllSearchPostsAdapter extends RecyclerView.Adapter<AllSearchPostsAdapter.AllSearchPostsViewHolder> {
    public Context context;
    public ArrayList<AllSearchPostsItem> posts;
    public ChangeListener listener;

    /**
     * The listener parameter is stored as a ChangeListener, so the passed object must
     * implement that interface.
     */
    public AllSearchPostsAdapter(UserSearchActivity context, ArrayList<AllSearchPostsItem> posts, androidx.compose.ui.graphics.colorspace.c_2 listener) {
        this.context = context;
        this.posts = posts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AllSearchPostsAdapter.AllSearchPostsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The RecyclerView attaches each row itself, so the inflater must not attach it to parent.
        ItemSearchResultBinding binding = ItemSearchResultBinding.inflate(inflater, parent, false);

        return new AllSearchPostsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AllSearchPostsAdapter.AllSearchPostsViewHolder holder, int position) {
        try {
            holder.binding.nameText.setText(posts.get(position).getName());
            // An empty message hides the caption; a non-empty message shows it again.
            String message = posts.get(position).getMessage();
            // Clearing first stops a recycled row from showing the image, or a late result, of the
            // post bound to it before.
            com.bumptech.glide.Glide.with(context).clear(holder.binding.thumbnailImage);
            if (!TextUtils.isEmpty(message)) {
                holder.binding.captionText.setVisibility(View.VISIBLE);
                // Text that is not JSON throws JSONException, caught at the end, which leaves this
                // row without a click listener.
                JSONObject jsonOn = new JSONObject(message);
                // A message without a caption key gives optString's empty string, which is passed
                // to base64Decode as it is.
                holder.binding.captionText.setText(FanUtils.base64Decode(jsonOn.optString("caption")));
                if (!TextUtils.isEmpty(jsonOn.optString("thumblink"))) {
                    ArrayList<String> mediaUrls = new ArrayList<>();
                    // For "a,b" the split yields [a, b] and only a is loaded into the thumbnail.
                    if (jsonOn.optString("thumblink").contains(",")) {
                        List<String> list = Arrays.asList(jsonOn.optString("thumblink").split(","));
                        mediaUrls = new ArrayList<>(list);
                    } else {
                        mediaUrls.add(jsonOn.optString("thumblink"));
                    }
                    // The same placeholder covers both loading and a failed load, and ALL keeps
                    // the source and the transformed image in the disk cache.
                    com.bumptech.glide.Glide.with(context)
                            .load(mediaUrls.get(0)).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)

                            .into(holder.binding.thumbnailImage);

                }


            } else {
                holder.binding.captionText.setVisibility(View.INVISIBLE);
            }
            // Built with this adapter, the bind-time position and the constant 1; a rebind of this
            // holder installs a new one.
            holder.binding.itemLayout.setOnClickListener(new SearchItemClickListener(this,position,1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public final class AllSearchPostsViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchResultBinding binding;

        public AllSearchPostsViewHolder(ItemSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }
}
