/*
 * Processes a ChatActivity server reply. On success it writes the chat's fan count back one lower,
 * shows the invite layout for chat type 6 and hides the delete menu item. A false or missing flag
 * shows a toast instead, and errors are ignored.
 */
package app.callbacks;

import android.view.View;

import app.feed2.FanUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.ChatActivity;

import org.json.JSONObject;

public final class ChatSendCallback implements ApiRequest2.ApiCallback {
    public final ChatActivity activity;

    public ChatSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            // The count comes from the activity's chat database and is stored one lower. For
            // example, 3 becomes 2, and 0 becomes -1 because no bound is applied.
            int currentFanCount = activity.chatDb.getFanCount(activity.chatId);
            int fanCount = currentFanCount - 1;
            ProviderUtils.updateFanCount(activity.context, fanCount, activity.chatId);
            // This check is for type 6, whereas ChatRetryCallback checks type 2.
            if (activity.chatType == 6) {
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
