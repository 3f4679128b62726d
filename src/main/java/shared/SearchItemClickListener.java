/*
 * Dispatches a click by kind. Kind 1 casts adapter to AllSearchPostsAdapter and calls its
 * listener's onChanged with event 1 and the position captured when the row was bound. Any other
 * kind throws IllegalStateException, and an adapter of the wrong type fails the cast.
 */
package shared;

import android.view.View;

import app.feed.AllSearchPostsAdapter;

/**
 * R8-merged row click listener (adapter, bind-time position, kind). Kind 1: a row of
 * AllSearchPostsAdapter reports event 1 with its position to the adapter's listener, as the news
 * rows do (NewsClickListener).
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    public SearchItemClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ((AllSearchPostsAdapter) this.adapter).listener.onChanged(1, this.position);
                return;
            default:
                throw new IllegalStateException("SearchItemClickListener: no case " + this.kind);
        }
    }
}
