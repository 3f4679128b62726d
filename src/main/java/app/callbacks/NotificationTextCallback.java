/*
 * Handles the server reply to a change of the message notification setting on
 * NotificationSettingActivity. On success it saves the chosen index through PrefUtils and shows
 * the chosen text in messageText. In every outcome, including a transport error, it hides
 * adLayout.
 */
package app.callbacks;

import android.view.View;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;

import org.json.JSONObject;

public final class NotificationTextCallback implements ApiRequest2.ApiCallback {
    public final NotificationSettingActivity activity;
    /**
     * Index of the chosen option; it is stored as given once the server confirms.
     */
    public final int index;
    public final String text;

    public NotificationTextCallback(NotificationSettingActivity activity, int index, String str) {
        this.activity = activity;
        this.index = index;
        this.text = str;
    }

    @Override
    public void onError(Throwable th) {
        this.activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The preference and the label change only after the server confirms, so a rejected
        // request leaves the previous setting shown and stored.
        if (result.optBoolean("success")) {
            PrefUtils.setMessageNotify(this.index, this.activity);
            this.activity.messageText.setText(this.text);
            this.activity.adLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.adLayout.setVisibility(View.GONE);
        this.activity.adLayout.setVisibility(View.GONE);
    }
}
