/*
 * Keeps two shared animation objects, configured once in the static block. play and startAnimation
 * run the pulse on a view; a null view is ignored.
 */
package app.feed2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** Tap feedback shared by buttons: a short fade (click) and a short grow-and-back (pulse). */
public final class AnimationPresets {
    public static final AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.6f);
    public static final ScaleAnimation pulseAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    static {
        // With one reverse repeat, the pulse grows to 110% around the view's centre for 150 ms,
        // then shrinks back for 150 ms, 300 ms in all.
        clickAnimation.setDuration(150);
        pulseAnimation.setDuration(150);
        pulseAnimation.setRepeatCount(1);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
    }

    private AnimationPresets() {
    }

    public static void startAnimation(View view) {
        if (view != null) {
            view.startAnimation(pulseAnimation);
        }
    }

    public static void play(View view) {
        startAnimation(view);
    }
}
