/*
 * Shows a banner view when run. The constructor stores the view with an action, and for action 20
 * run moves the banner into the static AdHelperService.adContainer, makes that container visible
 * and logs; other actions do nothing. The container is read at run time, so whichever container is
 * set at that moment receives the banner.
 */
package androidx.lifecycle;

import android.view.View;
import android.view.ViewGroup;

import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

/* Runs one of the app's outlined single-argument actions, selected by the action index. */
public final class PlayWireBannerStep implements Runnable {
    /** Selects the branch in run(); the project posts 20 (show a PlayWire banner) from AdHelperService. */
    public final int c;
    /** The bound value; its cast type depends on c. */
    public final Object d;

    public PlayWireBannerStep(Object target, int action) {
        this.c = action;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 20:
                // Shows the PlayWire banner (bound value) in the shared ad container, as its only
                // child; a banner still held by an earlier container is detached first.
                View banner = (View) this.d;
                ViewGroup container = AdHelperService.adContainer;
                // With no container set, the banner stays where it is, still attached to any
                // earlier parent, and nothing is logged.
                if (container == null) {
                    return;
                }
                // A view can have only one parent, and addView throws IllegalStateException for a
                // banner that is still attached elsewhere.
                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(banner);
                FanUtils.logDebug("AdHelperService::PlayWire banner shown");
                return;
            default:
                return;
        }
    }
}
