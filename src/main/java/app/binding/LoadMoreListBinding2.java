/*
 * Groups the views of a list screen: a root RelativeLayout, a TextView, a LoadMoreListView, a
 * LinearLayout and a SwipeRefreshLayout. The constructor stores exactly what the caller passes,
 * and getRoot returns the root so the caller can attach it or set it as content.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.views.LoadMoreListView;

public final class LoadMoreListBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LoadMoreListView listView;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments map one to one onto the fields in this order; no lookup or null check happens here
     * beyond the annotations.
     */
    public LoadMoreListBinding2(@NonNull RelativeLayout rootView, @NonNull TextView textView, @NonNull LoadMoreListView loadMoreListView, @NonNull LinearLayout linearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = rootView;
        this.emptyView = textView;
        this.listView = loadMoreListView;
        this.progressLayout = linearLayout;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
