/*
 * Reacts to a choice in a member's option dialog by matching the chosen label text. "Message"
 * starts a one-to-one chat, while "Block" and "Unblock" change the member's room status both on
 * the chat server and in the local store. After that the screen's list loader reloads. Every
 * outcome closes the dialog.
 */
package fan.football.app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.UserProfileActivity;

import java.util.ArrayList;

import app.xmpp.SmackHelper;
import feed2.MessageStore;

/**
 * The options for a room member tapped on UserProfileActivity, in the order shown: "Message" opens a
 * one-to-one chat with them; "Block" / "Unblock" (room admins only) bans them from the room or lets
 * them back, and marks their member row (status 3 blocked, 1 member).
 */
public class ContactOptionListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity activity;
    public final ArrayList<String> options;
    public final String userJid;

    public ContactOptionListener(UserProfileActivity activity, ArrayList<String> options, String userJid) {
        this.activity = activity;
        this.options = options;
        this.userJid = userJid;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes options, so the list must hold the labels in the same order the dialog
        // shows them. Labels are matched by exact text, and an unknown label does nothing.
        String option = options.get(which);
        try {
            if (option.equals("Message")) {
                // split("/")[0] drops any resource part of the member's JID, so "fan2@host/phone"
                // opens the chat with "fan2@host".
                activity.startActivity(new Intent(activity, ChatActivity.class)
                        .putExtra("com.lorberex.sportsfan.footballfan.To", userJid.split("/")[0])
                        .putExtra("com.lorberex.sportsfan.footballfan.chattype", 1));
            } else if (option.equals("Block")) {
                // The server call comes first. If it throws, the local status and the list stay as
                // they were and the catch below logs the failure.
                SmackHelper.getInstance(activity).blockUserInRoom(activity.chatType, activity.userJid, userJid);
                MessageStore.updateRoomUserStatus(activity, 3, activity.userJid, userJid);
                activity.reloadLoader();
            } else if (option.equals("Unblock")) {
                SmackHelper.getInstance(activity).unblockUserInRoom(activity.chatType, activity.userJid, userJid);
                MessageStore.updateRoomUserStatus(activity, 1, activity.userJid, userJid);
                activity.reloadLoader();
            }
        } catch (Exception e) {
            // Every failure is only printed, so the dialog still closes below.
            e.printStackTrace();
        }
        // Runs after the try, so the dialog is dismissed on success, on failure and for an
        // unrecognised label.
        dialog.dismiss();
    }
}
