/*
 * Callback for the room-deletion request. Success closes the chat activity, and a response that
 * carries an error shows it as a toast. A request that fails outright does nothing.
 */
package app.callbacks;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

/**
 * Answer to "deletebanterroom" (ClickAction case 0, banter and group rooms alike): the room was
 * left and cleaned up locally before the request, so once the server has deleted it the room's
 * chat screen closes; a refusal shows the server's error and keeps the screen.
 */
public final class UserChatRef implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public UserChatRef(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // optBoolean gives false when success is missing or not a boolean, so such responses fall
        // through to the error check. A response with neither key is ignored.
        if (jsonObject.optBoolean("success")) {
            activity.finish();
        } else if (jsonObject.has("error")) {
            FanUtils.showToastMessage(activity.context, jsonObject.optString("error"));
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
