/*
 * Inflates fragment_merchandise and looks up all its views once, so the fragment reaches them
 * through fields instead of repeated findViewById calls. LayoutFilter groups the cart button with
 * its badge inside the included layoutFilter view. The binding holds no state beyond these
 * references and changes none of them.
 */
package gd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.LoadMoreGridView;

/**
 * View binding of fragment_merchandise (MerchandiseFragment): the search bar with its search,
 * close, sort and filter icons, the cart button (layoutFilter), the category home (scrollView
 * with categoryContainer) and the product results grid with its count, no-results text, autocomplete results list
 * and load-more row.
 */
public final class FragmentMerchandiseBinding implements ViewBinding {
    public final View rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final EditText searchInput;
    public final TextView imgSearch;
    public final ImageView imgCloseSearch;
    public final TextView imgSort;
    public final TextView imgFilter;
    public final LayoutFilter layoutFilter;
    public final NestedScrollView scrollView;
    public final LinearLayout categoryContainer;
    public final ImageView imgLoading;
    public final TextView txtItemCount;
    public final TextView txtNoResults;
    public final RecyclerView sortRecycler;
    public final LoadMoreGridView productGrid;
    public final LinearLayout loadMoreLayout;

    /**
     * findViewById returns null for an id the layout lacks, so each field is only as present as
     * its view in fragment_merchandise.
     */
    private FragmentMerchandiseBinding(View root) {
        rootView = root;
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        searchInput = root.findViewById(R.id.searchInput);
        imgSearch = root.findViewById(R.id.imgSearch);
        imgCloseSearch = root.findViewById(R.id.imgCloseSearch);
        imgSort = root.findViewById(R.id.imgSort);
        imgFilter = root.findViewById(R.id.imgFilter);
        // The nested class looks its views up under the layoutFilter view. If the layout lacks
        // that id, its constructor fails on a null root.
        layoutFilter = new LayoutFilter(root.findViewById(R.id.layoutFilter));
        scrollView = root.findViewById(R.id.scrollView);
        categoryContainer = root.findViewById(R.id.categoryContainer);
        imgLoading = root.findViewById(R.id.imgLoading);
        txtItemCount = root.findViewById(R.id.txtItemCount);
        txtNoResults = root.findViewById(R.id.txtNoResults);
        sortRecycler = root.findViewById(R.id.sortRecycler);
        productGrid = root.findViewById(R.id.productGrid);
        loadMoreLayout = root.findViewById(R.id.loadMoreLayout);
    }

    public static FragmentMerchandiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching still applies the parent's layout
        // parameters from the XML root.
        View root = inflater.inflate(R.layout.fragment_merchandise, parent, false);
        if (attachToParent) {
            // Attaching is done here instead of by the inflater. A caller that passes true must
            // pass a non-null parent.
            parent.addView(root);
        }
        return new FragmentMerchandiseBinding(root);
    }

    @Override
    public View getRoot() {
        // The root from inflate, so the fragment can return it from onCreateView.
        return rootView;
    }

    /** The cart button of the search bar with the badge that counts the cart's items. */
    public static final class LayoutFilter {
        public final View root;
        public final TextView filterButton;
        public final LinearLayout badgeLayout;
        public final TextView badgeCount;

        /**
         * root must be non-null. The three lookups search only inside it, so the same ids
         * elsewhere in the fragment are not matched.
         */
        LayoutFilter(View root) {
            this.root = root;
            filterButton = root.findViewById(R.id.cartButton);
            badgeLayout = root.findViewById(R.id.cartBadgeLayout);
            badgeCount = root.findViewById(R.id.cartBadgeCount);
        }
    }
}
