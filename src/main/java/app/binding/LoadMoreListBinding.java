/*
 * Plain view-binding holder for a list screen. The constructor stores the root, card, title,
 * LoadMoreListView and swipe-refresh views as final fields, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.views.LoadMoreListView;

public final class LoadMoreListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView title;

    @NonNull
    public final LoadMoreListView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public LoadMoreListBinding(@NonNull RelativeLayout root, @NonNull CardView card,
            @NonNull TextView title, @NonNull LoadMoreListView listView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        // No null checks run here, because the @NonNull marks only guide tools, so callers must
        // pass real views.
        this.root = root;
        this.card = card;
        this.title = title;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
