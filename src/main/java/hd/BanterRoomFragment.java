/*
 * A RecyclerView adapter that shows each element of a plain list as one line of
 * android.R.layout.simple_list_item_1. The Activity serves only for inflating rows. The list is
 * read live, so changes show after the usual notify calls.
 */
package hd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list of FilterDialogFragment: one row per file filter (an extension such as ".pdf") of
 * FilePickerActivity. (An R8-renamed adapter that only shares its name with
 * app.lineup.BanterRoomFragment.)
 */
public final class BanterRoomFragment extends RecyclerView.Adapter<BanterRoomFragment.FilterHolder> {
    public final Activity activity;
    public final ArrayList filters;

    public BanterRoomFragment(Activity activity, ArrayList filters) {
        this.activity = activity;
        this.filters = filters;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the platform's one-line list row, whose single TextView has the id text1.
        return new FilterHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        // String.valueOf accepts any element type. A null element shows as the text "null" instead
        // of failing.
        holder.text.setText(String.valueOf(filters.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return filters == null ? 0 : filters.size();
    }

    public static final class FilterHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public FilterHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
