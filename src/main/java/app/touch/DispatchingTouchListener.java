/*
 * Touch listener that routes events by type: 0 and 1 go to static handlers, and any other value
 * stops parent views from intercepting the gesture.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

import feed.ItemListAdapter;

public final class DispatchingTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public DispatchingTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        int kind = this.type;
        if (kind == 0) {
            handled = InMobiAdActivity.b((InMobiAdActivity) this.target, view, event);
        } else if (kind != 1) {
            ((ItemListAdapter.ItemClickHolder) this.target).owner.binding.content.container.requestDisallowInterceptTouchEvent(true);
            handled = false;
        } else {
            handled = m3_2.b((m3_2) this.target, view, event);
        }
        return handled;
    }

}
