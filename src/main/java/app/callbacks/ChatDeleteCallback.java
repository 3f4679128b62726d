/*
 * Handles the server's reply to a chat delete request for a ChatActivity. A true success flag
 * lowers that chat's stored fan count by one and hides the delete menu item, while a false flag or
 * an error changes nothing.
 */
package app.callbacks;

import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

public final class ChatDeleteCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public ChatDeleteCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // optBoolean returns false when the key is absent, so a reply without "success" counts as
        // a failure.
        if (jsonObject.optBoolean("success")) {
            int currentFanCount = activity.chatDb.getFanCount(activity.chatId);
            int fanCount = currentFanCount - 1;

            ProviderUtils.updateFanCount(activity.context, fanCount, activity.chatId);
            activity.deleteMenuItem.setVisible(false);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
