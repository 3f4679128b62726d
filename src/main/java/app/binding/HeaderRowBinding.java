/*
 * Holds a row's root LinearLayout, a TextView and two inner LinearLayouts, and getRoot returns the
 * root. The caller supplies every view, since the class looks nothing up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Each argument goes straight into the field of the same position; callers must keep this
     * order because three arguments share the LinearLayout type.
     */
    public HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull LinearLayout frameLayout, @NonNull LinearLayout linearLayout) {
        this.rootLayout = rootView;
        this.labelView = textView;
        this.contentLayout = frameLayout;
        this.footerLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
