package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorberex.sportsfan.footballfan.MainActivity;

import app.feed2.FanUtils;

/**
 * Removes a view from the activity's content frame and hides the banner. It touches views, so it
 * must run on the UI thread.
 */
public final class HideBannerTask implements Runnable {
    public final Activity activity;
    public final FrameLayout container;
    public final LinearLayout bannerView;

    public HideBannerTask(Activity activity, FrameLayout container, LinearLayout bannerView) {
        this.activity = activity;
        this.container = container;
        this.bannerView = bannerView;
    }

    @Override
    public final void run() {
        // Remove the overlay view and hide the banner
        int i = MainActivity.tabIndex;
        FanUtils.logDebug("::handler call 10 sec :");
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The index comes from the content frame's own child count, so the last view added to
        // it is removed, and nothing is removed when it has no children.
        int last = content.getChildCount() - 1;
        if (last >= 0) {
            content.removeViewAt(last);
        }
        bannerView.setVisibility(View.GONE);
    }
}
