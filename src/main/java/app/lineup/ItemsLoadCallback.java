/*
 * Replaces a MatchListFragment's items with a loaded list, then posts work to the UI thread.
 */
package app.lineup;

import java.util.ArrayList;

import loaders.ItemsLoader;

public final  class ItemsLoadCallback implements ItemsLoader.Listener {
    public final MatchListFragment fragment;

    public ItemsLoadCallback(MatchListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemsLoaded(final ArrayList items) {
        fragment.items.clear();
        fragment.items.addAll(items);
        // Skipped when there is no adapter or the fragment is detached; the items are still
        // replaced.
        if (fragment.adapter != null && fragment.getActivity() != null && fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new androidx.compose.ui.platform.h_2(this, 20));
        }

    }
}
