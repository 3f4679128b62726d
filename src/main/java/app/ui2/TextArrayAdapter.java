/*
 * Spinner adapter that shows each product size option's name in a text row, for both the closed
 * spinner and its drop-down list, through one shared builder.
 */
package app.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import model.ProductSizeOption;

public final class TextArrayAdapter extends ArrayAdapter<ProductSizeOption> {

    public TextArrayAdapter(Activity context, ArrayList<ProductSizeOption> items) {
        super(context, 0, items);
    }

    /**
     * Reuses convertView when one is given, else inflates the row layout unattached; getContext is
     * the Activity passed to the constructor. A null item leaves the text as the reused view had
     * it.
     */
    public final View createTextView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(2131558872, parent, false);
        }
        TextView textView = view.findViewById(R.id.tvSize);

        ProductSizeOption item = getItem(position);
        if(item != null) {
            textView.setText(item.name);
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return createTextView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createTextView(position, convertView, parent);
    }
}
