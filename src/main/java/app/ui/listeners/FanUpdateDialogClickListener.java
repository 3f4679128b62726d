/*
 * Dialog button handler whose behaviour is fixed by an integer chosen when it is built, so one
 * class can serve many dialogs. On click it branches on that index. Most branches only copy a
 * static field of a screen, fragment or view holder class into a local and return. Indexes 2 and 3
 * also dismiss the dialog. The button identifier passed in as which is never read.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ForgotActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.dalbevia.FanUpdateViewHolder2;

import app.lineup.CoinsFragment;

public final class FanUpdateDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector. Values 0 to 12 have explicit cases, and any other value, including a
     * negative one, takes the default branch.
     */
    public final int caseIndex;

    public FanUpdateDialogClickListener(int caseIndex) {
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
                int chatCode = ChatActivity.CHAT_CODE;
                break;
            }
            case 2: {
                int resultOkCode = ForgotActivity.RESULT_OK_CODE;
                // Only indexes 2 and 3 call dismiss themselves. For every other index the dialog
                // is left as the framework leaves it after a button press.
                dialog.dismiss();
                break;
            }
            case 3: {
                int tabIndex = MainActivity.tabIndex;
                dialog.dismiss();
                break;
            }
            case 4: {
                int fanUpdateCode = NewFanUpdateActivity.FAN_UPDATE_CODE;
                break;
            }
            case 5: {
                int fanUpdateCode = NewFanUpdateActivity.FAN_UPDATE_CODE;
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
            // Index 8 has an empty branch and leaves the switch at once.
            case 8:
                break;
            case 9: {
                FanUpdateFragment fragment = FanUpdateDetailActivity.fragment;
                break;
            }
            // This case has no break, so after reading its field index 11 falls into the case 10
            // branch, which just leaves the switch.
            case 11: {
                int defaultIndex = FanUpdateViewHolder2.DEFAULT_INDEX;
                // falls through
            }
            case 10:
                break;
            case 12: {
                int initialIndex = CoinsFragment.INITIAL_INDEX;
                break;
            }
            // Indexes above 12, or negative ones, land here.
            default: {
                int defaultCode = ProductDetailActivity.defaultCode;
                break;
            }
        }
    }
}
