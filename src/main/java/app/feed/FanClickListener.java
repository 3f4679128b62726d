/*
 * Forwards a tap on a fan result row's photo to the result adapter's listener as event 2, with the
 * position captured when the row was bound.
 */
package app.feed;

import android.view.View;

public class FanClickListener implements View.OnClickListener {
    public final FanResultAdapter adapter;
    public final int position;
    public FanClickListener(FanResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onChanged(2, position);
    }
}
