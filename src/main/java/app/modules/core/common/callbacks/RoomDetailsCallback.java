/*
 * Waits for the room detail reply before posting a banter invite notification, so the tray title
 * can be the room's current name. The push's own data supplies the message text, the channel and a
 * fallback name. The tap target is MainActivity carrying the room id. Errors and unsuccessful
 * replies post nothing.
 */
package app.modules.core.common.callbacks;

import android.app.PendingIntent;
import android.content.Intent;

import app.modules.core.common.util.NotificationHelper;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.service.NotificationService;

import java.util.Map;

import org.json.JSONObject;

/**
 * Answer of getroomdetails for a banter invite push: once the room is known, posts the invite
 * under the room's name. A tap opens MainActivity as a "banterinvite" for that room, which joins it.
 */
public final class RoomDetailsCallback implements ApiRequest2.ApiCallback {
    public final NotificationService service;
    public final String roomId;
    public final Map<String, String> data;

    public RoomDetailsCallback(NotificationService service, String roomId, Map<String, String> data) {
        this.service = service;
        this.roomId = roomId;
        this.data = data;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // When the lookup fails, no notification is shown at all.
        if (!response.optBoolean("success") || response.optJSONArray("responseData") == null) {
            return;
        }
        JSONObject room = response.optJSONArray("responseData").optJSONObject(0);
        // An empty array, a first entry that is not an object, or a blank roomname falls back to
        // the push's roomname, which may itself be null.
        String roomName = room == null || room.optString("roomname").isEmpty() ? data.get("roomname") : room.optString("roomname");
        Intent intent = new Intent(service, MainActivity.class);
        intent.putExtra("roomtype", "banterinvite");
        intent.putExtra("roomid", roomId);
        // NEW_TASK is needed to start an activity from a service; CLEAR_TOP clears whatever sits
        // above an existing MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes from the room id, so invites for the same room share one
        // PendingIntent and UPDATE_CURRENT refreshes its extras. IMMUTABLE stops the sender's
        // extras from being altered when the intent is fired.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, String.valueOf(roomId).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification(service, roomName, data.get("message"), pendingIntent, data.get("channel_id"));
    }

    @Override
    public void onError(Throwable t) {
    }
}
