/*
 * Dispatches a dialog button press by kind to one screen's action. Each case casts target to its
 * screen type, so a mismatched pair of target and kind fails at the cast.
 */
package handlers;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.TeamActivity;

/**
 * R8-merged dialog button listener (one class for several screens): the int kind selects the
 * case and fixes the runtime type of target.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public OkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 4: {
                // TeamActivity's leave confirmation: the user accepts leaving the rooms of the
                // replaced team, so the save goes ahead (saving stays set until it returns).
                TeamActivity activity = (TeamActivity) this.target;
                // Closes the activity's own confirmDialog field rather than the dialogInterface
                // argument, then starts the save.
                activity.confirmDialog.dismiss();
                activity.saveTeams();
                return;
            }
            default:
                // An unlisted kind fails loudly instead of ignoring the press.
                throw new IllegalStateException("OkClickListener: no case " + this.kind);
        }
    }
}
