/*
 * Forwards a tap on a list row to whoever owns the row, chosen by mode. Mode 0 casts the adapter
 * to a feed adapter host and gives the position and the host's items to its fragment. Any other
 * mode casts it to a search adapter and reports action 2 for the position to that adapter's
 * listener.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.AllSearchPostsAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int mode;

    public AdapterClickListener(RecyclerView.Adapter object, int index, int mode) {
        this.mode = mode;
        this.adapter = object;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0: {
                var host = ((NftPostFragment.FeedAdapterHost)this.adapter);
                host.fragment.handleAction(this.position, host.items);
                return;
            }
            default: {
                var searchAdapter = ((AllSearchPostsAdapter)this.adapter);
                searchAdapter.listener.onItemAction(2, this.position);
            }
        }
    }
}
