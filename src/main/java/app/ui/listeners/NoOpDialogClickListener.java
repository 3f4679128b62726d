/*
 * Dialog button handler keyed by an index fixed at construction. Every branch, indexes 0 through
 * 11 and the default, copies exactly one static field or static instance reference into a local
 * and returns. No branch dismisses the dialog or calls any method. The button identifier passed by
 * the dialog plays no part in the choice. Several indexes read the same value, for example 7 and
 * 8.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.feed.PostTimelineViewHolder;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ChatHistoryActivity;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.SignupTeamActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.lineup.CoinsFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector. Values 0 to 11 are matched explicitly, and every other value runs the
     * default branch.
     */
    public final int caseIndex;

    public NoOpDialogClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Branches are checked only by this index, so the same instance acts identically for every
        // button it is attached to.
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
                int historyCode = ChatHistoryActivity.HISTORY_CODE;
                break;
            }
            case 3: {
                int unusedConstant = EditFanUpdateActivity.UNUSED_CONSTANT;
                break;
            }
            case 4: {
                int fanUpdateCode = NewFanUpdateActivity.FAN_UPDATE_CODE;
                break;
            }
            case 5: {
                NewProfileActivity profile = NewProfileActivity.instance;
                break;
            }
            case 6: {
                int signupCode = SignupTeamActivity.SIGNUP_CODE;
                break;
            }
            case 7: {
                int profileCode = WalletProfileUpdateActivity.PROFILE_CODE;
                break;
            }
            // Same body as index 7, so these two indexes give the same outcome.
            case 8: {
                int profileCode = WalletProfileUpdateActivity.PROFILE_CODE;
                break;
            }
            case 9: {
                FanUpdateFragment fragment = FanUpdateDetailActivity.fragment;
                break;
            }
            case 10: {
                int initialIndex = CoinsFragment.INITIAL_INDEX;
                break;
            }
            case 11: {
                int noFlag = CartDetailsActivity.NO_FLAG;
                break;
            }
            // Any index outside 0 to 11, including a negative one, lands here and reads the view
            // holder's static currentHolder reference.
            default: {
                PostTimelineViewHolder currentHolder = PostTimelineViewHolder.currentHolder;
                break;
            }
        }
    }
}
