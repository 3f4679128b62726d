/*
 * Runs when the delete dialog is confirmed. It closes the holder's deleteDialog, builds a request
 * body with the update's id and the current username, and issues a deletefanupdate ApiRequest2.
 * The reply goes to a FanDeleteCallback bound to the same holder, position and adapter.
 */
package app.dalbevia;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.velvetia.FanUpdateActionListener;

import app.network.ApiRequest2;

import app.feed2.PrefUtils;

public final class FanUpdateDeleteClickListener implements DialogInterface.OnClickListener {
    public final PostFanUpdateViewHolder owner;
    public final int position;
    public final FanUpdateActionListener adapter;

    public FanUpdateDeleteClickListener(PostFanUpdateViewHolder postFanUpdateViewHolder, int i, FanUpdateActionListener fanUpdateActionListener) {
        owner = postFanUpdateViewHolder;
        position = i;
        adapter = fanUpdateActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PostFanUpdateViewHolder postFanUpdateViewHolder = owner;
        int i2 = position;
        FanUpdateActionListener fanUpdateActionListener = adapter;
        // The dialog is dismissed first, so it closes even when building the request fails.
        postFanUpdateViewHolder.deleteDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject();
            // position must be a valid index into fanUpdates at click time; only JSONException is
            // caught below.
            jsonObject.put("fanupdateid", postFanUpdateViewHolder.fanUpdates.get(i2).id);
            jsonObject.put("username", PrefUtils.getUsername(postFanUpdateViewHolder.activity));
            new ApiRequest2(new FanDeleteCallback(postFanUpdateViewHolder, i2, fanUpdateActionListener), "deletefanupdate", jsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
