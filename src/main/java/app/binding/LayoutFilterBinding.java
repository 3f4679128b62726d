/*
 * Wraps a card layout that contains one TextView. bind casts the given view to CardView, finds the
 * text view among its children by id, and fails at once if the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFilterBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView textView;

    public LayoutFilterBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull TextView textView) {
        this.rootCard = rootView;
        this.cardView = cardView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }

    @NonNull
    public static LayoutFilterBinding bind(@NonNull View view) {
        // The root itself is used as both rootCard and cardView, so both fields point to the same
        // object. A root that is not a CardView throws ClassCastException here.
        CardView cardView = (CardView) view;
        TextView textView = ViewBindings.findChildViewById(view, 2131364470);
        if (textView == null) {
            // A missing child raises a NullPointerException naming the resource, so no binding
            // with a null field is ever returned.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364470)));
        }
        return new LayoutFilterBinding(cardView, cardView, textView);
    }
}
