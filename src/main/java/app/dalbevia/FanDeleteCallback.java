/*
 * Handles the reply to a fan-update delete request made from PostFanUpdateViewHolder. A successful
 * reply removes the targeted update from the holder's fanUpdates list and refreshes the adapter.
 * An error, or a reply without a true success flag, leaves the list as it is.
 */
package app.dalbevia;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.velvetia.FanUpdateActionListener;

import app.network.ApiRequest2;

public final class FanDeleteCallback implements ApiRequest2.ApiCallback {
    public final PostFanUpdateViewHolder owner;
    public final int position;
    public final FanUpdateActionListener adapter;
    private final Object item;

    public FanDeleteCallback(PostFanUpdateViewHolder postFanUpdateViewHolder, int i, FanUpdateActionListener fanUpdateActionListener) {
        owner = postFanUpdateViewHolder;
        position = i;
        adapter = fanUpdateActionListener;
        // The update object is captured now, while position still points at it. A position outside
        // 0..size-1 stores null, and then onSuccess removes nothing; for example, position 3 on a
        // three-item list gives null.
        item = i >= 0 && i < postFanUpdateViewHolder.fanUpdates.size() ? postFanUpdateViewHolder.fanUpdates.get(i) : null;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onSuccess(JSONObject jsonObject) {
        // A missing success key reads as false, so such a reply removes nothing.
        if (jsonObject.optBoolean("success")) {
            PostFanUpdateViewHolder postFanUpdateViewHolder = owner;
            // The item is looked up again, since its position may have changed since the request.
            int index = item == null ? -1 : postFanUpdateViewHolder.fanUpdates.indexOf(item);
            if (index >= 0) {
                postFanUpdateViewHolder.fanUpdates.remove(index);
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
