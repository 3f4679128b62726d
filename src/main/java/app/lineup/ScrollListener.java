/*
 * Hides a search field's text cursor each time the view it listens to scrolls; nothing here makes
 * the cursor visible again.
 */
package app.lineup;

import android.view.View;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final MerchandiseFragment fragment;

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            // The scroll offsets are ignored, so any change hides the cursor.
            fragment.binding.searchInput.setCursorVisible(false);
}
    public ScrollListener(MerchandiseFragment fragment) {
        this.fragment = fragment;
    }
}
