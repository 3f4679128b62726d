/*
 * Holds the view references of one coin history row, so callers reach the title, amount, date and
 * divider views directly. The constructor only stores them, and getRoot returns the
 * RelativeLayout.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_coin_history, one row of CoinHistoryAdapter. */
public final class CoinHistoryBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView titleView;
    public final TextView amountView;
    public final TextView dateView;
    public final View dividerView;

    public CoinHistoryBinding(RelativeLayout rootView, TextView titleView, TextView amountView, TextView dateView, View dividerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.dividerView = dividerView;
    }

    /**
     * Covariant override: callers get the RelativeLayout root without casting from ViewBinding's
     * View.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
