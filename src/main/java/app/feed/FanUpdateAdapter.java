/*
 * Lists FanUpdate posts in a RecyclerView, one PostTimelineViewHolder per row built from
 * item_post_timeline. Video posts get view type 2 and others type 1, but both get the same holder,
 * and binding is handed to the holder's bind2. A tap on a row's header goes through
 * ItemClickListener, which may call updateViewCount before the optional ItemSelectedHandler. The
 * view-count reply returns through ViewCountCallback, which writes into items and notifies this
 * adapter.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.network.ApiRequest2;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This adapter could be used to render all possible item in a list
 * Using specific instance item to decide the viewType
 */
public final class FanUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static abstract  class ItemSelectedHandler {
        /**
         * Call-back to pass the FanUpdate object
         * associated with the item selected.
         */
        public abstract void onItemSelected(@NonNull FanUpdate fanUpdate);

        /** A tap on the media of a video or audio post: selects that post. */
        public void onMediaClick(@NonNull FanUpdate fanUpdate) {
            onItemSelected(fanUpdate);
        }
    }

    public final ArrayList<FanUpdate> items;

    /**
     * Stays null until a caller sets it; ItemClickListener then ignores header taps.
     */
    @Nullable
    public ItemSelectedHandler itemListener;

    public AppCompatActivity activity;

    public FanUpdateAdapter(UserSearchActivity context, ArrayList<FanUpdate> items) {
        // Stable ids are on, and getItemId supplies them from the row position.
        setHasStableIds(true);
        activity = context;
        this.items = items;
    }

    @Nullable
    public FanUpdate getItem(int position) {
        // Positions at or past the end give null, e.g. position 5 in a list of 5; a negative
        // position reaches items.get and throws.
        return items.size() > position ? items.get(position) : null;
    }

    /**
     * Update Fan update video count
     *
     * @param fanupdateid videofanupdateid
     */
    public void updateViewCount(int fanupdateid, int position) {
        try {
            // Without a network nothing is sent and no callback runs.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "fanupdate");
                jsonObject.put("id", fanupdateid);
                // Signed-out users are counted under the anonymous username from PrefUtils.
                if (PrefUtils.isLoggedIn(activity)) {
                    jsonObject.put("username", PrefUtils.getUsername(activity));
                } else {
                    jsonObject.put("username", PrefUtils.getAnonymousUsername(activity));
                }
                // The reply goes to ViewCountCallback, which keeps this position and writes the
                // new count into items at that index.
                new ApiRequest2(new ViewCountCallback(position, this), "updateviewcount", jsonObject);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FanUpdate item = getItem(position);
        // Any other FanUpdate, and a null from getItem, counts as type 1.
        if (item instanceof VideoFanUpdate) {
            return 2;
        }
        return 1;
    }

    /**
     * Every holder made by onCreateViewHolder is a PostTimelineViewHolder, so the cast holds;
     * bind2 gets the full list as well as the item at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PostTimelineViewHolder) holder).bind2(this, getItem(position),activity, position,items);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_post_timeline, parent, false);

        switch (viewType) {
            case 2:
            case 1:
                final PostTimelineViewHolder postViewHolder = new PostTimelineViewHolder(itemView);
                // A static field, overwritten by each new holder, so it refers to the one created
                // last.
                PostTimelineViewHolder.currentHolder = postViewHolder;

                // One listener per holder, set at creation; on each tap it reads the holder's
                // current adapter position rather than a bound one.
                postViewHolder.headerLayout.setOnClickListener(new ItemClickListener(this, postViewHolder));
                return postViewHolder;
            default:
                // Not reached while getItemViewType only returns 1 or 2.
                throw new IllegalArgumentException("Non supported view type: " + viewType);
        }
    }

}
