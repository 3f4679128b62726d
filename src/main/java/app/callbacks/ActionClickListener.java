/*
 * Serves as a dialog button callback whose behaviour is fixed by an integer code given when it is
 * built. On a click, onClick switches on that code. Every numbered branch only reads a static
 * field of one of several screen classes, or for code 11 the fragment held statically by
 * FanUpdateDetailActivity, and then stops. Codes 10 and 12 do nothing. Neither the dialog nor the
 * button index is used, so what happens to the dialog after the press is left to the dialog
 * itself.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.BlockContactActivity;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NotificationSettingActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once at construction and final, so one instance always takes the same branch; build a
     * new instance to get a different behaviour.
     */
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Codes 0 to 12 have their own branch and any other value, negative ones included, lands
        // in default; for example, 13 reads CartDetailsActivity.NO_FLAG.
        switch (this.action) {
            case 0: {
                int unused = BanterDetailActivity.DEFAULT_TYPE;
                break;
            }
            case 1: {
                int unused = BlockContactActivity.LOADER_ID;
                break;
            }
            case 2: {
                int unused = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 3: {
                int unused = MainActivity.tabIndex;
                break;
            }
            // Codes 4, 5 and 6 run identical code, as do 8 and 9, so either code of such a group
            // gives the same result.
            case 4: {
                int unused = NewFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 5: {
                int unused = NewFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 6: {
                int unused = NewFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 7: {
                int unused = NotificationSettingActivity.DEFAULT_INDEX;
                break;
            }
            case 8: {
                int unused = WalletProfileUpdateActivity.zeroValue;
                break;
            }
            case 9: {
                int unused = WalletProfileUpdateActivity.zeroValue;
                break;
            }
            case 10:
                break;
            case 11: {
                // The local takes whatever reference is stored statically at click time, null
                // included; nothing dereferences it, so a null fragment does not throw here.
                FanUpdateFragment fanUpdateFragment = FanUpdateDetailActivity.fragment;
                break;
            }
            case 12:
                break;
            default: {
                int unused = CartDetailsActivity.NO_FLAG;
                break;
            }
        }
    }
}
