/*
 * Callback for the room-users request made by MessagePacketListener. On a successful response it
 * stores the number of entries in responseData as the room's fan count, keyed by the roomid in the
 * request parameters. Errors are ignored.
 */
package app.xmpp;

import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RoomUsersResponseHandler implements ApiRequest2.ApiCallback {

    /**
     * Used only for its context.
     */
    public final MessagePacketListener listener;

    /**
     * The parameters the request was sent with; only their "roomid" is read back, to key the
     * update.
     */
    public final JSONObject requestParams;

    public RoomUsersResponseHandler(MessagePacketListener listener, JSONObject requestParams) {
        this.listener = listener;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(JSONObject response) {
        boolean success = response.optBoolean("success");
        if (success) {
            JSONArray profileArr = response.optJSONArray("responseData");
            String roomId = requestParams.optString("roomid");
            // The count is the array length: three entries in responseData give a fan count of 3
            // for the requested room.
            ProviderUtils.updateFanCount(listener.context, profileArr.length(), roomId);
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
