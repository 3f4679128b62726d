/*
 * Receives the member list of one room and writes its size as the room's fan count; failures and
 * unsuccessful replies change nothing.
 */
package app.modules.core.common.callbacks;

import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.service.NotificationService;

import org.json.JSONArray;
import org.json.JSONObject;

/** Answer of getbanterroomusers for a room named in a push: stores the room's member count. */
public final class BanterRoomUsersCallback implements ApiRequest2.ApiCallback {
    public final NotificationService service;
    public final boolean fromPush;
    public final JSONObject request;

    public BanterRoomUsersCallback(NotificationService service, boolean fromPush, JSONObject request) {
        this.service = service;
        this.fromPush = fromPush;
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // A missing responseData counts as zero members, so the stored count becomes 0 instead
            // of keeping its old value.
            JSONArray users = response.optJSONArray("responseData");
            // The room is identified by the roomid of the request that was sent, not by anything
            // in the reply.
            ProviderUtils.updateFanCount(service, users == null ? 0 : users.length(), request.optString("roomid"));
        }
    }

    @Override
    public void onError(Throwable t) {
    }
}
