/*
 * Holds the views of one inflated card: a CardView root with an image and a text view. bind builds
 * it from an existing view, and getRoot hands back the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.R;

public final class CardItemBinding3 implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public CardItemBinding3(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }

    /** Binds an inflated card_item: the card root with its image and title. */
    @NonNull
    public static CardItemBinding3 bind(@NonNull View view) {
        // The view passed in must itself be the CardView or the cast throws ClassCastException;
        // the image and text are found by id beneath it.
        return new CardItemBinding3((CardView) view, view.findViewById(R.id.imageView), view.findViewById(R.id.textView));
    }
}
