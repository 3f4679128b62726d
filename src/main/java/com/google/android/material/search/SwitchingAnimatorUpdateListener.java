/*
 * Routes each ValueAnimator frame to one of two animation helpers, chosen once by the kind given
 * at construction. Kind 0 updates a View through SearchBarAnimationHelper, and any other kind
 * updates a DrawerArrowDrawable through SearchViewAnimationHelper. The target is held as Object,
 * so its type is checked only by the cast made on each frame.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class SwitchingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SwitchingAnimatorUpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                SearchBarAnimationHelper.onViewAnimationUpdate(valueAnimator, (View) this.target);
                break;
            default:
                // A target that isn't a DrawerArrowDrawable fails here with ClassCastException on
                // the first animation frame, not when the listener is built.
                DrawerArrowDrawable drawerArrowDrawable = (DrawerArrowDrawable) this.target;
                SearchViewAnimationHelper.onDrawerArrowAnimationUpdate(drawerArrowDrawable, valueAnimator);
                break;
        }
    }
}
