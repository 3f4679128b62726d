/*
 * Runnable that marks a SmoothCheckBox as shown and posts an invalidate so it redraws in that
 * state.
 */
package app.chat;

import com.lorberex.sportsfan.footballfan.views.SmoothCheckBox;

public final class CheckBoxShowRunnable implements Runnable {
    public final SmoothCheckBox checkBox;

    public CheckBoxShowRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        checkBox.shown = true;
        checkBox.postInvalidate();
    }

}
