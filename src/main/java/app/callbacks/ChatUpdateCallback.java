/*
 * Handles the reply to a chat update request. When the success flag is true it hides the
 * activity's menu item; otherwise it shows a request-failed toast. Network errors are ignored.
 */
package app.callbacks;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

public final class ChatUpdateCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public ChatUpdateCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // optBoolean yields false when the key is missing, so a missing flag counts as failure.
        if (response.optBoolean("success")) {
            activity.menuItem.setVisible(false);
            return;
        }
        FanUtils.showToastMessage(activity.context, activity.context.getResources().getString(R.string.request_failed));
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
