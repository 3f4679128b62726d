/*
 * Per-frame update listener for a SendButton animation; on each frame it reads the animator's
 * current value and the button's color. The cast requires an animator that produces Integer
 * values, such as one made with ofInt or ofArgb.
 */
package app.chat;

import android.animation.ValueAnimator;

import com.lorberex.sportsfan.footballfan.views.SendButton;

public final class SendButtonAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SendButton sendButton;

    public SendButtonAnimationListener(SendButton sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
        int color = this.sendButton.color;
        animatedValue.intValue();
    }
}
