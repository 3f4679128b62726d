/*
 * Holds typed references to every view of the user search layout, so the screen can use them
 * without lookups. This abstract base only stores what its constructor receives. inflate builds
 * the layout and hands the root to SearchActivityBinding, which supplies the views in field order.
 * Callers get the base type and reach the search box, tabs, view-all buttons, section layouts and
 * recyclers through its final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;

/**
 * Binding base of the user search screen (activity_user_search): the search box, the four tabs
 * with their "view all" buttons, the preview strips of the combined view and the full-width
 * result list. SearchActivityBinding maps the views and hands them over in this order.
 */
public abstract class ActivityUserSearchBinding extends ViewDataBinding {
    @NonNull
    public final CardView adContainer;
    @NonNull
    public final AppCompatAutoCompleteTextView searchInput;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final LinearLayout resultsGroup;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout newsSection;
    @NonNull
    public final LinearLayout nftSection;
    @NonNull
    public final LinearLayout resultsSection;
    @NonNull
    public final LinearLayout fansSection;
    @NonNull
    public final LinearLayout resultsContainer;
    @NonNull
    public final RecyclerView fanRecycler;
    @NonNull
    public final RecyclerView resultsRecycler;
    @NonNull
    public final RecyclerView newsRecycler;
    @NonNull
    public final RecyclerView nftRecycler;
    @NonNull
    public final RecyclerView postRecycler;
    @NonNull
    public final TextView tabFans;
    @NonNull
    public final TextView viewAllFansButton;
    @NonNull
    public final TextView tabNews;
    @NonNull
    public final TextView viewAllNewsButton;
    @NonNull
    public final TextView tabNfts;
    @NonNull
    public final TextView viewAllNftsButton;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView tabPosts;
    @NonNull
    public final TextView viewAllPostsButton;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final View tabDivider;

    /**
     * Parameters arrive in the same order as the fields. Many share a type: seven LinearLayouts,
     * five RecyclerViews and ten TextViews. Swapping two of the same type still compiles and
     * silently wires the wrong view to a field.
     */
    public ActivityUserSearchBinding(Object bindingComponent, View root, CardView adContainer,
                                     AppCompatAutoCompleteTextView searchInput, ImageView backButton,
                                     ImageView clearButton, View headerLayout, LinearLayout resultsGroup,
                                     LinearLayout contentLayout, LinearLayout newsSection, LinearLayout nftSection,
                                     LinearLayout resultsSection, LinearLayout fansSection,
                                     LinearLayout resultsContainer, RecyclerView fanRecycler,
                                     RecyclerView resultsRecycler, RecyclerView newsRecycler,
                                     RecyclerView nftRecycler, RecyclerView postRecycler, TextView tabFans,
                                     TextView viewAllFansButton, TextView tabNews, TextView viewAllNewsButton,
                                     TextView tabNfts, TextView viewAllNftsButton, TextView emptyView,
                                     TextView tabPosts, TextView viewAllPostsButton, TextView headerTitle,
                                     View tabDivider) {
        // The 0 is the number of observable local fields the binding tracks. This layout binds no
        // observable data, so no change ever triggers re-binding.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.headerLayout = headerLayout;
        this.resultsGroup = resultsGroup;
        this.contentLayout = contentLayout;
        this.newsSection = newsSection;
        this.nftSection = nftSection;
        this.resultsSection = resultsSection;
        this.fansSection = fansSection;
        this.resultsContainer = resultsContainer;
        this.fanRecycler = fanRecycler;
        this.resultsRecycler = resultsRecycler;
        this.newsRecycler = newsRecycler;
        this.nftRecycler = nftRecycler;
        this.postRecycler = postRecycler;
        this.tabFans = tabFans;
        this.viewAllFansButton = viewAllFansButton;
        this.tabNews = tabNews;
        this.viewAllNewsButton = viewAllNewsButton;
        this.tabNfts = tabNfts;
        this.viewAllNftsButton = viewAllNftsButton;
        this.emptyView = emptyView;
        this.tabPosts = tabPosts;
        this.viewAllPostsButton = viewAllPostsButton;
        this.headerTitle = headerTitle;
        this.tabDivider = tabDivider;
    }

    @NonNull
    public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root,
        // unattached; the root's XML layout params are not resolved against any parent here.
        View root = inflater.inflate(R.layout.activity_user_search, null, false);
        // The cast selects the constructor overload that takes a DataBindingComponent. Passing
        // null means no custom component is supplied.
        return new SearchActivityBinding(root, (DataBindingComponent) null);
    }
}
