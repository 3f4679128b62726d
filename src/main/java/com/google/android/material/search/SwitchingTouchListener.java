/*
 * Routes a view's touch events to one of three handlers chosen by the kind given at construction.
 * Kind 0 forwards to SearchView.onContentTouch and kind 1 to AdTouchHandler.onTouch, and their
 * return value decides whether the event is consumed. Any other kind treats the target as an
 * ActivityHolder.ItemClickHolder and only blocks parent interception.
 */
package com.google.android.material.search;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.AdTouchHandler;

import app.velvetia.ActivityHolder;

public final class SwitchingTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public SwitchingTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return SearchView.onContentTouch((SearchView) this.target, view, motionEvent);
            case 1:
                return AdTouchHandler.onTouch((AdTouchHandler) this.target, view, motionEvent);

            default:

                // Needs the chain owner, host and binding to be non-null; the flag is set again on
                // every event of the gesture that reaches this listener.
                ActivityHolder.ItemClickHolder clickHolder = (ActivityHolder.ItemClickHolder) this.target;

                // Keep the container's parents from intercepting this touch sequence
                clickHolder.owner.host.binding.container.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // including click detection, still runs after this listener.
                return false;
        }
    }
}
