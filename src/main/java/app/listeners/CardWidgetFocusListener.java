package app.listeners;

import android.view.View;

import com.stripe.android.view.CardMultilineWidget;

/**
 * Keeps the widget it was built with, but onFocusChange never reads it.
 */
public final class CardWidgetFocusListener implements View.OnFocusChangeListener {

    public final CardMultilineWidget widget;

    public CardWidgetFocusListener(CardMultilineWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // nothing to do when the field gains or loses focus
    }
}
