/*
 * Holds final references to a list screen's views: the ConstraintLayout root, an inner
 * ConstraintLayout, a RecyclerView, two divider views and an empty-state TextView. getRoot returns
 * the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * The constructor takes recyclerList second and emptyText last, which differs from the field
     * order; match arguments by parameter position.
     */
    public FragmentListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull ConstraintLayout contentLayout, @NonNull View dividerTop, @NonNull View dividerBottom,
            @NonNull TextView emptyText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
