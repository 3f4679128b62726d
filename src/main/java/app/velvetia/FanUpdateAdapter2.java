/*
 * Adapter for a list of fan updates that also reports views to the server and records which row is
 * playing. Rows use the commonl_fanupdate layout and a FanUpdateViewHolder2, typed 2 for a
 * VideoFanUpdate and 1 otherwise, and binding is passed to the holder. updateViewCount sends an
 * updateviewcount request; its FeedViewCountCallback writes the returned count into updates at the
 * given position and then redraws the whole list. playingId and playingPosition are written by
 * setPlayingItem.
 */
package app.velvetia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;

import app.dalbevia.FanUpdateViewHolder2;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import unnamed.MicrodepositHelpers;
import app.listeners.ClickActionDispatcher;
import app.network.ApiRequest2;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class FanUpdateAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    public final ArrayList<FanUpdate> updates;
    @Nullable
    public OnFanUpdateClickListener listener;

    public FanUpdateAdapter2(FragmentActivity activity, ArrayList<FanUpdate> updates) {
        super();
        this.setHasStableIds(true);
        this.activity = activity;
        this.updates = updates;
    }

    @Nullable
    public final FanUpdate getUpdate(int index) {
        // Returns null when index is at or past the end of updates: index 3 in a 3-item list gives
        // null.
        if(this.updates.size() > index) {
            return this.updates.get(index);
        }

        return null;
    }

    /**
     * id goes into the request and position goes to the callback. The callback writes the count at
     * that position, so the position must still point at the same update when the reply arrives.
     */
    public final void updateViewCount(int id, int position) {
        try {
            // With no network, no request is sent and the caller is not told. Any exception while
            // building or sending the request is printed and dropped.
            if(NetworkUtils.isNetworkAvailable(this.activity)) {
                var request = new JSONObject();
                request.put("type", "fanupdate");
                request.put("id", id);
                // A signed-in user sends their username and anyone else sends an anonymous
                // username, so the request always has a username field.
                if(PrefUtils.isLoggedIn(this.activity)) {
                    request.put("username", PrefUtils.getUsername(this.activity));
                }
                else {
                    request.put("username", PrefUtils.getAnonymousUsername(this.activity));
                }

                new ApiRequest2(new FeedViewCountCallback(position, this), "updateviewcount", request);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.updates.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (this.getUpdate(position) instanceof VideoFanUpdate) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FanUpdateViewHolder2 viewHolder = (FanUpdateViewHolder2) holder;
        Objects.requireNonNull(viewHolder);
        viewHolder.bind(this, this.getUpdate(position), this.activity, position, this.updates);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int count = FanUpdateViewHolder2.DEFAULT_INDEX;
        final View inflated = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commonl_fanupdate, viewGroup, false);
        // Only types 1 and 2 are accepted, which are the two values getItemViewType returns.
        if(viewType != 1 && viewType != 2) {
            throw new IllegalArgumentException(MicrodepositHelpers.concatInt("Non supported view type: ", viewType));
        }

        FanUpdateViewHolder2 viewHolder = new FanUpdateViewHolder2(inflated);
        int count2 = FanUpdateViewHolder2.DEFAULT_INDEX;
        // The overlay click listener is attached once when the holder is made:
        // ClickActionDispatcher with code 7 gets the adapter and the holder.
        viewHolder.overlayLayout.setOnClickListener(new ClickActionDispatcher(7, this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Objects.requireNonNull(holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id stays tied to one update only while no rows are inserted
        // or removed.
        return position;
    }

    public interface OnFanUpdateClickListener {
        void onUpdateClick(@NonNull FanUpdate feedObject);
    }

    /** Plays an audio or video row in the list; null when the screen plays nothing in place. */
    @Nullable
    public PlayerListener playerListener;
    /** Id and position of the row being played, -1 when none. */
    public int playingId = -1;
    public int playingPosition = -1;

    public interface PlayerListener {
        void onPlay(@NonNull FanUpdate fanUpdate);
    }

    /** Marks the row at position (the fan update id) as the one playing. */
    public final void setPlayingItem(int id, int position) {
        this.playingId = id;
        this.playingPosition = position;
    }
}
