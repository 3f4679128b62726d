/*
 * Holds the views of a pull-to-refresh list layout: the root RelativeLayout, a SwipeRefreshLayout,
 * a RecyclerView, a second RelativeLayout and an ImageView. The constructor only stores the five
 * references, which it takes in a different order from the fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyImage,
                            @NonNull RecyclerView itemList, @NonNull RelativeLayout contentLayout,
                            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns rootView, never contentLayout, even though both are RelativeLayouts.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
