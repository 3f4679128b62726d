/*
 * Animator listener that copies each animated float into a SmoothCheckBox's animValue and posts an
 * invalidate, so the box redraws at that progress.
 */
package app.chat;

import android.animation.ValueAnimator;

import com.lorberex.sportsfan.footballfan.views.SmoothCheckBox;

public final class CheckBoxAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxAnimUpdater(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        checkBox.animValue = (Float) valueAnimator.getAnimatedValue();
        checkBox.postInvalidate();
    }

}
