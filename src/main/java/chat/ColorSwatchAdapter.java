/*
 * Spinner adapter that fills each row's background with the color named by that entry, where
 * entries are strings that Color.parseColor accepts, such as "#FF0000".
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorberex.sportsfan.footballfan.R;

public final class ColorSwatchAdapter extends ArrayAdapter<String> {
    public Context context;
    public String[] colors;
    public int layoutId = R.layout.spinner_color_item_view;

    public ColorSwatchAdapter(Context context, String[] objects) {
        super(context, R.layout.spinner_color_item_view, objects);
        this.context = context;
        this.colors = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            // The context is cast to Activity, so the adapter must be built with an Activity or
            // the first inflation throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            rowView = inflater.inflate(layoutId, parent, false);

            ColorViewHolder holder = new ColorViewHolder();

            rowView.setTag(holder);

        } else {
            ColorViewHolder holder = (ColorViewHolder) rowView.getTag();
        }
        // The color is parsed on every bind, and a string that Color.parseColor rejects throws
        // IllegalArgumentException.
        rowView.setBackgroundColor(Color.parseColor(colors[position]));
        return rowView;
    }

    public static final class ColorViewHolder {

    }
}
