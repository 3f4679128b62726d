/*
 * A FrameLayout that runs its own measure pass: it measures each visible child with margins, takes
 * the largest size plus padding, raises it to the suggested and foreground minimums, and resolves
 * it against the parent specs. Children with match-parent width or height are collected and
 * measured again with exact sizes once the layout's own size is known. If anything in this pass
 * throws, the stock FrameLayout measure runs instead.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class FrameLayoutFixed extends FrameLayout {

    /**
     * This list is refilled on every measure pass, so it holds only the match-parent children of
     * the current pass.
     */
    public final ArrayList<View> matchParentChildren = new ArrayList<>(1);

    public FrameLayoutFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks the final size for one dimension and ORs the child state's high byte into it. For
     * example, with default 200: EXACTLY 300 gives 300, AT_MOST 300 gives 200, AT_MOST 150 gives
     * 150 with a flag bit set, and an unspecified mode gives 200.
     */
    public static int resolveMeasureWithState(int defaultSize, int measureSpec, int childMeasureState) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);

        int size;
        switch(specMode) {
            case MeasureSpec.AT_MOST:
                size = 16777216;
                if (specSize < defaultSize) {
                    // The spec is smaller than what the content wants, so the spec size is used
                    // and the flag bit records that the content did not fit.
                    size = specSize | size;
                } else {
                    size = defaultSize;
                }
                break;
            case MeasureSpec.EXACTLY:
                size = specSize;
                break;
            default:
                size = defaultSize;
        }

        return size | childMeasureState & -16777216;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int measureMatchParentChildren = 0;

            int count = this.getChildCount();
            // This is true unless both modes equal the constant. Only then are match-parent
            // children worth a second pass.
            boolean measureMatchParentChildren1 = MeasureSpec.getMode(widthMeasureSpec) != 1073741824 || MeasureSpec.getMode(heightMeasureSpec) != 1073741824;
            this.matchParentChildren.clear();
            int maxHeight = 0;
            int maxWidth = 0;
            int childState = 0;

            for (int i = 0; i < count; ++i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                    childState = childState | child.getMeasuredWidth() & -16777216 | child.getMeasuredHeight() >> 16 & -256;
                    if (measureMatchParentChildren1 && (lp.width == -1 || lp.height == -1)) {
                        this.matchParentChildren.add(child);
                    }
                }
            }

            maxWidth += this.getPaddingLeft() + this.getPaddingRight();
            maxHeight += this.getPaddingTop() + this.getPaddingBottom();
            int maxHeight1 = Math.max(maxHeight, this.getSuggestedMinimumHeight());
            int maxWidth1 = Math.max(maxWidth, this.getSuggestedMinimumWidth());
            Drawable drawable = this.getForeground();
            if (drawable != null) {
                maxHeight1 = Math.max(maxHeight1, drawable.getMinimumHeight());
                maxWidth1 = Math.max(maxWidth1, drawable.getMinimumWidth());
            }

            this.setMeasuredDimension(resolveMeasureWithState(maxWidth1, widthMeasureSpec, childState), resolveMeasureWithState(maxHeight1, heightMeasureSpec, childState << 16));
            count = this.matchParentChildren.size();
            // The second pass runs only when two or more children were collected.
            if (count > 1) {
                for (measureMatchParentChildren = 0; measureMatchParentChildren < count; ++measureMatchParentChildren) {
                    View child = (View) this.matchParentChildren.get(measureMatchParentChildren);
                    MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();

                    int childWidthMeasureSpec;
                    int childHeightMeasureSpec;

                    if (p.width == -1) {
                        // Example: measured width 400, padding 10 and 10, margins 5 and 5 gives an
                        // exact width of 370.
                        childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight() - p.leftMargin - p.rightMargin,  MeasureSpec.EXACTLY );
                    } else {
                        // A dimension that is not match-parent is measured again from the parent
                        // spec in the usual way, minus padding and margins.
                        childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight() + p.leftMargin + p.rightMargin, p.width);
                    }

                    if (p.height == -1) {
                        childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom() - p.topMargin - p.bottomMargin, MeasureSpec.EXACTLY);
                    } else {
                        childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom() + p.topMargin + p.bottomMargin, p.height);
                    }

                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                }
            }
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
