/*
 * Dialog button handler whose branch is picked by an index fixed at construction. Most branches
 * copy a static value or shared instance of a screen or view holder class into a local and return.
 * Indexes 9 and 10 do nothing at all. Index 4 is the only branch that also closes the dialog. The
 * which argument is never consulted, so every button of a dialog behaves the same.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.TeamActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.dalbevia.PostFanUpdateViewHolder;

public final class MultiActivityDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 through 11 have explicit cases. Anything else, negative included, goes to the
     * default branch.
     */
    public final int caseIndex;

    public MultiActivityDialogClickListener(int caseIndex) {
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
                int unusedConstant = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            // Same body as index 2, so two indexes map to one outcome.
            case 3: {
                int unusedConstant = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 4: {
                int tabIndex = MainActivity.tabIndex;
                // The only dismiss in this handler, reached for index 4 alone.
                dialog.dismiss();
                break;
            }
            case 5: {
                int fanUpdateCode = NewFanUpdateActivity.FAN_UPDATE_CODE;
                break;
            }
            case 6: {
                NewProfileActivity profile = NewProfileActivity.instance;
                break;
            }
            case 7: {
                int noTeam = TeamActivity.noTeam;
                break;
            }
            case 8: {
                int profileCode = WalletProfileUpdateActivity.PROFILE_CODE;
                break;
            }
            // Indexes 9 and 10 share one empty branch and leave the switch immediately.
            case 9:
            case 10:
                break;
            case 11: {
                int defaultValue = PostFanUpdateViewHolder.DEFAULT_VALUE;
                break;
            }
            // Reached for any index outside 0 to 11.
            default: {
                int defaultCode = ProductDetailActivity.defaultCode;
                break;
            }
        }
    }
}
