/*
 * Reacts to the server's reply to a mute request in a ChatActivity. A true success flag hides the
 * mute menu item, and any other reply shows a toast from a string resource.
 */
package app.callbacks;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

public final class ChatMuteCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public ChatMuteCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            activity.muteMenuItem.setVisible(false);
        } else {
            FanUtils.showToastMessage(activity.context, activity.context.getResources().getString(2132019301));
        }

    }

    /**
     * Network errors are swallowed, so the mute item stays visible and no message appears.
     */
    @Override
    public void onError(Throwable e) {
    }
}
