/*
 * Handles confirmation of the single-choice message priority dialog in
 * NotificationSettingActivity. It reads the checked row and acts only when that row differs from
 * the position selected when the dialog opened and the dialog came from messageCard. It then sends
 * an updatenotification request whose reply goes to NotificationTextCallback with the row and its
 * label. Without a network it shows a toast instead.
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

public final class NotificationPriorityDialogListener implements DialogInterface.OnClickListener {
    public final NotificationSettingActivity activity;
    public final int position;
    public final View view;

    public NotificationPriorityDialogListener(NotificationSettingActivity notificationSettingActivity, int i, View view) {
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
        // Reads the list's checked row rather than the which argument. A list with no checked row
        // gives -1, which the array lookup below cannot accept.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // Confirming the row that was already selected sends nothing.
        if (i2 != checkedItemPosition && view == notificationSettingActivity.messageCard) {
            // The checked row indexes pref_msg_priority, so the dialog must list that array in the
            // same order.
            String str = (String) Arrays.asList(notificationSettingActivity.getResources().getStringArray(R.array.pref_msg_priority)).get(checkedItemPosition);
            FanUtils.logDebug("notification--Priority array save status  ::" + str + "::pos::" + checkedItemPosition);
            if (NetworkUtils.isNetworkAvailable(notificationSettingActivity)) {
                try {
                    notificationSettingActivity.adLayout.setVisibility(0);
                    // Row 0 maps to yes and any other row to no: picking row 2 sends status no.
                    String str2 = checkedItemPosition == 0 ? "yes" : "no";
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("status", str2);
                    jSONObject.put("username", PrefUtils.getUsername(notificationSettingActivity));
                    // The callback receives the new row and its label to use once the request
                    // finishes.
                    new ApiRequest2(new NotificationTextCallback(notificationSettingActivity, checkedItemPosition, str), "updatenotification", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                notificationSettingActivity.adLayout.setVisibility(8);
                FanUtils.showToastMessage(notificationSettingActivity, notificationSettingActivity.getResources().getString(R.string.alert_no_network));
            }
            // Runs on both the network and no-network paths, after the request has started, so the
            // layout ends hidden here.
            notificationSettingActivity.adLayout.setVisibility(8);
        }
    }
}
