/*
 * Dialog button callback keyed by an integer code fixed at construction. Code 2, and every code
 * outside 0 to 5, closes the dialog with dismiss(). Codes 0, 1 and 3 to 5 only read a static field
 * of an edit, wallet or detail screen, and this listener leaves the dialog untouched for them.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pairs 0/1 and 4/5 share identical code. For example, new DialogClickListener(7) hits
        // default and dismisses, exactly as code 2 does.
        switch (this.action) {
            case 0: {
                int unused = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 1: {
                int unused = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 2: {
                int unused = UserActivity.NONE;
                dialogInterface.dismiss();
                break;
            }
            case 3: {
                int unused = WalletProfileUpdateActivity.zeroValue;
                break;
            }
            case 4: {
                FanUpdateFragment fanUpdateFragment = FanUpdateDetailActivity.fragment;
                break;
            }
            case 5: {
                FanUpdateFragment fanUpdateFragment2 = FanUpdateDetailActivity.fragment;
                break;
            }
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
