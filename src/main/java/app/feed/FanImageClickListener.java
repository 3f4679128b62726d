/*
 * Forwards a tap on a fan card to the list adapter's listener as event 1, with the position
 * captured when the card was bound.
 */
package app.feed;

import android.view.View;

public class FanImageClickListener  implements View.OnClickListener {
    public final FanListAdapter adapter;
    public final int position;
    public FanImageClickListener(FanListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onChanged(1, position);
    }
}
