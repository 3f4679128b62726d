/*
 * Handles the reply to a follow or unfollow request made by a FanUpdateViewHolder2 FollowUserTask.
 * On success it reads the first responseData entry, sets the follow button to Unfollow or Follow
 * with a matching colour, and sets followed to "true" or "false" on every fan update whose
 * non-null username matches case-insensitively. Each match is redrawn through the adapter at the
 * index found by id. The unfollow branch also shows the follow icon and the button. The whole
 * reply and the returned username are written to the debug log.
 */
package app.dalbevia;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.json.JSONObject;

import app.network.ApiRequest2;
import unnamed.CvcHelpers;
import app.feed2.FanUtils;

public final class NftPostFollowCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateViewHolder2.FollowUserTask holder;

    public NftPostFollowCallback(FanUpdateViewHolder2.FollowUserTask holder1) {
        this.holder = holder1;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject response) {
        // The reply is logged before the success check, so failed replies are logged too.
        FanUtils.logDebug(":::NftPostFanUpdatesViewHolder:response" + response);
        if (response.optBoolean("success")) {
            FanUtils.logDebug(CvcHelpers.startBuilder(":::NftPostFanUpdatesViewHolder:response:follow:").append(response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")).toString());
            FanUtils.logDebug(":::NftPostFanUpdatesViewHolder:response:" + response.optJSONArray("responseData"));
            // A successful reply must hold a non-empty responseData array, because these chained
            // opt calls have no null checks.
            String username = response.optJSONArray("responseData").optJSONObject(0).optString("followusername");
            FanUtils.logDebug(":::NftPostFanUpdatesViewHolder:un:" + username);
            if (response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {
                holder.fragment.followButton.setText("Unfollow");
                holder.fragment.followButton.setTextColor(ContextCompat.getColor(holder.fragment.activity, 2131100842));

                // update follow status
                for (FanUpdate fanUpdate2 : holder.fragment.fanUpdates) {
                    // Skipping updates without a username avoids calling equalsIgnoreCase on null.
                    if (fanUpdate2.username != null) {
                        if (fanUpdate2.username.equalsIgnoreCase(username)) {
                            fanUpdate2.followed = "true";
                            // update view: position of the item with this id, or 0 when it is not in the list
                            int fanUpdateId = fanUpdate2.id;
                            // Example: with ids [3, 5, 3] and a current id of 3, the loop stops at
                            // i = 0, so both items with id 3 redraw row 0.
                            int position = 0;
                            for (int i = 0; i < holder.fragment.fanUpdates.size(); i++) {
                                if (holder.fragment.fanUpdates.get(i).id == fanUpdateId) {
                                    position = i;
                                    break;
                                }
                            }
                            // Only item contents change here, so notifying inside the for-each
                            // loop does not disturb the iteration.
                            holder.fragment.adapter.notifyItemChanged(position);
                        }
                    }
                }
            } else {
                holder.fragment.followButton.setText("Follow");
                holder.fragment.followButton.setTextColor(ContextCompat.getColor(holder.fragment.activity, 2131100601));
                // update follow status
                for (FanUpdate fanUpdate2 : holder.fragment.fanUpdates) {
                    if (fanUpdate2.username != null) {
                        if (fanUpdate2.username.equalsIgnoreCase(username)) {
                            fanUpdate2.followed = "false";
                            // update view: position of the item with this id, or 0 when it is not in the list
                            int fanUpdateId = fanUpdate2.id;
                            int position = 0;
                            for (int i = 0; i < holder.fragment.fanUpdates.size(); i++) {
                                if (holder.fragment.fanUpdates.get(i).id == fanUpdateId) {
                                    position = i;
                                    break;
                                }
                            }
                            holder.fragment.adapter.notifyItemChanged(position);
                        }
                    }
                }
                // Only the unfollow branch makes the icon and button visible; the follow branch
                // leaves their visibility unchanged.
                holder.fragment.followIconView.setVisibility(View.VISIBLE);
                holder.fragment.followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the button text and the list flags as they
     * were.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
