/*
 * Forwards each frame of a ValueAnimator to SearchBarAnimationHelper.onBackgroundAnimationUpdate.
 * It passes the shape drawable and view captured at construction, so one animator drives both a
 * search bar's background drawable and its view from a single update callback.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class SearchBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialShapeDrawable shapeDrawable;
    public final View view;

    public SearchBarUpdateListener(View view, MaterialShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SearchBarAnimationHelper.onBackgroundAnimationUpdate(this.shapeDrawable, this.view, valueAnimator);
    }
}
