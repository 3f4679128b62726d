/*
 * A ListView that fires a load-more callback when the user scrolls to the last row. It sets itself
 * as its own scroll listener and sends each event on to any listener stored by
 * setOnScrollListener. A loading flag keeps onLoadMore from firing again until hideFooter resets
 * it and removes the footer.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorberex.sportsfan.footballfan.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public ListLoadMoreListener loadMoreListener;
    public boolean loading = false;
    public AbsListView.OnScrollListener scrollListener;
    public RelativeLayout footerView;
    public ProgressBar progressBar;
    public int scrollState;


    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (RelativeLayout) layoutInflater.inflate(R.layout.list_footer, this, false);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress_small);
        // Registers with super, because the override below only stores an outside listener.
        super.setOnScrollListener(this);
    }

    public interface ListLoadMoreListener {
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

        // If every row is already visible, nothing is left to load by scrolling.
        if (visibleItemCount == totalItemCount) {
            return;
        }

        // Example: first 20, visible 8, total 28 gives 28 >= 28, so the last row is on screen.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        // An idle state blocks the trigger, so only a scroll by the user starts a load.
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
            // Redraws all visible rows when scrolling settles.
            view.invalidateViews();
        }
        this.scrollState = scrollState;
        if (this.scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setOnLoadMoreListener(ListLoadMoreListener loadMoreListener) {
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
     * Clears loading so the next scroll to the end loads again. The footer is inflated unattached,
     * and removeFooterView here is the only place this class changes the list's footers.
     */
    public final void hideFooter() {
        loading = false;
        if (footerView != null) {
            removeFooterView(footerView);
        }
        progressBar.setVisibility(GONE);
    }
}
