/*
 * Click handler that toggles a SmoothCheckBox and starts its animations. After the toggle, a newly
 * checked box runs a fade, a bounce and a delayed runnable, and a newly unchecked box runs a color
 * animation and a bounce.
 */
package app.chat;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorberex.sportsfan.footballfan.views.SmoothCheckBox;

public final class SmoothCheckBoxClickListener implements View.OnClickListener {
    public final SmoothCheckBox checkBox;

    public SmoothCheckBoxClickListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Toggling first means isChecked below reports the new state; the tick is then reset so it
        // is redrawn from zero.
        this.checkBox.toggle();
        SmoothCheckBox box = this.checkBox;
        box.tickDrawn = false;
        box.tickProgress = 0.0f;
        if (box.isChecked()) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            // This is integer division, so an animDuration of 250 gives 250 / 3 = 83, then 166 ms.
            valueAnimator.setDuration(box.animDuration / 3 * 2);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new CheckBoxFadeUpdater(box));
            valueAnimator.start();
            // The values 1, 0.8 and 1 make the bounce shrink and return over the whole duration.
            valueAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
            valueAnimator.setDuration(box.animDuration);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new CheckBoxBounceUpdater(box));
            valueAnimator.start();
            // Delayed by the full duration, so it starts when the bounce ends.
            box.postDelayed(new CheckBoxShowRunnable(box), box.animDuration);
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration(box.animDuration);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new CheckBoxColorUpdater(box));
            valueAnimator.start();
            valueAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
            valueAnimator.setDuration(box.animDuration);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new CheckBoxAnimUpdater(box));
            valueAnimator.start();
        }
    }
}
