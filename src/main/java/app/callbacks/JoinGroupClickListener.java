/*
 * Handles the join dialog's button. It closes the dialog, shows the activity's loader, and sends a
 * room-details request with the room id and the current session's username. The result is left to
 * RoomDetailsCallback. If building or sending the request throws, the loader is hidden again and
 * the message is logged, so the screen is not left blocked.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MainActivity;

import org.json.JSONObject;

import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

/**
 * "Join" of MainActivity's join-group dialog: fetches the room's details for the user, and
 * RoomDetailsCallback stores the room and opens its chat, as for a room invite.
 */
public final class JoinGroupClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final JSONObject room;
    public final String roomId;
    public final String roomName;
    public final int supportTeam;
    public final int opponentTeam;
    public final String avatar;

    public JoinGroupClickListener(MainActivity activity, JSONObject room, String roomId, String roomName, int supportTeam, int opponentTeam, String avatar) {
        this.activity = activity;
        this.room = room;
        this.roomId = roomId;
        this.roomName = roomName;
        this.supportTeam = supportTeam;
        this.opponentTeam = opponentTeam;
        this.avatar = avatar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is gone before the loader shows over the activity.
        dialog.dismiss();
        activity.binding.loaderLayout.setVisibility(View.VISIBLE);
        try {
            JSONObject jo = new JSONObject();
            jo.put("roomid", roomId);
            jo.put("username", UserSession.getUsername(activity));
            // The request object is not kept. The callback gets the activity and roomId, and
            // nothing here hides the loader once the request has been sent.
            new ApiRequest2(new RoomDetailsCallback(activity, roomId), "getroomdetails", jo);
        } catch (Exception e) {
            activity.binding.loaderLayout.setVisibility(View.GONE);
            FanUtils.logDebug("JoinGroup::" + e.getMessage());
        }
    }
}
