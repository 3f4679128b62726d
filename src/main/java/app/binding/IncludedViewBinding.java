/*
 * Wraps a single view as a ViewBinding: bind stores the given view and getRoot returns it, so
 * callers get the binding interface without any child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the layout included at slot 2 of item_home_post_list_search; it binds only its root. */
public final class IncludedViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Private, so bind is the only way to create one.
     */
    private IncludedViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludedViewBinding bind(@NonNull View rootView) {
        return new IncludedViewBinding(rootView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
