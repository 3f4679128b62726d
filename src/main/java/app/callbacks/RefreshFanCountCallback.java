/*
 * Handles a room query reply. On success it stores the first room's userCount as the fan count for
 * the given JID. It then sends a local RefreshFanCount broadcast so registered receivers can
 * reload. An unsuccessful reply or a network error does nothing.
 */
package app.callbacks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.feed2.ErrorLogger;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

public final class RefreshFanCountCallback implements ApiRequest2.ApiCallback {

    public final ChatActivity activity;
    public final String jid;

    public RefreshFanCountCallback(ChatActivity chatActivity, String jid) {
        this.activity = chatActivity;
        this.jid = jid;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // Expects responseData to hold at least one room object; only the first is read.
            JSONObject room = response.optJSONArray("responseData").optJSONObject(0);
            ProviderUtils.updateFanCount(activity.chatContext, room.optInt("userCount"), jid);
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.RefreshFanCount");
            // Only the broadcast is guarded, and the fan count has already been written before it.
            try {
                LocalBroadcastManager.getInstance(activity.chatContext).sendBroadcast(intent);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
