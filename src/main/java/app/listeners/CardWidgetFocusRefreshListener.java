package app.listeners;

import android.view.View;

import com.stripe.android.view.CardMultilineWidget;

/**
 * Stores the widget passed in, yet focus events never touch it.
 */
public final class CardWidgetFocusRefreshListener implements View.OnFocusChangeListener {

    public final CardMultilineWidget widget;

    public CardWidgetFocusRefreshListener(CardMultilineWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // nothing to do when the field gains or loses focus
    }
}
