/*
 * Builds a typed view holder for a feed screen with a toolbar, a card with a title text and a
 * header image, a progress bar, a nested scroll view, a swipe-to-refresh container and a recycler
 * list. The static inflate is the entry point. It inflates the layout without a parent, looks up
 * each required child by id, and hands the eight found views plus the root to the constructor. If
 * any required child is absent, it stops and throws a NullPointerException naming that view's
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberex.sportsfan.footballfan.R;

public final class ToolbarFeedBinding implements ViewBinding {

    /**
     * Only assigns fields; the views must already be found, which inflate ensures.
     */
    public ToolbarFeedBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView cardView, @NonNull TextView titleText, @NonNull ImageView headerImage, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.cardContainer = cardView;
        this.titleText = titleText;
        this.headerImage = headerImage;
        this.progressBar = progressBar;
        this.scrollContainer = scrollView;
        this.swipeRefresh = swipeRefreshLayout;
        this.recyclerList = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent and attachToRoot false. No parent layout params are applied, and
     * the caller must add getRoot to a container itself.
     */
    @NonNull
    public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558457, null, false);
        // id always holds the id of the lookup in progress. When any check fails, control falls
        // through to the end with that view's id still set.
        int id = 2131362476;
        // findChildViewById searches the root's descendants; a null result here skips every later
        // lookup.
        CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardview != null) {
            id = 2131362608;
            TextView textviewheading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textviewheading != null) {
                id = 2131363089;
                ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (headerImage != null) {
                    id = 2131363116;
                    // Some views are only checked for presence and not kept: this image, a linear
                    // layout, a relative layout and two text views. They must still exist, or
                    // inflate throws.
                    if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                        id = 2131363285;
                        if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                            id = 2131363338;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = 2131363754;
                                NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (scrollview != null) {
                                    id = 2131363991;
                                    SwipeRefreshLayout swip = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (swip != null) {
                                        id = 2131364018;
                                        if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = 2131364047;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = 2131364363;
                                                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = 2131364580;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The root is cast to RelativeLayout, so a layout
                                                            // with another root type fails here with
                                                            // ClassCastException.
                                                            return new ToolbarFeedBinding((RelativeLayout) rootView, cardview, textviewheading, headerImage,
                                                                    progressBar, scrollview, swip, recyclerView, toolbar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the progress bar lookup returns null, id was last set just before it.
        // getResourceName then yields that view's full resource name, and the message reads
        // "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
