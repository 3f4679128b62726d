/*
 * Handles the response to a banter room save request for a ChatActivity. On success it records the
 * chosen team, may update banter coins, refreshes and joins the room over XMPP, marks it
 * available, stores the team locally and broadcasts an "online" status. Independently of success,
 * when showNotification is set it posts a local notice through MessageService, broadcasts the room
 * as unavailable with a "closed" status and sets can-join to 2. Any exception stops the remaining
 * steps and is logged.
 */
package app.callbacks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.ProviderUtils;
import model.TeamRow;
import app.network.ApiRequest2;
import app.xmpp.GroupChatMsgListener;
import app.xmpp.MessagePacketListener;

public final class SaveBanterRoomCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity chatActivity;
    /**
     * Holds TeamRow entries; index picks the team the user chose.
     */
    public final ArrayList items;
    public final int index;
    public final boolean showNotification;

    /**
     * Note the argument order: index comes first and the notification flag last.
     */
    public SaveBanterRoomCallback(int index, ChatActivity chatActivity, ArrayList items, boolean z) {
        this.chatActivity = chatActivity;
        this.items = items;
        this.index = index;
        this.showNotification = z;
    }

    @Override
    public final void onError(Throwable th) {

        ErrorLogger.logException(th);
    }

    @Override
    public final void onSuccess(JSONObject obj) {
        try {
            // A missing "success" key counts as false, so only the notification branch can run.
            if (obj.optBoolean("success")) {
                FanUtils.logDebug("BanterRoom=> ChatActivity  saveBanterRoom Api success ");

                // A wrong index or a non-TeamRow item throws here; the outer catch then skips
                // every later step, the notification branch included.
                chatActivity.userTeam = ((TeamRow) items.get(index)).teamId;

                JSONArray objs = obj.optJSONArray("responseData");
                // A missing "responseData" array throws here and is caught below, skipping the
                // rest.
                Objects.requireNonNull(objs);

                // Only the first entry is read; an empty array gives null, and the next line's
                // call then throws and is caught below.
                JSONObject roominfo = objs.optJSONObject(0);

                // Coins are updated only when the flag is true; missing coin fields arrive as 0
                // through optInt.
                if (roominfo.optBoolean("isjoinbantercoins")) {
                    chatActivity.smackHelper.updateBanterCoins(
                            roominfo.optInt("admintotalcoins"),
                            roominfo.optInt("adminavailablecoins"),
                            chatActivity.roomId,
                            roominfo.optString("roomname"),
                            roominfo.optString("adminusername")
                    );
                }

                // The room is refreshed before joining, and the join uses the team just stored on
                // the activity.
                ChatActivity.refreshRoom(chatActivity, chatActivity.roomId);
                chatActivity.smackHelper.joinBanterRoom(
                        chatActivity.userTeam, chatActivity.roomId, chatActivity.roomName
                );
                // Availability 1 is written here, while the notification path below writes 2.
                ProviderUtils.setChatAvailable(
                        chatActivity.activity, 1, chatActivity.roomId
                );
                ProviderUtils.updateUserTeam(
                        chatActivity.activity, chatActivity.userTeam, chatActivity.roomId
                );
                final Intent intentstatus =
                        new Intent(MessagePacketListener.chatStatusAction);
                intentstatus.putExtra("extra_chatstatus", "online");
                try {
                    LocalBroadcastManager.getInstance(chatActivity.activity)
                            .sendBroadcast(intentstatus);
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }

            }


            // Checked whether or not the save succeeded; when both are true the join steps above
            // run first and these closing steps follow.
            if (showNotification) {
                Intent msgBackIntent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, chatActivity.activity, MessageService.class);
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.From", chatActivity.roomId);
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", chatActivity.getString(2132017581));
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);
                // No stanza exists here, so a random string serves as the message id.
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.msgid", FanUtils.randomString());
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.time", System.currentTimeMillis());
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatActivity.chatType);
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 2);
                msgBackIntent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "");
                chatActivity.startService(msgBackIntent);

                FanUtils.logDebug("BanterRoom=> saveBanterRoom:: isDeleted");


                Intent intent = new Intent(GroupChatMsgListener.chatAvailableBroadcast);
                intent.putExtra("com.lorberex.sportsfan.footballfan.From", chatActivity.roomId);
                intent.putExtra("extra_avaialblestatus", 2);
                try {
                    LocalBroadcastManager.getInstance(chatActivity.activity).sendBroadcast(intent);
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }

                // This status uses GroupChatMsgListener.chatStatusBroadcast, while the "online"
                // status above uses MessagePacketListener.chatStatusAction; receivers hear only
                // the action they registered for.
                Intent intentchatstatus = new Intent(GroupChatMsgListener.chatStatusBroadcast);
                intentchatstatus.putExtra("extra_chatstatus", "closed");
                try {
                    LocalBroadcastManager.getInstance(chatActivity.activity).sendBroadcast(intentchatstatus);
                } catch (Exception ex) {
                    ErrorLogger.logException(ex);
                }

                ProviderUtils.setCanJoin(
                        chatActivity.activity, 2, chatActivity.roomId
                );

            }

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }
}
