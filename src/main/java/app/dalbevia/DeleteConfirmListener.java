/*
 * Works on the holder's shared list and dialog. The request runs asynchronously, so the list may
 * change between the tap and the answer; that is why removal goes by the captured object rather
 * than by position.
 */
package app.dalbevia;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.velvetia.FanUpdateActionListener;

/**
 * "Yes" of a post row's delete dialog: closes the dialog and asks the server to delete the post at
 * position; once the server confirms, the row leaves the list.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PostFanUpdateViewHolder holder;
    public final int position;
    public final FanUpdateActionListener adapter;

    public DeleteConfirmListener(PostFanUpdateViewHolder holder, int position, FanUpdateActionListener adapter) {
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.deleteDialog.dismiss();
        try {
            JSONObject request = new JSONObject();
            // Captured now, so the later remove still finds this post even if rows before it were
            // removed in the meantime.
            final Object post = holder.fanUpdates.get(position);
            request.put("fanupdateid", holder.fanUpdates.get(position).id);
            request.put("username", PrefUtils.getUsername(holder.activity));
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(JSONObject response) {
                    // A missing or false success flag leaves the row in place; on success the
                    // whole list is redrawn, not just the removed row.
                    if (response.optBoolean("success")) {
                        holder.fanUpdates.remove(post);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable t) {
                }
            }, "deletefanupdate", request);
        } catch (JSONException e) {
            // Only failures while building the JSON land here; the request is then not sent and
            // the row stays.
            e.printStackTrace();
        }
    }
}
