/*
 * Handles a room-details reply on the main screen. On success it maps the room type to a chat type
 * code. For an active room it adds a contact through ProviderUtils and applies two inserts in one
 * content-provider batch. It then hides the loader and opens ChatActivity for the JID. A failing
 * batch returns before the redirect and leaves the loader visible. Other exceptions are printed
 * and the redirect still happens. An unsuccessful reply or a network error only hides the loader.
 */
package app.callbacks;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import app.chatdb.ChatContract;
import app.chatdb.ContactContract;
import app.feed2.FanUtils;
import app.feed2.ProviderUtils;
import chat.ChatValues;
import app.model.TeamValues;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RoomDetailsCallback implements ApiRequest2.ApiCallback {
    public final MainActivity activity;
    public final String chatJid;

    public RoomDetailsCallback(MainActivity mainActivity, String chatJid) {
        this.activity = mainActivity;
        this.chatJid = chatJid;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONObject room = response.optJSONArray("responseData").optJSONObject(0);
            try {
                // Room type mapping: 'banter' gives 2, 'teambr' gives 6, and any other value,
                // including a missing one, gives 0.
                int i = 2;
                if (!room.optString("roomtype").equals("banter")) {
                    if (room.optString("roomtype").equals("teambr")) {
                        i = 6;
                    } else {
                        i = 0;
                    }
                }
                // optInt and optLong return 0 and optString returns an empty string for missing
                // keys, so absent fields become zeros or blanks.
                int supportTeam = room.optInt("supportteam");
                int opponentTeam = room.optInt("opponentteam");
                long lastActivityTime = room.optLong("lastactivitytime");
                String roomName = room.optString("roomname");
                String avatar = room.optString("avatar");
                int userTeam = room.optInt("userteam");
                int userCount = room.optInt("userCount");
                // Inactive rooms skip every write but still reach the redirect below.
                if (room.optString("roomstatus").equals("active")) {
                    String status = this.activity.getResources().getString(R.string.group_default_status);
                    String jid = this.chatJid;
                    // The JID's local part is passed along, so 'room1@conf' gives 'room1'.
                    ContentValues messageValues = ChatValues.createMessageValues(jid, status, lastActivityTime, jid.split("@")[0], i, null, "", 0);
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(messageValues).build());
                    // The fifth argument is 0 when MessageService.isSameUser matches the JID and 1
                    // otherwise.
                    ContentValues contactValues = TeamValues.contactValues(this.chatJid, roomName, status, lastActivityTime, MessageService.isSameUser(this.chatJid) ? 0 : 1, 2, false, i, supportTeam, opponentTeam);
                    operations.add(ContentProviderOperation.newInsert(ChatContract.CONTENT_URI).withValues(contactValues).build());
                    // Written right away, outside the batch, so this contact stays even when the
                    // batch below fails.
                    ProviderUtils.addContactWithStatus(MainActivity.instance, this.chatJid, roomName, MainActivity.instance.getResources().getString(R.string.status_available), i, 2, 2, this.chatJid, supportTeam, opponentTeam, "", 1, avatar, this.chatJid, userCount, userTeam);
                    // A failed batch stops the redirect to the chat page
                    try {
                        MainActivity.instance.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
                    } catch (Exception e) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FanUtils.logDebug("Chat Page redirect :: getRoomDetails API call");
            activity.binding.loaderLayout.setVisibility(View.GONE);
            Intent intent = new Intent(MainActivity.instance, ChatActivity.class);
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", this.chatJid);
            activity.startActivity(intent);
            return;
        }
        // An unsuccessful reply only hides the loader and stays on the main screen.
        activity.binding.loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Throwable throwable) {
        activity.binding.loaderLayout.setVisibility(View.GONE);
    }
}
