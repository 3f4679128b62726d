/*
 * Runs when a ripple animation on a MaterialRippleLayout ends. It resets the ripple radius and
 * alpha unless the layout is persistent, runs the stored click action when the layout delays
 * clicks, and always clears the child view's pressed state.
 */
package app.feed2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorberex.sportsfan.footballfan.utils.MaterialRippleLayout;

public final class RippleEndListener extends AnimatorListenerAdapter {

    public final Runnable endAction;

    public final MaterialRippleLayout layout;

    /**
     * The ClickAction is kept as a plain Runnable.
     */
    public RippleEndListener(MaterialRippleLayout layout, MaterialRippleLayout.ClickAction endAction) {
        this.layout = layout;

        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.layout.persistent) {
            this.layout.setRadius(0.0F);
            this.layout.setRippleAlpha(this.layout.defaultRippleAlpha);
        }

        Runnable endAction = this.endAction;
        // A null action, or delayClick being false, skips the run.
        if (endAction != null && this.layout.delayClick) {
            endAction.run();
        }

        this.layout.childView.setPressed(false);
    }

}
