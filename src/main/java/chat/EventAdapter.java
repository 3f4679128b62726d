/*
 * Backs a list of match events that can't be clicked. Each row shows the event's minute label and
 * text, plus two side bars coloured by status: one colour while status equals "Live" ignoring
 * case, black otherwise. Rows are inflated only when no convertView can be reused. Any exception
 * while binding is printed, and the row is returned as it stands.
 */
package chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.List;

public final class EventAdapter extends android.widget.BaseAdapter {

    /**
     * getView reads this on every call, so changing it and then calling notifyDataSetChanged
     * recolours the bars.
     */
    public String status;
    public final Context context;

    public final List<model.MatchEvent> events;

    /**
     * The raw List is stored as given. Its elements must be model.MatchEvent, or the cast fails
     * when getView reads them.
     */
    public EventAdapter(Context context, String status, final List events) {
        this.context = context;
        this.events = events;
        this.status = status;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(final int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Returning false for every position makes each row non-selectable, and the list sends no
        // clicks for it.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131558559, parent, false);
        }

        try {
            if (events != null) {
                if (events.size() > 0) {
                    final model.MatchEvent event = events.get(position);
                    // The minute label is built from both fields. Minute 45 gives "45'", and with
                    // extraMinute 2 it gives "45 + 2'". Minute 0 on row 0 gives "FT", or "FT + 3'"
                    // when extraMinute is 3. Minute 0 on any other row keeps "0" and becomes "0'".
                    String eventType = "0";
                    String addExtraMin = "";
                    final CheckTextView minuteTv = (CheckTextView) convertView.findViewById(2131363661);

                    if (event.extraMinute != 0) {
                        addExtraMin = "" + event.extraMinute;
                    } else {
                        addExtraMin = "";
                    }

                    if (event.minute != 0) {
                        eventType = "" + event.minute;
                    } else if (event.minute == 0 && (position == 0)) {
                        eventType = "FT";
                    }

                    if (addExtraMin.length() > 0) {
                        eventType += " + " + addExtraMin + "'";
                    } else {
                        if (eventType.equalsIgnoreCase("FT")) {
                            eventType += "";
                        } else {
                            eventType += "'";
                        }

                    }
                    minuteTv.setText(eventType);
                    final CheckTextView eventTv = (CheckTextView) convertView.findViewById(2131362381);
                    eventTv.setText(event.text);
                    View leftBar = convertView.findViewById(2131364677);
                    View rightBar = convertView.findViewById(2131364678);

                    // The null check lets a missing status fall through to the black bars.
                    if (status != null && status.equalsIgnoreCase("Live")) {
                        leftBar.setBackgroundColor(context.getColor(2131099850));
                        rightBar.setBackgroundColor(context.getColor(2131099850));
                    } else {
                        leftBar.setBackgroundColor(context.getColor(R.color.black));
                        rightBar.setBackgroundColor(context.getColor(R.color.black));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
