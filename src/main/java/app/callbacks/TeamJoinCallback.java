/*
 * Completes a team join request from TeamActivity. The dialog is dismissed on every outcome. The
 * activity then goes to MainActivity when fromSource is 1, or finishes otherwise. On a true
 * success flag it first broadcasts a local LoadBanterRoom action, then deletes the local chat for
 * each room JID in the list.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chatdb.ChatDbHelper;
import app.feed2.ErrorLogger;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.TeamActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public final class TeamJoinCallback implements ApiRequest2.ApiCallback {
    public final TeamActivity activity;
    public final Dialog dialog;
    /**
     * A raw list whose elements are cast to String room JIDs; an element of any other type throws
     * ClassCastException out of onSuccess.
     */
    public final ArrayList roomJids;


    public TeamJoinCallback(TeamActivity activity, Dialog dialog, ArrayList roomJids) {
        this.activity = activity;
        this.dialog = dialog;
        this.roomJids = roomJids;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        dialog.dismiss();
        if (jsonObject.optBoolean("success")) {
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.LoadBanterRoom");
            try {
                // A broadcast failure is logged and does not stop the chat cleanup that follows.
                LocalBroadcastManager.getInstance(activity.activity).sendBroadcast(intent);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            try {
                for (int i = 0; i < roomJids.size(); i++) {
                    String roomJid = (String) roomJids.get(i);
                    try {
                        // Each string is parsed as an entity bare JID. One that fails stringprep
                        // is printed and skipped, and the loop continues with the next.
                        ChatDbHelper.getInstance(activity.getApplicationContext()).deleteChatByJid(JidCreate.entityBareFrom(roomJid));
                    } catch (XmppStringprepException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            if (activity.fromSource == 1) {
                TeamActivity.goToMainActivity(activity);
            } else {
                activity.finish();
            }

        } else {
            // Navigation is the same as on success; only the broadcast and the deletions depend on
            // the flag.
            if (activity.fromSource == 1) {
                TeamActivity.goToMainActivity(activity);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        e.printStackTrace();
        // Errors dismiss the dialog and leave the screen the same way as a completed request, with
        // no message shown.
        if (activity.fromSource == 1) {
            TeamActivity.goToMainActivity(activity);
        } else {
            activity.finish();
        }
    }
}
