/*
 * Turns a dialog button press into a block of the user named in second, choosing the route by
 * kind. Kind 1 goes through the chat helper for the banter room and then reloads its users; every
 * other kind builds a JSON payload for ApiRequest2, taking the current username through a globally
 * held context. Failures on either route are printed and otherwise ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import app.velvetia.ActivityHolder;
import app.velvetia.FanUpdatePostCallback;
import app.network.ApiRequest2;
import app.feed2.PrefUtils;
import app.xmpp.SmackHelper;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;

import org.json.JSONObject;

/**
 * Kind 1 blocks a user in a chat room, and any other kind blocks a user for stories.
 */
public final class DialogButtonDispatcher implements DialogInterface.OnClickListener {

    public final Object first;
    public final Object second;
    public final int kind;

    public DialogButtonDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                BanterDetailActivity activity = (BanterDetailActivity) first;
                String targetUser = (String) second;
                try {
                    // The helper instance is looked up by the activity's host, and the room is
                    // named by the activity's chat type and room id.
                    SmackHelper helper = SmackHelper.getInstance(activity.host);
                    String roomId = activity.roomId;
                    helper.blockUserInRoom(activity.chatType, roomId, targetUser);
                    // Users are reloaded only after the block call returns without throwing; a
                    // failure skips the reload.
                    activity.loadUsers();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            default: {
                String targetUser = (String) second;
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("blockedusername", targetUser);
                    // Unlike DialogActionDispatcher, the username comes from ActivityHolder's
                    // static context, and first is never read.
                    payload.put("username", PrefUtils.getUsername(ActivityHolder.context));
                    payload.put("blockedtime", System.currentTimeMillis());
                    payload.put("type", "stories");
                    payload.put("unblockedtime", 0);
                    new ApiRequest2(
                            new FanUpdatePostCallback(targetUser),
                            "userblock",
                            payload
                    );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
