/*
 * If the user is logged in, opens the follow-similar-people screen with the stored index as the
 * "lastindx" extra. Otherwise it sends the user into the sign-up steps.
 */
package app.velvetia;

import android.content.Intent;
import android.view.View;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.FollowSimillerPeople_Activity;

public final class FollowSimilarPeopleClickListener implements View.OnClickListener {
    public final int lastIndex;

    public FollowSimilarPeopleClickListener(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    @Override
    public final void onClick(View v) {
        int lastIndex = this.lastIndex;
        if (PrefUtils.isLoggedIn(ActivityHolder.activity)) {
            ActivityHolder.activity.startActivity(new Intent(ActivityHolder.activity, FollowSimillerPeople_Activity.class).putExtra("lastindx", lastIndex));
        } else {
            // If the sign-up page is filled but the email is not verified, the flow resumes at
            // email OTP for the stored temporary email. Every other case where the user is not
            // logged in goes to the mobile screen.
            if (PrefUtils.isSignUpPageFilled(ActivityHolder.activity)) {
                if (!PrefUtils.isEmailOtpVerified(ActivityHolder.activity)) {
                    FanUtils.openEmailOtp(ActivityHolder.activity, PrefUtils.getTempEmail(ActivityHolder.activity));
                } else {
                    // The email is already verified, so the flow continues with the mobile step.
                    FanUtils.openMobileActivity(ActivityHolder.activity);
                }
            } else {
                FanUtils.openMobileActivity(ActivityHolder.activity);
            }
        }
    }
}
