/*
 * Holds the views of a list screen: a RelativeLayout root with a card, an image, a ListView and a
 * swipe-to-refresh container. All are passed in by the caller and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ListFragmentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Nothing is looked up here, so the caller must supply views from one inflated layout;
     * rootLayout is the view that getRoot returns.
     */
    public ListFragmentBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView cardView,
                               @NonNull ImageView imageView, @NonNull ListView listView,
                               @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
