/*
 * Handles a server reply: on success it records a block through FanUtils.blockUser and sends a
 * local FanUpdate broadcast, otherwise it shows a try-later toast.
 */
package app.feed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.network.ApiRequest2;

public final class FanUpdateBroadcastCallback implements ApiRequest2.ApiCallback {
    public final String username;
    public final PostTimelineViewHolder holder;

    public FanUpdateBroadcastCallback(PostTimelineViewHolder holder, String username) {
        this.holder = holder;
        this.username = username;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // The first argument is the signed-in user's name from PrefUtils, the second the
            // username given to the constructor.
            FanUtils.blockUser(PrefUtils.getUsername(holder.activity), username);
            // The intent carries only the action string, with no extras.
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
           
            try {
                LocalBroadcastManager.getInstance(holder.activity).sendBroadcast(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else FanUtils.showToastMessage(holder.activity, holder.activity.getString(R.string.opps_try_later));
    }

    @Override
    public void onError(Throwable error) {
        // A network failure gets the same toast as a reply whose success flag is false.
        FanUtils.showToastMessage(holder.activity, holder.activity.getString(R.string.opps_try_later));
    }
}
