/*
 * Processes a ChatActivity server reply. On success it writes the chat's fan count back one lower,
 * shows the invite layout for chat type 2 and hides the delete menu item. A false or missing flag
 * shows a toast instead, and errors are ignored.
 */
package app.callbacks;

import android.view.View;

import app.feed2.FanUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

public final class ChatRetryCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public ChatRetryCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            // The count is read from the activity's chat database and written back through
            // ProviderUtils one lower. For example, a stored 5 becomes 4. Nothing here clamps it,
            // so 0 becomes -1.
            int currentFanCount = activity.chatDb.getFanCount(activity.chatId);
            int fanCount = currentFanCount - 1;
            ProviderUtils.updateFanCount(activity.context, fanCount, activity.chatId);
            // Only chat type 2 reveals the invite layout; other types just hide the delete item.
            if (activity.chatType == 2) {
                activity.inviteLayout.setVisibility(View.VISIBLE);
            }
            activity.deleteMenuItem.setVisible(false);
        } else {
            FanUtils.showToastMessage(activity.context, activity.context.getResources().getString(2132019301));
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
