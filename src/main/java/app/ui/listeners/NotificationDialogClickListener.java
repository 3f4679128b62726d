/*
 * Dialog button handler keyed by an index chosen at construction. Each branch reads one static
 * value from a screen class into a local and returns, without touching the dialog or using the
 * which argument. Indexes 2 and 3 read the same code, and so do 6 and 7.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;

public final class NotificationDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Explicit cases cover 0 to 7. Any other value, negative ones included, runs the default
     * branch.
     */
    public final int caseIndex;

    public NotificationDialogClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0: {
                int requestCode = WalletActivity.REQUEST_CODE;
                break;
            }
            case 1: {
                int unusedConstant = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 2: {
                int fanUpdateCode = NewFanUpdateActivity.FAN_UPDATE_CODE;
                break;
            }
            case 3: {
                int fanUpdateCode = NewFanUpdateActivity.FAN_UPDATE_CODE;
                break;
            }
            case 4: {
                NewProfileActivity profile = NewProfileActivity.instance;
                break;
            }
            case 5: {
                int settingCode = NotificationSettingActivity.settingCode;
                break;
            }
            case 6: {
                int profileCode = WalletProfileUpdateActivity.PROFILE_CODE;
                break;
            }
            case 7: {
                int profileCode = WalletProfileUpdateActivity.PROFILE_CODE;
                break;
            }
            // Index 8 and above, or a negative index, read the detail screen's static fragment
            // reference here.
            default: {
                FanUpdateFragment fragment = FanUpdateDetailActivity.fragment;
                break;
            }
        }
    }
}
