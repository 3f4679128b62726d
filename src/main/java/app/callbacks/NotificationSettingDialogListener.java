/*
 * Handles confirmation of the single-choice dialogs for match, penalties, goals and cards
 * notifications in NotificationSettingActivity. The view that opened the dialog selects which
 * setting changes, and the checked row's label from pref_msg_item becomes the status. When the
 * choice differs from the earlier position and a network is available, it posts
 * updatenotificationsetting and lets NotificationToggleCallback update the view. Otherwise it
 * sends nothing and shows a toast if offline.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.Arrays;

import org.json.JSONObject;

public final class NotificationSettingDialogListener implements DialogInterface.OnClickListener {
    public final NotificationSettingActivity activity;
    public final int position;
    public final View view;

    public NotificationSettingDialogListener(NotificationSettingActivity notificationSettingActivity, int i, View view) {
        this.activity = notificationSettingActivity;
        this.position = i;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        NotificationSettingActivity notificationSettingActivity = this.activity;
        int i2 = this.position;
        View view = this.view;
        int i3 = NotificationSettingActivity.DEFAULT_INDEX;
        notificationSettingActivity.getClass();
        // Same checked-row read as the priority dialog; -1 from a list with nothing checked cannot
        // index the array.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (i2 != checkedItemPosition) {
            // The label text itself, not its row index, is sent as status.
            String str = (String) Arrays.asList(notificationSettingActivity.getResources().getStringArray(R.array.pref_msg_item)).get(checkedItemPosition);
            if (NetworkUtils.isNetworkAvailable(notificationSettingActivity)) {
                try {
                    // The setting name is picked by identity comparison with the activity's cards;
                    // a view that matches none leaves the empty string, which is still sent.
                    String str2 = "";
                    if (view == notificationSettingActivity.matchCard) {
                        str2 = "matchnotification";
                    } else if (view == notificationSettingActivity.penaltiesCard) {
                        str2 = "penaltiesnotification";
                    } else if (view == notificationSettingActivity.goalsCard) {
                        str2 = "goalsnotification";
                    } else if (view == notificationSettingActivity.cardsCard) {
                        str2 = "cardsnotification";
                    }
                    notificationSettingActivity.adLayout.setVisibility(0);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("status", str);
                    jSONObject.put("setting", str2);
                    jSONObject.put("username", PrefUtils.getUsername(notificationSettingActivity));
                    // The callback receives the originating view and the label.
                    new ApiRequest2(new NotificationToggleCallback(notificationSettingActivity, view, str), "updatenotificationsetting", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                notificationSettingActivity.adLayout.setVisibility(8);
                FanUtils.showToastMessage(notificationSettingActivity, notificationSettingActivity.getResources().getString(R.string.alert_no_network));
            }
            // Runs on both paths once the request is started or the toast shown, so the layout
            // ends hidden.
            notificationSettingActivity.adLayout.setVisibility(8);
        }
    }
}
