/*
 * Handles the rooms API reply for JoinMultiUserService and ends by broadcasting the BanterRefresh
 * action locally, on error as well as on success. A successful reply stores the offline date. When
 * the local fan contact count differs from the number of rooms returned, it deletes every local
 * fan chat, saves each active teambr room the user has not left, and records the new room version.
 * A reply without success sends no broadcast.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;

import java.util.ArrayList;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import model.FanContact;
import app.network.ApiRequest2;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

public final class RoomsRefreshCallback
        implements ApiRequest2.ApiCallback {
    public final JoinMultiUserService service;
    public final Context context;

    public RoomsRefreshCallback(JoinMultiUserService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optBoolean("success")) {
            FanUtils.logDebug("===== joinMultiUserChatRoom Response Success =====" + result);
            JSONArray roomsArray = result.optJSONArray("responseData");
            int roomversionnew = result.optInt("version");
            // The stored room version defaults to 0 and goes with the new version to
            // saveBanterRoomData, so that method receives both the old and new values.
            int roomversionexist = PreferenceManager.getDefaultSharedPreferences(context).getInt("roomVersion", 0);
            long date = result.optLong("offlineDate");
            // The offline date is saved on every successful reply, before the count check.
            PrefUtils.setBroadcastInactiveTime(context, date);
            ArrayList<FanContact> fans =
                    ChatDbHelper.getInstance(service.ownerService).getFanContacts();
            // Counts are the only sync trigger. For example, 3 local contacts and 3 rooms skip all
            // deletes and saves even if the rooms differ, while 3 and 4 rebuild.
            if (fans.size() != roomsArray.length()) {
                try {
                    // Every existing fan chat is removed by JID before any room is saved, so the
                    // rooms are rebuilt from the reply.
                    for (int i = 0; i < fans.size(); i++) {
                        ChatDbHelper.getInstance(service.getApplicationContext()).deleteChatByJid(
                                JidCreate.entityBareFrom(fans.get(i).jid));
                    }
                    if (roomsArray.length() > 0) {
                        for (int j = 0; j < roomsArray.length(); j++) {
                            JSONObject room = roomsArray.optJSONObject(j);
                            // Only active rooms are considered, and those whose userStatus is left
                            // are skipped. Non-teambr rooms are logged, but nothing is saved for
                            // them.
                            if (room.optString("roomstatus").equals("active")) {
                                String name = room.optString("roomid");
                                if (room.optString("userStatus").equals("left"))
                                    continue;
                                if (room.optString("roomtype").equals("teambr")) {
                                    service.saveBanterRoomData(context, roomversionnew,
                                            roomversionexist, name, date, room);
                                } else {
                                    FanUtils.logDebug("JoinMultiUserService");
                                    if (room.optString("userStatus").equals("active") ||
                                            room.optString("userStatus").equals("blocked")) {
                                    } else room.optString("userStatus").equals("inactive");
                                }
                            }
                        }
                    }
                    // Reached only if no exception occurred, so a failed save leaves the old
                    // version stored.
                    PrefUtils.setRoomVersion(roomversionnew, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The broadcast goes out whether or not a resync happened.
            Intent intent2 = new Intent("com.lorberex.sportsfan.footballfan.action.BanterRefresh");
            try {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Intent intent2 = new Intent("com.lorberex.sportsfan.footballfan.action.BanterRefresh");
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
