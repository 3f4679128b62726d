/*
 * Builds and holds the views of a list row layout. inflate creates the layout from resources and
 * looks up each required child by id in a fixed order. Only when all seven children are found does
 * it pass them to the constructor, which stores them with the root RelativeLayout that getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;

import com.lorberex.sportsfan.footballfan.R;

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

    /** Inflates list_row with no parent; a missing required child throws with its id name. */
    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the row is inflated on its own, so the
        // inflater does not apply layout parameters declared on its root element.
        View view = inflater.inflate(R.layout.list_row, null, false);
        // id is updated before every lookup, so when a lookup returns null the throw below names
        // exactly that id. For example, if row3_image is missing, the message ends with its
        // resource name.
        int id = R.id.row3_card;
        CardView row3Card = ViewBindings.findChildViewById(view, id);
        if (row3Card != null) {
            id = R.id.row3_image;
            ImageView row3Image = ViewBindings.findChildViewById(view, id);
            if (row3Image != null) {
                id = R.id.left_container;
                LinearLayout leftContainer = ViewBindings.findChildViewById(view, id);
                if (leftContainer != null) {
                    id = R.id.listview;
                    ListView listview = ViewBindings.findChildViewById(view, id);
                    if (listview != null) {
                        id = R.id.check_box;
                        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
                        if (checkBox != null) {
                            id = R.id.row1_text;
                            TextView row1Text = ViewBindings.findChildViewById(view, id);
                            if (row1Text != null) {
                                id = R.id.row2_text;
                                TextView row2Text = ViewBindings.findChildViewById(view, id);
                                if (row2Text != null) {
                                    // The root is cast to RelativeLayout, so a layout whose top
                                    // view is another type throws ClassCastException here instead
                                    // of the missing-view error.
                                    return new ListRowBinding((RelativeLayout) view, row3Card, row3Image, leftContainer,
                                            listview, checkBox, row1Text, row2Text);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the seven lookups returned null. getResourceName turns
        // the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
