/*
 * Backs a user suggestion dropdown that shows each entry's first name and an @-prefixed username.
 * Count, item lookup and views all read the public items list instead of ArrayAdapter's own
 * storage. The filter returns that same list for any non-null text without matching it against the
 * text. Callers fill items, and the filter's publish step then notifies the view.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchData;

import java.util.ArrayList;

public class SuggestionAdapter extends ArrayAdapter<UserSearchData> {
    public ArrayList<UserSearchData> items = new ArrayList<>();
    /**
     * Holds the same layout id passed to the super constructor, and getView inflates rows from
     * this field.
     */
    public int itemLayoutRes = 2131558681;

    @Override
    public int getCount() {
        return items.size();
    }

    public SuggestionAdapter(@NonNull Context context) {
        super(context, 2131558681);
    }

    @Override
    @NonNull
    public Filter getFilter() {

        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves the count at 0, so publishResults invalidates the data
                // set instead of reporting a change; an empty items list has the same effect.
                if (constraint != null) {
                    filterResults.values = items;
                    filterResults.count = items.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Nullable
    @Override
    public UserSearchData getItem(int position) {
        return items.get(position);
    }
    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        // Reuses a recycled row when one is given. Both text views are set on every call, so no
        // old text remains.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(itemLayoutRes, parent, false);
        } else {
            view = convertView;
        }
        TextView user_name = ((TextView) view.findViewById(R.id.user_name));
        user_name.setText(items.get(position).getFirstname());

        TextView user_unique_name = ((TextView) view.findViewById(R.id.user_unique_id));
        user_unique_name.setText(new StringBuilder().append("@")
                .append(items.get(position).getUsername()).toString());
        return view;
    }
}
