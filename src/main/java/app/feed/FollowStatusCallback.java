/*
 * Applies a follow or unfollow reply to the feed. It reads the affected username from the first
 * responseData object and sets followed to "true" or "false" on every post by that user in the
 * holder's list. It then refreshes the feed adapter, flags AppConstants.fanUpdatePending and
 * broadcasts a local FanUpdate intent.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.AppConstants;

import app.network.ApiRequest2;

public final class FollowStatusCallback implements ApiRequest2.ApiCallback {
    public final PostTimelineViewHolder holder;

    public FollowStatusCallback(PostTimelineViewHolder holder) {
        this.holder = holder;
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray responseData = response.optJSONArray("responseData");
            // A success reply without responseData, or with an empty array, throws
            // NullPointerException out of onSuccess before the follow button is made clickable
            // again.
            Objects.requireNonNull(responseData);
            String followed_username = responseData.optJSONObject(0).optString("followusername");
            JSONArray connectionData = response.optJSONArray("responseData");
            Objects.requireNonNull(connectionData);
            if (connectionData.optJSONObject(0).optBoolean("followed")) {
                for (FanUpdate fanUpdate :  holder.fanUpdates) {
                    // Matching ignores case, so followusername "ann" updates posts by "Ann" and
                    // "ANN"; posts with a null username are skipped.
                    if (fanUpdate.username != null && fanUpdate.username.equalsIgnoreCase(followed_username)) {
                        fanUpdate.followed = "true";
                    }
                }

            } else {
                for (FanUpdate fanUpdate : holder.fanUpdates) {
                    if (fanUpdate.username != null && fanUpdate.username.equalsIgnoreCase(followed_username)) {
                        fanUpdate.followed = "false";
                    }
                }

                // Only the unfollowed case reveals the follow icon and button; the followed case
                // leaves their visibility as it is.
                holder.followIcon.setVisibility(View.VISIBLE);
               
                holder.followButton.setVisibility(View.VISIBLE);
            }
            holder.followButton.setClickable(true);
            // Redraws every row, so each post by that user shows its new followed value.
            holder.feedListener.notifyDataSetChanged();
            AppConstants.fanUpdatePending = true;
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
               
            try {
                LocalBroadcastManager.getInstance(holder.activity).sendBroadcast(intent);

            } catch (Exception e) {
                e.printStackTrace();
                holder.followButton.setClickable(true);
            }

        } else {
            // A failed reply resets the button label to "Follow" whatever it showed before.
            holder.followButton.setText("Follow");

            holder.followButton.setClickable(true);

        }

    }

    @Override
    public void onError(Throwable error) {
        // With the re-enabling after a success and after a failed reply, the button becomes usable
        // again after each outcome that completes.
        holder.followButton.setClickable(true);
    }
}
