/*
 * Sends a tap on a news search row to NewsSearchAdapter's listener as event 1, with the row's
 * bind-time position.
 */
package app.feed;

import android.view.View;

public class NewsClickListener implements View.OnClickListener {
    public final NewsSearchAdapter owner;
    public final int position;

    public NewsClickListener(NewsSearchAdapter newsSearchAdapter, int position) {
        this.owner = newsSearchAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onChanged(1, position);
    }
}
