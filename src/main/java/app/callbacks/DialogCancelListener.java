/*
 * Another dialog button callback keyed by an integer code fixed at construction. onClick switches
 * on that code. Only code 1 closes the dialog explicitly through dismiss(), and code 10 does
 * nothing. Every other branch only reads a static field from a screen, fragment or view holder
 * class, such as the fragment held by FanUpdateDetailActivity or the ActionMode held by
 * ContactListFragment. Codes outside 0 to 13 fall to default, and the button index passed in is
 * ignored.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.ActionMode;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;
import com.lorberex.sportsfan.footballfan.SignupTeamActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.dalbevia.FanUpdateDetailViewHolder;
import app.lineup.CoinsFragment;
import app.lineup.ContactListFragment;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogCancelListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The branch depends only on action and never on which button fired, so one instance
        // behaves the same on positive, negative or neutral buttons.
        switch (this.action) {
            case 0: {
                int unused = BanterDetailActivity.DEFAULT_TYPE;
                break;
            }
            case 1: {
                int unused = MainActivity.tabIndex;
                // This is the only branch that closes the dialog itself; the others rely on how
                // the dialog reacts to a button press.
                dialogInterface.dismiss();
                break;
            }
            case 2: {
                // Codes 2 and 3 run the same code, as do 6 and 7, and 8 and 9.
                int unused = NewFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 3: {
                int unused = NewFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 4: {
                int unused = NotificationSettingActivity.DEFAULT_INDEX;
                break;
            }
            case 5: {
                int unused = SignupTeamActivity.UNUSED_CONSTANT;
                break;
            }
            case 6: {
                int unused = WalletProfileUpdateActivity.zeroValue;
                break;
            }
            case 7: {
                int unused = WalletProfileUpdateActivity.zeroValue;
                break;
            }
            case 8: {
                FanUpdateFragment fanUpdateFragment = FanUpdateDetailActivity.fragment;
                break;
            }
            case 9: {
                FanUpdateFragment fanUpdateFragment2 = FanUpdateDetailActivity.fragment;
                break;
            }
            case 10:
                break;
            case 11: {
                int unused = FanUpdateDetailViewHolder.ZERO_INDEX;
                break;
            }
            case 12: {
                // Captures the static ActionMode reference as it stands at click time; null is
                // tolerated because the local is never used.
                ActionMode actionMode = ContactListFragment.actionMode;
                break;
            }
            case 13: {
                int unused = CoinsFragment.INITIAL_INDEX;
                break;
            }
            default: {
                int unused = CartDetailsActivity.NO_FLAG;
                break;
            }
        }
    }
}
