/*
 * A scrolling view that fires a load-more callback when the user scrolls to the end. It sets
 * itself as its own scroll listener and sends every event on to a listener stored through the
 * overridden setOnScrollListener. The loading flag lets onLoadMore fire only once per batch until
 * hideFooter clears it.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import chat.FanUpdateFragment;

import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;
import java.util.Objects;

public class LoadMoreGridView extends FanUpdateFragment implements AbsListView.OnScrollListener {

    public OnLoadMoreListener loadMoreListener;
    public boolean loading = false;
    public AbsListView.OnScrollListener scrollListener;
    public RelativeLayout footerView;
    public ProgressBar progressBar;
    /**
     * This is the last scroll state reported, used so that loading starts only while the user is
     * scrolling.
     */
    public int scrollState;

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (RelativeLayout) layoutInflater.inflate(R.layout.list_footer, this, false);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress_small);
        // Registers with super, because this class's own setOnScrollListener only stores an
        // outside listener and would not hook into the view.
        super.setOnScrollListener(this);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
        if (loadMoreListener == null) {
            return;
        }

        // When every item already fits on screen there is nothing more to reveal, so no load
        // starts.
        if (visibleItemCount == totalItemCount) {
            return;
        }

        // Example: first 10, visible 5, total 15 gives 15 >= 15, which means the last item is
        // showing.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        // Requiring a scroll state other than idle keeps layout passes and adapter changes from
        // starting a load without a user scroll.
        if (!loading && loadMore && scrollState != SCROLL_STATE_IDLE) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Redraws all visible rows once scrolling stops.
            view.invalidateViews();
        }
        this.scrollState = scrollState;
        if (this.scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

    }

    /**
     * Call this when a batch has loaded, so the next scroll to the end can fire onLoadMore again.
     */
    public final void hideFooter() {
        loading = false;
        footerView.setVisibility(GONE);
        if (footerView != null && this.items.size() > 0) {
            ListAdapter listAdapter = getAdapter();
            if (listAdapter != null) {
                // The adapter must be an UpdateAdapter, or this cast fails.
                FanUpdateFragment.UpdateAdapter adapter = ((FanUpdateFragment.UpdateAdapter) listAdapter);
                // every adapter entry must be present
                for (int i = 0; i < adapter.items.size(); i++) {
                    // A null entry throws NullPointerException here.
                    Objects.requireNonNull(adapter.items.get(i));
                }
            }
            ArrayList<FanUpdateFragment.UpdateItem> items = this.items;
            // every item must be present
            for (int i = 0, n = items.size(); i < n; i++) {
                Objects.requireNonNull(items.get(i));
            }
        }
        progressBar.setVisibility(GONE);
    }
}
