/*
 * Handles the response to an ApiRequest2 call made for one team. When the JSON has success set to
 * true, it records a block of that team for the current user through FanUtils.blockUser. It then
 * sends a local broadcast with the FanUpdate action. A false or missing success flag, or a
 * transport error, shows the same string-resource toast.
 */
package app.velvetia;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

public final class FanUpdatePostCallback implements ApiRequest2.ApiCallback {
    public final String teamId;

    public FanUpdatePostCallback(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public final void onError(Throwable th) {
        FanUtils.showToastMessage(ActivityHolder.activity, ActivityHolder.activity.getString(2132017301));
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        // optBoolean returns false when the key is absent, so a response without "success" counts
        // as a failure.
        if (jSONObject.optBoolean("success")) {
            FanUtils.blockUser(PrefUtils.getUsername(ActivityHolder.activity), this.teamId);
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
            try {
                // A failed broadcast is only logged, because the block has already been recorded.
                LocalBroadcastManager.getInstance(ActivityHolder.activity).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        FanUtils.showToastMessage(ActivityHolder.activity, ActivityHolder.activity.getString(2132017301));
    }
}
