/*
 * One DialogInterface.OnClickListener for several dialogs, where kind selects the branch and
 * target is cast to that branch's type. Only kind 6 is handled; any other kind throws
 * IllegalStateException on the first button press.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.MainActivity;

import app.feed2.PrefUtils;
import app.lineup.CoinsFragment;

/*
 * R8-merged dialog button listener: the int kind selects the case. Kind 6 is the "yes" of
 * CoinsFragment's logout dialog.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 6: {
                // The account is logged out and the app starts again from the main screen as a
                // guest.
                CoinsFragment fragment = (CoinsFragment) this.target;
                // The dialog closes before any navigation starts.
                dialog.dismiss();
                // Only the logged-in flag is cleared here; no other stored account data is touched
                // in this branch.
                PrefUtils.setLoggedIn(fragment.activity, false);
                Intent intent = new Intent(fragment.activity, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                // screens opened while logged in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
                // Finishing the host activity ends the screen that showed the dialog, after the
                // restart has been requested.
                fragment.activity.finish();
                return;
            }
            default:
                throw new IllegalStateException("ConfirmDialogListener: no case " + this.kind);
        }
    }
}
