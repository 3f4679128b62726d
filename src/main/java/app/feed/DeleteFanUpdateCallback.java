package app.feed;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import app.network.ApiRequest2;

/**
 * Removes a deleted update from the holder's list once the server confirms the delete.
 */
public final class DeleteFanUpdateCallback implements ApiRequest2.ApiCallback {
    public final PostTimelineViewHolder holder;
    public final int position;
    public final FanUpdateAdapter adapter;
    private final Object item;

    public DeleteFanUpdateCallback(PostTimelineViewHolder holder, int position, FanUpdateAdapter adapter) {
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
        this.item = holder.fanUpdates.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {

            // This removes the item captured when the request was sent, so changes to the list
            // meanwhile do not affect which item is removed.
            holder.fanUpdates.remove(item);
            // A full refresh, because a removal shifts every later position.
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onError(Throwable error) {
    }

}
