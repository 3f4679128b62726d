/*
 * Handles the server reply to a follow or unfollow request made by a FanUpdateDetailViewHolder
 * SaveFollowTask. On success it reads the first responseData entry and switches the owner's follow
 * button to Unfollow or Follow, with a matching colour. It then marks every fan update by the
 * returned user, compared case-insensitively, as followed "true" or "false". For each match it
 * finds the row index by id and asks the adapter to redraw that row. A reply without success, and
 * any error, leave the UI unchanged.
 */
package app.dalbevia;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.json.JSONObject;

import app.network.ApiRequest2;
import unnamed.CvcHelpers;
import app.feed2.FanUtils;

public final class FanUpdateFollowCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateDetailViewHolder.SaveFollowTask owner;

    public FanUpdateFollowCallback(FanUpdateDetailViewHolder.SaveFollowTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject response) {
        FanUtils.logDebug(":::FanUpdateDetailViewHolder:response" + response);
        if (response.optBoolean("success")) {
            // A successful reply must carry a non-empty responseData array, because optJSONArray
            // and optJSONObject return null otherwise and the chained calls then throw.
            FanUtils.logDebug(CvcHelpers.startBuilder(":::FanUpdateDetailViewHolder:response:follow:").append(response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")).toString());
            FanUtils.logDebug(":::FanUpdateDetailViewHolder:response:" + response.optJSONArray("responseData"));
            // The followed user's name is read once and compared with each update's username
            // below.
            String username = response.optJSONArray("responseData").optJSONObject(0).optString("followusername");
            if (response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {
                this.owner.fragment.followButton.setText("Unfollow");
                this.owner.fragment.followButton.setTextColor(ContextCompat.getColor(this.owner.fragment.activity, 2131100842));

                // update follow status
                for (FanUpdate fanUpdate2 : this.owner.fragment.fanUpdates) {
                    // Each update's username must be non-null, because equalsIgnoreCase is called
                    // on it.
                    if (fanUpdate2.username.equalsIgnoreCase(username)) {
                        fanUpdate2.followed = "true";

                        // update view: position of the item with this id, or 0 when it is not in the list
                        int fanUpdateId = fanUpdate2.id;
                        // Example: with ids [7, 9, 7] and a current id of 9, the loop stops at i =
                        // 1 and row 1 is notified. When ids repeat, both matches notify the first
                        // index.
                        int position = 0;
                        for (int i = 0; i < this.owner.fragment.fanUpdates.size(); i++) {
                            if (this.owner.fragment.fanUpdates.get(i).id == fanUpdateId) {
                                position = i;
                                break;
                            }
                        }
                        // Notifying inside the for-each loop leaves the list's size unchanged, so
                        // the iteration is not disturbed.
                        this.owner.fragment.adapter.notifyItemChanged(position);
                    }
                }
            } else {
                this.owner.fragment.followButton.setText("Follow");
                this.owner.fragment.followButton.setTextColor(ContextCompat.getColor(this.owner.fragment.activity, 2131100601));

                // update follow status
                for (FanUpdate fanUpdate2 : this.owner.fragment.fanUpdates) {
                    // The same match and redraw run for unfollow, here setting followed to
                    // "false".
                    if (fanUpdate2.username.equalsIgnoreCase(username)) {
                        fanUpdate2.followed = "false";
                        // update view: position of the item with this id, or 0 when it is not in the list
                        int fanUpdateId = fanUpdate2.id;
                        int position = 0;
                        for (int i = 0; i < this.owner.fragment.fanUpdates.size(); i++) {
                            if (this.owner.fragment.fanUpdates.get(i).id == fanUpdateId) {
                                position = i;
                                break;
                            }
                        }
                        this.owner.fragment.adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored, so after a failed request the button keeps its previous text and colour.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
