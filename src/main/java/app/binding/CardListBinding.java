/*
 * Holds direct references to the views of a list screen, with a relative layout as the root. The
 * views are a title, a card with two text lines and an image, a progress bar, a nested scroll
 * view, a swipe-to-refresh container, a recycler list and an empty-state text. The constructor
 * only assigns each argument to its final field, so the caller must locate every view beforehand.
 * getRoot hands back the relative layout as the view-binding root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {

    /**
     * Parameter names differ from field names, so the mapping is by position: titleText goes to
     * pageTitle, text_store to subtitle, textstore2 to description, imgspecialoffer to avatarImage
     * and emptyView to emptyText.
     */
    public CardListBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText, @NonNull CardView cardView, @NonNull TextView text_store, @NonNull TextView textstore2, @NonNull ImageView imgspecialoffer, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootLayout = rootLayout;
        this.pageTitle = titleText;
        this.cardContainer = cardView;
        this.subtitle = text_store;
        this.description = textstore2;
        this.avatarImage = imgspecialoffer;
        this.progressBar = progressBar;
        this.scrollContainer = scrollView;
        this.swipeRefresh = swipeRefreshLayout;
        this.recyclerList = recyclerView;
        this.emptyText = emptyView;
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView pageTitle;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView emptyText;

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same relative layout passed in as rootLayout.
        return rootLayout;
    }

}
