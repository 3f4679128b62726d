/*
 * Binds an existing view tree to typed references for a layout with an image, four text views and
 * three icons. bind searches the given root for eight required children in a fixed order, and only
 * if all are found does it construct the holder, whose getRoot returns the root as a
 * ConstraintLayout. The first missing child aborts with an exception that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileSummaryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ProfileSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                 @NonNull TextView dateText, @NonNull TextView statusText,
                                 @NonNull TextView subtitleText, @NonNull TextView titleText,
                                 @NonNull ImageView iconA, @NonNull ImageView iconB,
                                 @NonNull ImageView iconC) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.imageView = imageView;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here; the caller supplies a view tree already built from the matching
     * layout.
     */
    @NonNull
    public static ProfileSummaryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after it with
        // break, instead of nesting eight ifs.
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that was not
            // found.
            id = 2131362562;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362807;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131363169;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131363179;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363184;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363624;
            ImageView iconA = ViewBindings.findChildViewById(rootView, id);
            if (iconA == null) {
                break missingId;
            }

            id = 2131364280;
            ImageView iconB = ViewBindings.findChildViewById(rootView, id);
            if (iconB == null) {
                break missingId;
            }

            id = 2131364661;
            ImageView iconC = ViewBindings.findChildViewById(rootView, id);
            if (iconC == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a
            // root of another type, even when all eight children exist.
            return new ProfileSummaryBinding((ConstraintLayout) rootView, imageView, dateText,
                    statusText, subtitleText, titleText, iconA, iconB, iconC);
        }
        // This is reached only by a break. The local named missingId does not clash with the block
        // label of the same name, because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
