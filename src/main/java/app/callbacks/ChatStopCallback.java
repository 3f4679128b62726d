/*
 * Handles the server's reply to a request about the activity's chat room. When the JSON reports
 * success, it deletes the room's contact row and rewrites the room's latest-message values in the
 * chat table. It then sends two local broadcasts that carry the room id, so listeners stop sending
 * and downloading messages for that room. A reply without success, and any error, is ignored.
 */
package app.callbacks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.feed2.ErrorLogger;
import app.model.TeamValues;
import app.network.ApiRequest2;

public final class ChatStopCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public ChatStopCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        if (jSONObject.optBoolean("success")) {
            ChatDbHelper chatDbHelper = activity.chatDbHelper;
            String roomId = activity.roomId;
            // Removes the contact row whose jid equals the room id, through the content resolver
            // of the helper's context.
            chatDbHelper.context.getContentResolver()
                    .delete(ContactContract.CONTENT_URI, "jid=?", new String[]{
                            roomId});
            // Updates the chat row named after the room with values that
            // TeamValues.latestMessageValues builds from 6, the current time, an empty string and
            // false.
            chatDbHelper.context.getContentResolver()
                    .update(ChatContract.CONTENT_URI,
                            TeamValues.latestMessageValues(6, System.currentTimeMillis(),
                                    "",
                                    false),
                            "name=?",
                            new String[]{
                                    roomId});
            Intent intent = new Intent(
                    "com.lorberex.sportsfan.footballfan.action.StopSendMessage");
            intent.putExtra("roomid", activity.roomId);
            // Each broadcast has its own try block, so a failure sending the first still lets the
            // second go out.
            try {
                LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            Intent intent2 = new Intent(
                    "com.lorberex.sportsfan.footballfan.action.StopDownloadMessage");
            intent2.putExtra("roomid", activity.roomId);
            try {
                LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent2);
            } catch (Exception e2) {
                ErrorLogger.logException(e2);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
