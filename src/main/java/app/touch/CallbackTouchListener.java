/*
 * Touch listener that forwards each event to one of two static handlers chosen by type, and
 * returns that handler's result as the consumed flag.
 */
package app.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

public final class CallbackTouchListener implements View.OnTouchListener {
    public final int type;
    public final KeyEvent.Callback callback;

    public CallbackTouchListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Type 0 needs the activity class as callback and any other value an m3_2; a mismatch
        // throws ClassCastException.
        if (this.type != 0) {
            return m3_2.d((m3_2) this.callback, view, event);
        }
        return InMobiAdActivity.c((InMobiAdActivity) this.callback, view, event);
    }

}
