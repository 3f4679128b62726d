/*
 * Dialog button listener for TeamCategoryActivity: every mode falls to the default branch, which
 * dismisses the dialog and then sets the activity's checkbox to the negation of the Boolean held
 * in extra.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final Object target;

    public final Object extra;

    public DialogButtonClickListener(int mode, Object target, Object extra) {

        this.mode = mode;

        this.target = target;

        this.extra = extra;

    }

    @Override

    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (this.mode) {

            default:

                TeamCategoryActivity teamCategoryActivity = (TeamCategoryActivity) this.target;

                // extra must be a non-null Boolean, because unboxing it in the negation throws
                // NullPointerException; target must be a TeamCategoryActivity.
                Boolean checked = (Boolean) this.extra;

                teamCategoryActivity.getClass();

                dialogInterface.dismiss();

                // Restore the switch to the opposite of the state passed to the dialog
                teamCategoryActivity.binding.checkBox.setChecked(!checked);
                return;

        }

    }

}
