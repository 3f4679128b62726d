/*
 * Handles the reply to a follow or unfollow request made by a PostFanUpdateViewHolder
 * FollowUserTask. On success it reads the first responseData entry, sets the holder's follow
 * button to Unfollow or Follow with a matching colour, and updates the followed flag on every fan
 * update whose username matches case-insensitively. Each match is redrawn through the holder's
 * binding adapter. The unfollow branch also makes the button visible. A reply without success, and
 * any error, leave the UI unchanged.
 */
package app.dalbevia;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.json.JSONObject;

import app.network.ApiRequest2;

public final class NftFollowCallback implements ApiRequest2.ApiCallback {
    public final PostFanUpdateViewHolder.FollowUserTask owner;

    public NftFollowCallback(PostFanUpdateViewHolder.FollowUserTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // A successful reply must carry a non-empty responseData array; otherwise the opt
            // calls return null and the chained call throws.
            String username = response.optJSONArray("responseData").optJSONObject(0).optString("followusername");
            if (response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {
                this.owner.holder.followButton.setText("Unfollow");
                this.owner.holder.followButton.setTextColor(ContextCompat.getColor(this.owner.holder.activity, 2131100842));

                // update follow status
                for (FanUpdate fanUpdate2 : this.owner.holder.fanUpdates) {
                    // Updates with no username are skipped, so equalsIgnoreCase is never called on
                    // null.
                    if (fanUpdate2.username != null) {
                        if (fanUpdate2.username.equalsIgnoreCase(username)) {
                            fanUpdate2.followed = "true";

                            // update view: position of the item with this id, or 0 when it is not in the list
                            int fanUpdateId = fanUpdate2.id;
                            // Example: with ids [4, 8] and a current id of 8, the loop stops at i
                            // = 1 and row 1 is redrawn. When ids repeat, the first matching index
                            // is used.
                            int position = 0;
                            for (int i = 0; i < this.owner.holder.fanUpdates.size(); i++) {
                                if (this.owner.holder.fanUpdates.get(i).id == fanUpdateId) {
                                    position = i;
                                    break;
                                }
                            }
                            // getBindingAdapter returns null when the holder is not bound to an
                            // adapter, so the holder must still be bound when the reply arrives.
                            this.owner.holder.getBindingAdapter().notifyItemChanged(position);
                        }
                    }
                }
            } else {
                this.owner.holder.followButton.setText("Follow");
                this.owner.holder.followButton.setTextColor(ContextCompat.getColor(this.owner.holder.activity, 2131100601));

                // update follow status
                for (FanUpdate fanUpdate2 : this.owner.holder.fanUpdates) {
                    if (fanUpdate2.username != null) {
                        if (fanUpdate2.username.equalsIgnoreCase(username)) {
                            // The unfollow path matches users in the same way and stores "false"
                            // as a string, the same form as "true" above.
                            fanUpdate2.followed = "false";
                            // update view: position of the item with this id, or 0 when it is not in the list
                            int fanUpdateId = fanUpdate2.id;
                            int position = 0;
                            for (int i = 0; i < this.owner.holder.fanUpdates.size(); i++) {
                                if (this.owner.holder.fanUpdates.get(i).id == fanUpdateId) {
                                    position = i;
                                    break;
                                }
                            }
                            this.owner.holder.getBindingAdapter().notifyItemChanged(position);
                        }
                    }
                }
                // Only the unfollow branch forces the button to be visible; the follow branch
                // leaves visibility as it was.
                this.owner.holder.followButton.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Errors are ignored, so after a failed request the button and the list keep their previous
     * state.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
