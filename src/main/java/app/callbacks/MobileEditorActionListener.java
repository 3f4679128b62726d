/*
 * Editor action handler for the mobile screen. It hides the keyboard and reports the event handled
 * when the Done action fires. Every other action returns false, so default handling still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.feed2.FanUtils;

import com.lorberex.sportsfan.footballfan.MobileActivity;

/**
 * OnEditorActionListener used in {@code MobileActivity}.
 */
public final class MobileEditorActionListener implements TextView.OnEditorActionListener {
    public final MobileActivity activity;

    public MobileEditorActionListener(MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;
        if (i == EditorInfo.IME_ACTION_DONE) {
            FanUtils.hideKeyboard(activity);
            handled = true;
        }
        return handled;
    }
}
