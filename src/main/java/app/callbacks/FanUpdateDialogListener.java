/*
 * Click handler for NewFanUpdateActivity's alertDialog. Code 0 only dismisses the dialog. Any
 * other code dismisses it and then calls onDialogConfirmed, so the stored code separates a cancel
 * button from a confirm button.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

public final class FanUpdateDialogListener implements DialogInterface.OnClickListener {

    public final int which;
    public final NewFanUpdateActivity activity;

    public FanUpdateDialogListener(NewFanUpdateActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        switch (this.which) {
            case 0:
                activity.alertDialog.dismiss();
                break;
            default:
                // The dialog is dismissed before onDialogConfirmed runs, so the confirmation work
                // starts with the dialog already closed.
                activity.alertDialog.dismiss();
                activity.onDialogConfirmed();
                break;
        }
    }
}
