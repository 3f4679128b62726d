/*
 * Handles a dialog button press by the kind chosen at construction, casting b and c only inside
 * that case. Kind 2 writes one check state to every team row and then refreshes the screen from
 * what was stored.
 */
package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;

import app.chatdb.ChatDbHelper;

/**
 * R8-merged dialog button listener (app code in an ExoPlayer folder): the int kind selects the
 * case and fixes the runtime types of target and extra.
 */
public final class SelectAllTeamsDialogListener implements DialogInterface.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public SelectAllTeamsDialogListener(int kind, Object target, Object extra) {
        this.a = kind;
        this.b = target;
        this.c = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.a) {
            case 2: {
                // Confirms TeamCategoryActivity's select-all switch: every team gets the switch's
                // state, and the count title and category counts are redrawn.
                TeamCategoryActivity activity = (TeamCategoryActivity) this.b;
                boolean checked = (Boolean) this.c;
                dialogInterface.dismiss();
                ChatDbHelper helper = ChatDbHelper.getInstance(activity.activity);
                // One statement sets multicheck on every myteam row, 1 for checked and 0 for
                // unchecked. The id list is then read back from the database instead of being
                // built in memory, so it matches what was written.
                helper.getWritableDatabase().execSQL("UPDATE myteam SET multicheck = ?", new Object[]{checked ? 1 : 0});
                activity.selectedTeamIds = helper.getCheckedTeamIds();
                activity.binding.checkBox.setChecked(checked);
                // The title is the string resource, a space and the count, so twelve selected
                // teams end the text with " 12".
                activity.binding.row1Text.setText(activity.getString(R.string.teams_selected) + " " + activity.selectedTeamIds.size());
                activity.adapter.notifyDataSetChanged();
                return;
            }
            default:
                throw new IllegalStateException("SelectAllTeamsDialogListener: no case " + this.a);
        }
    }
}
