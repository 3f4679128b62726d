/*
 * Adapter for a list of fan updates in which every row uses the commonl_fanupdate layout and a
 * PostFanUpdateViewHolder. A row's view type is 2 for a VideoFanUpdate and 1 otherwise. Binding is
 * passed to the holder, which receives the adapter, the update, the activity, the position and the
 * whole list. Stable ids are turned on, and each row's id is its position.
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

import app.dispatch.ItemClickListener;
import app.dalbevia.PostFanUpdateViewHolder;
import unnamed.MicrodepositHelpers;

import java.util.ArrayList;

public final class FanUpdateActionListener extends RecyclerView.Adapter {
    public Activity activity;
    public final ArrayList<FanUpdate> updates;
    @Nullable
    public AdapterListener listener;

    public FanUpdateActionListener(FragmentActivity activity, ArrayList<FanUpdate> updates) {
        super();
        this.setHasStableIds(true);
        this.activity = activity;
        this.updates = updates;
    }

    @Nullable
    public final FanUpdate getUpdate(int index) {
        // Returns null instead of reading past the end when index is at or beyond the size: index
        // 5 in a list of 5 gives null.
        if(this.updates.size() > index) {
            return this.updates.get(index);
        }

        return null;
    }

    @Override
    public final int getItemCount() {
        return this.updates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null from getUpdate is not a VideoFanUpdate, so a position past the end reports type
        // 1.
        return (this.getUpdate(position) instanceof VideoFanUpdate) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PostFanUpdateViewHolder) holder).bindFanUpdate(this, this.getUpdate(position), this.activity, position, this.updates);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int defaultValue = PostFanUpdateViewHolder.DEFAULT_VALUE;
        final View inflated = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commonl_fanupdate, viewGroup, false);
        // Only types 1 and 2, the two values getItemViewType returns, are accepted. Both build the
        // same holder, so this check is the only place the type matters here.
        if(viewType != 1 && viewType != 2) {
            throw new IllegalArgumentException(MicrodepositHelpers.concatInt("Non supported view type: ", viewType));
        }

        PostFanUpdateViewHolder viewHolder = new PostFanUpdateViewHolder(inflated);
        int defaultValue1 = PostFanUpdateViewHolder.DEFAULT_VALUE;
        // The media click listener is attached once when the holder is created, not on every bind,
        // so it receives the adapter and the holder rather than a position or an update.
        viewHolder.mediaContainer.setOnClickListener(new ItemClickListener(3, this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        java.util.Objects.requireNonNull(holder);
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, inserting or removing a row changes the id of every row
        // after it.
        return position;
    }

    public abstract static class AdapterListener {
        public abstract void onUpdateClick(@NonNull FanUpdate feedObject);
    }

    /** Plays the media of a video or audio post; null when the screen plays nothing. */
    @Nullable
    public MediaClickListener mediaClickListener;

    public interface MediaClickListener {
        void onMediaClick(@NonNull FanUpdate fanUpdate);
    }
}
