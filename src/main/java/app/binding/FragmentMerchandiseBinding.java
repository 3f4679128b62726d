/*
 * Holds direct references to the views of a merchandise screen layout, so callers can reach them
 * without lookups. The constructor only assigns the sixteen references it is given, and getRoot
 * returns the top-level ConstraintLayout. Nothing here inflates, finds or checks views, so whoever
 * constructs it must pass the matching views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.views.LoadMoreGridView;

public final class FragmentMerchandiseBinding implements ViewBinding {

    /**
     * Unlike the other fields, this is the top view rather than a child, and getRoot exposes it as
     * a plain View.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView filterIcon;

    /**
     * The field is typed as the app's own LoadMoreGridView, so the view passed in must be that
     * class or a subclass of it.
     */
    @NonNull
    public final LoadMoreGridView gridView;

    @NonNull
    public final LinearLayout merchandiseContent;

    @NonNull
    public final RelativeLayout progressContainer;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView sortIcon;

    @NonNull
    public final NestedScrollView toolbarContainer;

    /**
     * Holds a LayoutFilterBinding object rather than a view, so the views that object covers are
     * reached through this field.
     */
    @NonNull
    public final LayoutFilterBinding toolbarLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, and each argument is stored in the field
     * of the same name. Callers passing several ImageViews must therefore match them by position
     * with care, because swapping two of the same type still compiles.
     */
    public FragmentMerchandiseBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull NestedScrollView toolbarContainer,
                                      @NonNull EditText searchInput,
                                      @NonNull LoadMoreGridView gridView,
                                      @NonNull ImageView backIcon, @NonNull ImageView emptyIcon,
                                      @NonNull ImageView filterIcon, @NonNull ImageView searchIcon,
                                      @NonNull ImageView sortIcon,
                                      @NonNull LayoutFilterBinding toolbarLayout,
                                      @NonNull LinearLayout merchandiseContent,
                                      @NonNull RelativeLayout progressContainer,
                                      @NonNull SwipeRefreshLayout refreshLayout,
                                      @NonNull RecyclerView resultList,
                                      @NonNull TextView emptyText,
                                      @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.filterIcon = filterIcon;
        this.gridView = gridView;
        this.merchandiseContent = merchandiseContent;
        this.progressContainer = progressContainer;
        this.refreshLayout = refreshLayout;
        this.resultList = resultList;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.sortIcon = sortIcon;
        this.toolbarContainer = toolbarContainer;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
    }

    /**
     * Returns the rootView given to the constructor, which is the object ViewBinding users treat
     * as the layout's top view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
