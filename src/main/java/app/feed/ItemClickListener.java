/*
 * Header tap handler for a feed row that records a view for video posts and then reports the
 * tapped item to the adapter's ItemSelectedHandler.
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;

public final class ItemClickListener implements View.OnClickListener {
    public final FanUpdateAdapter adapter;
    public final PostTimelineViewHolder holder;

    public ItemClickListener(FanUpdateAdapter adapter,PostTimelineViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so a row that moved since binding still reports its current index;
        // NO_POSITION means the holder has no valid position right now.
        final int position = holder.getAdapterPosition();
        if (adapter.itemListener != null && position != RecyclerView.NO_POSITION
                && adapter.getItem(position) != null) {
            if (adapter.getItem(position) instanceof VideoFanUpdate)
                adapter.updateViewCount(adapter.getItem(position).id,position);
            adapter.itemListener.onItemSelected(adapter.getItem(position));
        }
    }
}
