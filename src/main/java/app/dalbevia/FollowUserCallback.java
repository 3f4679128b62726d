/*
 * Handles the reply to an action on another user started from NftPostFragment. On success it calls
 * FanUtils.blockUser with the signed-in username and the target username. It then sends a local
 * broadcast with the fan update action so that receivers inside the app can react. A failed reply
 * and a request error both show the same string-resource toast.
 */
package app.dalbevia;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import app.network.ApiRequest2;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class FollowUserCallback implements ApiRequest2.ApiCallback {
    public final NftPostFragment fragment;
    public final String followUsername;

    public FollowUserCallback(NftPostFragment nftPostFragment, String un) {
        this.fragment = nftPostFragment;
        this.followUsername = un;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            FanUtils.blockUser(PrefUtils.getUsername(this.fragment.activity), this.followUsername);
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
            try {
                // A failure to send the broadcast is logged and swallowed, so the blockUser step
                // above still stands.
                LocalBroadcastManager.getInstance(this.fragment.activity).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FanUtils.showToastMessage(fragment.activity, fragment.activity.getString(2132017301));
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        FanUtils.showToastMessage(fragment.activity, fragment.activity.getString(2132017301));
    }
}
