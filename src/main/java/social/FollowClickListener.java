/*
 * Handles a tap on a fan update row's follow button. The sign-in state from PrefUtils is checked
 * first, and only a signed-in user reaches the switch. The switch casts holder to the row type for
 * kind, logs the button's current label, and starts that row's FollowUserTask with the bound
 * position.
 */
package social;

import android.app.Activity;
import android.view.View;

import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

/**
 * R8-merged follow button listener of the fan update rows: kind 1 is an NFT post row
 * (FanUpdateViewHolder2), kind 2 a post row (PostFanUpdateViewHolder). A signed-in user follows or
 * unfollows the poster of the row at position; a user whose sign-up waits for the email code goes
 * to the code screen, anyone else to mobile sign-in.
 */
public final class FollowClickListener implements View.OnClickListener {
    public final Object holder;
    public final Activity activity;
    public final int position;
    public final int kind;

    public FollowClickListener(Object holder, Activity activity, int position, int kind) {
        this.holder = holder;
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!PrefUtils.isLoggedIn(activity)) {
            // A user who filled in the sign-up page but has not verified the email code goes back
            // to the code screen, with the saved temporary email.
            if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
            } else {
                FanUtils.openMobileActivity(activity);
            }
            return;
        }
        switch (kind) {
            case 1: {
                FanUpdateViewHolder2 row = (FanUpdateViewHolder2) holder;
                FanUtils.logFollow(row.followButton.getText().toString());
                // FollowUserTask is an inner class, so it is created through row and bound to that
                // holder instance.
                row.new FollowUserTask().execute(position);
                return;
            }
            case 2: {
                PostFanUpdateViewHolder row = (PostFanUpdateViewHolder) holder;
                FanUtils.logFollow(row.followButton.getText().toString());
                row.new FollowUserTask().execute(position);
                return;
            }
            default:
                // Kinds other than 1 and 2 throw, and a holder whose type does not match kind
                // fails the cast above.
                throw new IllegalStateException("FollowClickListener: no case " + kind);
        }
    }
}
