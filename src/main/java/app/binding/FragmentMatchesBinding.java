/*
 * Pairs a ConstraintLayout root with the RecyclerView inside it, set once through the constructor.
 * getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMatchesBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerList;

    public FragmentMatchesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerList) {
        this.rootLayout = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
