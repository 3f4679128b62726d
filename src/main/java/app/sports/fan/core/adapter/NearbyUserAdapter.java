/*
 * ArrayAdapter over FindaFanActivity's users list that fills the platform's two-line row with the
 * nickname and a formatted distance.
 */
package app.sports.fan.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import app.sports.fan.core.model.NearbyUser;

/** Rows of FindaFanActivity's result list: the fan's nickname and distance in miles. */
public class NearbyUserAdapter extends ArrayAdapter<NearbyUser> {

    public NearbyUserAdapter(Context context, List<NearbyUser> users) {
        super(context, android.R.layout.simple_list_item_2, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; new ones are inflated without attaching to the
        // parent.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        NearbyUser user = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(user.nickname);
        ((TextView) row.findViewById(android.R.id.text2)).setText(String.format(Locale.US, "%.1f mi", user.distance));
        return row;
    }
}
