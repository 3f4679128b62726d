/*
 * Shows an engagement capsule on MainActivity once. The first run makes the container visible,
 * slides it in with an animation that lasts the engagement's duration, and schedules
 * HideBannerTask ten seconds later. isDeepLinkHandled on MainActivity acts as the shared guard, so
 * later runs do nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;

import app.feed2.FanUtils;
import app.models.EngagementAction;

public final class CapsuleAnimationRunner implements Runnable {
    public final MainActivity mainActivity;
    public final LinearLayout container;
    public final Activity activity;
    public final EngagementAction engagement;
    public final Handler handler;
    public final FrameLayout frame;

    public CapsuleAnimationRunner(Activity activity, Handler handler, FrameLayout frame, LinearLayout container, MainActivity mainActivity, EngagementAction engagement) {
        this.mainActivity = mainActivity;
        this.container = container;
        this.activity = activity;
        this.engagement = engagement;
        this.handler = handler;
        this.frame = frame;
    }

    @Override
    public void run() {
        if (!mainActivity.isDeepLinkHandled) {
            container.setVisibility(View.VISIBLE);
            // The flag is set before the animation is tried, so even a failed animation cannot let
            // the capsule show a second time.
            mainActivity.isDeepLinkHandled = true;
            // An animation error is only printed. The container stays visible and the hide task
            // below is still scheduled.
            try {
                FanUtils.logDebug(":::MainActivity::ViewCapsuleEngagementAnimationEventAfterTime::");
                Animation fragments_fromtop = AnimationUtils.loadAnimation(activity, R.anim.fragments_fromtop);
                fragments_fromtop.setDuration(engagement.duration);
                container.startAnimation(fragments_fromtop);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The 10000 ms delay counts from when the animation starts, so a 3000 ms engagement
            // duration leaves about 7 seconds with the capsule fully shown.
            handler.postDelayed(new HideBannerTask(activity, frame, container), 10000);
        }
    }
}
