/*
 * ArrayAdapter that labels each row of the range dialog with its MileOption's name instead of the
 * default toString text.
 */
package app.sports.fan.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.sports.fan.core.model.MileOption;

/** Rows of the range dialog: each MileOption's label, in list order. */
public class MileOptionAdapter extends ArrayAdapter<MileOption> {

    public MileOptionAdapter(Context context, List<MileOption> options) {
        // simple_list_item_1's root is a TextView, which is why the cast in getView holds.
        super(context, android.R.layout.simple_list_item_1, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The base class has already bound toString; this overwrites the row text with the
        // option's name.
        row.setText(getItem(position).name);
        return row;
    }
}
