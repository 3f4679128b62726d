/*
 * A click forwards only what was captured at construction, so the position is the one the row had
 * when it was bound, not its current adapter position. Kinds other than 3 throw
 * IllegalStateException.
 */
package common;

import android.view.View;

import app.feed.AllSearchNftsAdapter;

/**
 * R8-merged row click listener (adapter, bind-time position, kind). Kind 3: a row of
 * AllSearchNftsAdapter reports event 1 with its position to the adapter's listener, as the news
 * rows do (NewsClickListener).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    /**
     * The adapter's type must match the kind: kind 3 casts it to AllSearchNftsAdapter.
     */
    public PositionClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((AllSearchNftsAdapter) this.adapter).listener.onChanged(1, this.position);
                return;
            default:
                throw new IllegalStateException("PositionClickListener: no case " + this.kind);
        }
    }
}
