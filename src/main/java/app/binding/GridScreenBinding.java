/*
 * Holds references to the views of a grid screen: a toolbar, a pull-to-refresh wrapper, a
 * load-more grid and several text views. The constructor assigns the eleven references it
 * receives, and getRoot returns the RelativeLayout root. No lookup or validation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.views.LoadMoreGridView;

public final class GridScreenBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LoadMoreGridView gridView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds a LayoutFilterBinding object, not a view; the Toolbar view is kept separately in the
     * toolbar field.
     */
    @NonNull
    public final LayoutFilterBinding toolbarContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in a different order from the fields, and each is stored in the field of
     * the same name. There are no checks beyond the declared parameter types, and three
     * RelativeLayout parameters sit side by side, so a positional mix-up would still compile.
     */
    public GridScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView countText,
                             @NonNull LoadMoreGridView gridView, @NonNull ImageView backButton,
                             @NonNull RelativeLayout container,
                             @NonNull LayoutFilterBinding toolbarContainer,
                             @NonNull RelativeLayout contentContainer,
                             @NonNull SwipeRefreshLayout refreshLayout,
                             @NonNull Toolbar toolbar, @NonNull TextView emptyText,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.countText = countText;
        this.contentContainer = contentContainer;
        this.emptyText = emptyText;
        this.gridView = gridView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
