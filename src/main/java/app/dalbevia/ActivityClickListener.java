/*
 * Handles a click with an action chosen by the position fixed at construction. Positions 0 and 1
 * both debounce the clicked view and then open the goal dialog on the stored activity. Any other
 * value opens the email OTP flow, using the temporary email read from preferences.
 */
package app.dalbevia;

import android.app.Activity;
import android.view.View;

import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int position;

    public ActivityClickListener(Activity activity2, int position2) {
        this.position = position2;
        this.activity = activity2;
    }
    @Override
    public void onClick(View view) {
        switch (position){
            case 0:
                Activity activity = this.activity;
                FanUtils.debounceClick(view);
                FanUtils.showGoalDialog(activity);
                break;
            case 1:
                Activity activity1 = this.activity;
                FanUtils.debounceClick(view);
                FanUtils.showGoalDialog(activity1);
                break;
            default:
                Activity activity2 = this.activity;
                PostTimelineViewHolder currentHolder = PostTimelineViewHolder.currentHolder;
                // The stored email is read through the same activity that the OTP flow opens on.
                FanUtils.openEmailOtp(activity2, PrefUtils.getTempEmail(activity2));
                break;

        }
    }
}
