/*
 * A FloatingActionButton carrying the colour and state fields that the chat composer reads and
 * writes. animateStateChange runs two animations at once. One is a 150 ms ValueAnimator from 0 to
 * 100 whose frames go to SendButtonAnimationListener. The other is a scale dip to 0.8 and back, in
 * two 75 ms halves.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.chat.SendButtonAnimationListener;

/**
 * The chat composer's send button. currentState is 1 while the input is empty and 2 once it holds
 * text (ChatInputWatcher sets it); a change of state plays a short pop when animationEnabled is set.
 */
public class SendButton extends FloatingActionButton {
    public int color;
    public boolean animationEnabled = true;
    public int currentState = 1;

    public SendButton(Context context) {
        super(context);
    }

    public SendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * It checks neither animationEnabled nor currentState itself; the caller decides when to call
     * it.
     */
    public void animateStateChange() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(150);
        animator.addUpdateListener(new SendButtonAnimationListener(this));
        animator.start();
        animate().scaleX(0.8f).scaleY(0.8f).setDuration(75)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(75).start())
                .start();
    }
}
