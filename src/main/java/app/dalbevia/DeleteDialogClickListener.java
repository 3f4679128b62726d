/*
 * Runs when the user confirms a dialog, and sends one of two server requests chosen by type. Type
 * 0 dismisses the holder's confirm dialog and posts the update id, NFT id, listing id and username
 * to removenftlisting, and RemoveListingCallback handles the reply. Any other type dismisses the
 * delete dialog, posts the update id and username to deletefanupdate, and gives the holder,
 * position and adapter to DeleteFanUpdateCallback. The which argument is never read, so every
 * dialog button wired to this listener sends the request.
 */
package app.dalbevia;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.network.ApiRequest2;
import app.feed.DeleteFanUpdateCallback;
import app.feed.FanUpdateAdapter;
import app.feed.PostTimelineViewHolder;
import app.feed2.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the request: 0 removes a listing, and any other value deletes the fan update.
     */
    public final int type;
    /**
     * Index into the holder's fanUpdates list. An index out of range throws
     * IndexOutOfBoundsException from get, which the JSONException handlers do not catch.
     */
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;
    public final RecyclerView.Adapter adapter;

    public DeleteDialogClickListener(RecyclerView.ViewHolder viewHolder2, int position2, RecyclerView.Adapter adapter2, int type2) {
        this.type = type2;
        this.viewHolder = viewHolder2;
        this.position = position2;
        this.adapter = adapter2;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // Type 0 expects the holder to be a FanUpdateViewHolder2 and any other type a
                // PostTimelineViewHolder. A mismatched holder throws ClassCastException.
                FanUpdateViewHolder2 nftPostFragment = (FanUpdateViewHolder2) this.viewHolder;
                int i2 = this.position;
                // The dialog is dismissed before the JSON is built, so it closes even when
                // building the request fails.
                nftPostFragment.confirmDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject();
                    FanUpdate fanUpdate = nftPostFragment.fanUpdates.get(i2);
                    jsonObject.put("fanupdateid", fanUpdate.id);
                    jsonObject.put("nftid", fanUpdate.nftId);
                    jsonObject.put("nftlistingid", fanUpdate.nftListingId);
                    // The username comes from preferences through the holder's activity, so the
                    // request is sent as the signed-in user.
                    jsonObject.put("username", PrefUtils.getUsername(nftPostFragment.activity));

                    new ApiRequest2(new RemoveListingCallback(nftPostFragment), "removenftlisting", jsonObject);
                    break;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            default:
                PostTimelineViewHolder postTimelineViewHolder = (PostTimelineViewHolder) this.viewHolder;
                int i = this.position;
                // The adapter is cast only on this path, so for type 0 the adapter field may hold
                // any adapter or none.
                FanUpdateAdapter fanUpdateAdapter = (FanUpdateAdapter) this.adapter;
                postTimelineViewHolder.deleteDialog.dismiss();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("fanupdateid", postTimelineViewHolder.fanUpdates.get(i).id);
                    jSONObject.put("username", PrefUtils.getUsername(postTimelineViewHolder.activity));

                    new ApiRequest2(new DeleteFanUpdateCallback(postTimelineViewHolder, i, fanUpdateAdapter), "deletefanupdate", jSONObject);
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
