/*
 * Handles two buttons in the signup team flow. Action 0 moves to step 1. Any other action clears
 * an existing team selection, or moves to step 4 when nothing is selected.
 */
package app.callbacks;

import android.view.View;

import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.SignupTeamActivity;

public final class SignupTeamClickListener implements View.OnClickListener {
    public final SignupTeamActivity activity;
    public final int action;

    public SignupTeamClickListener(SignupTeamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case 0: {
                activity.goToStep(1);
                break;
            }
            default: {
                // With a selection present, the count is reset to 0 and saved and the followed
                // flag is cleared. The team and no-team views are hidden, the selection list is
                // shown again, and the continue button gets a different background.
                if (activity.selectedCount > 0) {
                    activity.selectedCount = 0;
                    PrefUtils.setFollowedTeam3(activity.selectedCount, activity.context);
                    PrefUtils.setFollowed3Team(activity.context, false);
                    activity.teamLayout.setVisibility(View.GONE);
                    activity.continueButton.setBackgroundResource(2131230878);
                    activity.noTeamLayout.setVisibility(View.GONE);
                    activity.teamSelectionLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.goToStep(4);
                }
                break;
            }
        }
    }

}
