/*
 * A ViewPager that swallows the IllegalArgumentException its touch interception can throw and
 * carries on.
 */
package com.lorberex.sportsfan.footballfan.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The media pagers' ViewPager. Pages hold zoomable images whose multi-touch gestures can make
 * ViewPager's intercept throw "pointerIndex out of range"; such a touch is simply not intercepted.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the gesture with the page's own view, so the zoom goes on
            // and that event is not treated as a swipe.
            return false;
        }
    }
}
