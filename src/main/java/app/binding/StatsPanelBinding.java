/*
 * Binds a stats panel layout by looking up its child views under a ConstraintLayout root and
 * keeping the needed ones as final fields. bind is the entry point: it casts the given root,
 * fetches each child by resource id through ViewBindings, and either returns a new binding or
 * throws once a child is absent. The constructor only stores references and getRoot returns the
 * root layout, so a binding built by bind holds views found under that root. Lookups run in a
 * fixed order, and that order decides which missing id gets reported.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final LinearLayout section1;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final LinearLayout section3;

    @NonNull
    public final LinearLayout section4;

    @NonNull
    public final LinearLayout section5;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    @NonNull
    public final TextView labelFourth;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Stores each view as given, without checks; parameter order matters because bind passes its
     * lookups by position.
     */
    public StatsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull LinearLayout section1,
            @NonNull LinearLayout section2, @NonNull LinearLayout section3,
            @NonNull LinearLayout section4, @NonNull LinearLayout section5,
            @NonNull TextView labelFirst, @NonNull TextView labelSecond,
            @NonNull TextView labelThird, @NonNull TextView labelFourth,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must itself be a ConstraintLayout. The cast runs before any lookup, so any other
     * view type fails with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name
        int id;
        // The labelled block lets each failed lookup jump straight past the return to the error
        // path, with id still holding the id that failed.
        missingId: {
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            // id is set before every lookup, not after, so the error path always names the lookup
            // that returned null.
            id = 2131362346;
            // header, imageThird, imageFourth and labelHeader must be present for bind to succeed,
            // yet none of them reaches the constructor or a field.
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131363103;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131363122;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = 2131363130;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = 2131363139;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131363282;
            // For example, if this section1 lookup returns null, then header and all four images
            // were found and id now holds section1's id. The thrown message names that resource,
            // and the later sections are never searched.
            LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }

            id = 2131363296;
            LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }

            id = 2131363301;
            LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }

            id = 2131363305;
            LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }

            id = 2131363319;
            LinearLayout section5 = ViewBindings.findChildViewById(rootView, id);
            if (section5 == null) {
                break missingId;
            }

            id = 2131364476;
            TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
            if (labelHeader == null) {
                break missingId;
            }

            id = 2131364499;
            TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = 2131364503;
            TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = 2131364555;
            TextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = 2131364603;
            TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            id = 2131364651;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the arguments follow the
            // constructor's parameter order.
            return new StatsPanelBinding(rootView_, imageFirst, imageSecond,
                    section1, section2, section3, section4, section5, labelFirst, labelSecond,
                    labelThird, labelFourth, container);
        }
        // getResourceName turns the numeric id into the package:type/entry name for the message;
        // an id unknown to these resources would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException, with the resource name appended to the
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
