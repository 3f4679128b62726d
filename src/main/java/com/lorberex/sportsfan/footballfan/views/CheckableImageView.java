/*
 * A RelativeLayout that can be checked and paints a state-list drawable over its children. The
 * drawable comes from styled attributes at construction time. Changing the checked flag refreshes
 * the drawable state, which selects the drawable's matching image, and dispatchDraw then paints it
 * across the whole view.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.lorberex.sportsfan.footballfan.R;

public class CheckableImageView extends RelativeLayout implements Checkable {
    /**
     * This is the extra state merged into the drawable state while the view is checked.
     */
    public static final int[] CHECKED_STATE_SET = {16842912};
    public boolean checked;
    public StateListDrawable stateDrawable;

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is read as the drawable, so the styleable is expected to hold it first. A
        // drawable that is not a StateListDrawable fails this cast.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.singleAndroidAttrId, R.attr.checkableStyle, R.style.videoItem_checkableStyle);
        this.stateDrawable = (StateListDrawable) typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        StateListDrawable drawable = this.stateDrawable;
        if (drawable != null) {
            // The overlay is not a background or foreground, so the view does not forward state to
            // it; this does so by hand and redraws.
            drawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so the checked state fits when it is merged in.
        int[] state = CheckableImageView.super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the overlay lands on top, stretched to the canvas size.
        CheckableImageView.super.dispatchDraw(canvas);
        StateListDrawable drawable = this.stateDrawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            this.stateDrawable.draw(canvas);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a real change avoids needless state rebuilds and redraws.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }
}
