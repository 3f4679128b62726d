/*
 * On gaining focus the widget's b is called only while its flag w is false; on losing focus c is
 * called every time.
 */
package app.listeners;

import android.view.View;

import com.stripe.android.view.CardMultilineWidget;

public final class CardWidgetFocusToggleListener implements View.OnFocusChangeListener {

    public final CardMultilineWidget widget;

    public CardWidgetFocusToggleListener(CardMultilineWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CardMultilineWidget w = widget;
        if (hasFocus) {
            if (!w.w) {
                w.b();
            }
        } else {
            w.c();
        }
    }
}
