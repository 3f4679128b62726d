/*
 * Maps animation progress t to 1 − e^(−10t)·cos(10t), a damped spring from 0 that overshoots 1,
 * then settles.
 */
package app.feed2;

import android.view.animation.Interpolator;

public final class SpringInterpolator implements Interpolator {
    
    @Override
    public final float getInterpolation(float t) {
        // Worked values: t=0 gives 0; t≈0.314, where cos(10t)=−1, gives about 1.043; t=1 gives
        // about 1.00004.
        return (float) ((Math.pow(Math.E, -t / 0.1) * -1) * Math.cos(10.0 * t) + 1);
    }
}
