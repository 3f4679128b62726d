/*
 * Animator listener that stores each animated fraction on a SmoothCheckBox, blends the box's start
 * and end colors by that fraction into currentColor, and posts an invalidate so the new color is
 * drawn.
 */
package app.chat;

import android.animation.ValueAnimator;

import com.lorberex.sportsfan.footballfan.views.SmoothCheckBox;

public final class CheckBoxColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxColorUpdater(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        checkBox.colorFraction = (Float) valueAnimator.getAnimatedValue();
        checkBox.currentColor = SmoothCheckBox.blendColor(checkBox.colorFraction, checkBox.startColor, checkBox.endColor);
        checkBox.postInvalidate();
    }
}
