/*
 * Handles the reply to a request about one fan update shown in FanUpdateDetailViewHolder. On
 * success it passes the current username and the update id to FanUtils.blockUser, then sends a
 * local broadcast so registered receivers can react. An error, or a reply without a true success
 * flag, shows a toast from a string resource.
 */
package app.dalbevia;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import app.network.ApiRequest2;

import app.feed2.FanUtils;

import app.feed2.PrefUtils;

public final class PostShareCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateDetailViewHolder owner;
    public final String fanUpdateId;

    public PostShareCallback(FanUpdateDetailViewHolder fanUpdateDetailViewHolder, String str) {
        owner = fanUpdateDetailViewHolder;
        fanUpdateId = str;
    }

    @Override
    public final void onError(Throwable th) {
        Context context = owner.activity;
        FanUtils.showToastMessage(context, context.getString(2132017301));
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            FanUtils.blockUser(PrefUtils.getUsername(owner.activity), fanUpdateId);
            // The action string must match the one local receivers register for, or none of them
            // will get this broadcast.
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
            try {
                LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            Context context = owner.activity;
            FanUtils.showToastMessage(context, context.getString(2132017301));
        }
    }
}
