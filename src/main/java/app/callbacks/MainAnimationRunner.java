/*
 * Moves the capsule animation onto the UI thread. When run from any thread, it wraps its six
 * values in a CapsuleAnimationRunner and passes that to runOnUiThread.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorberex.sportsfan.footballfan.MainActivity;

import app.models.EngagementAction;

public final class MainAnimationRunner implements Runnable {
    public final MainActivity mainActivity;
    public final Activity activity;
    public final LinearLayout container;
    public final EngagementAction engagement;
    public final Handler handler;
    public final FrameLayout frame;

    public MainAnimationRunner(Activity activity, Handler handler, FrameLayout frame, LinearLayout container, MainActivity mainActivity, EngagementAction engagement) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.container = container;
        this.engagement = engagement;
        this.handler = handler;
        this.frame = frame;
    }

    @Override
    public void run() {
        // runOnUiThread runs the runner at once when already on the UI thread and otherwise posts
        // it to the UI queue. This means this runner can be scheduled from a background thread.
        activity.runOnUiThread(new CapsuleAnimationRunner(activity, handler, frame, container, mainActivity, engagement));
    }
}
