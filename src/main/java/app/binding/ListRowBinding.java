package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list row. getRoot returns the RelativeLayout passed as rootView.
 */
public final class ListRowBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final ListView listview;

    @NonNull
    public final TextView row1Text;

    @NonNull
    public final TextView row2Text;

    @NonNull
    public final CardView row3Card;

    @NonNull
    public final ImageView row3Image;

    /**
     * Parameter order differs from field order. row1Text and row2Text are both TextView, so
     * swapping them compiles and shows each text in the other's view.
     */
    public ListRowBinding(@NonNull RelativeLayout rootView, @NonNull CardView row3Card,
                          @NonNull ImageView row3Image, @NonNull LinearLayout leftContainer,
                          @NonNull ListView listview, @NonNull CheckBox checkBox,
                          @NonNull TextView row1Text, @NonNull TextView row2Text) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.leftContainer = leftContainer;
        this.listview = listview;
        this.row1Text = row1Text;
        this.row2Text = row2Text;
        this.row3Card = row3Card;
        this.row3Image = row3Image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
