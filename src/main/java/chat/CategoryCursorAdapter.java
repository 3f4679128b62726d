/*
 * Binds category rows from a cursor into a fixed row layout, showing each category's name and logo
 * and, when enabled, the number of checked teams in that category. newView builds the row and
 * caches its child views in a CategoryHolder tag, and bindView reads that holder back and fills it
 * from the categoryname, categoryid and categorylogo columns. The adapter starts with no cursor,
 * so rows appear only once one is supplied through the CursorAdapter methods.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.chatdb.ChatDbHelper;

import com.lorberex.sportsfan.footballfan.R;

import unnamed.CvcHelpers;

public final class CategoryCursorAdapter extends ResourceCursorAdapter {

    public Context context;
    /**
     * Only the value 1 turns the count badge on; any other value keeps it hidden.
     */
    public int showCounts;


    public CategoryCursorAdapter(Context context, int showCounts) {
        // A null cursor with flags 0 means the adapter starts with no data and does not requery by
        // itself.
        super(context, 2131558970, null, 0);
        this.context = context;
        this.showCounts = showCounts;
    }

    @Override
    @SuppressLint({"Range", "SetTextI18n"})
    public final void bindView(View view, Context context, Cursor cursor) {
        CategoryHolder holder = (CategoryHolder) view.getTag();
        // Update UI with cursor data
        holder.nameView.setText(cursor.getString(cursor.getColumnIndex("categoryname")));

        if (showCounts == 1) {
            // The count is queried again for the badge text below, so each row with a badge costs
            // two lookups; a count of zero hides the badge.
            if (ChatDbHelper.getInstance(this.context).getCheckedTeamCount(cursor.getInt(cursor.getColumnIndex("categoryid"))) > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(CvcHelpers.startBuilder("").append(ChatDbHelper.getInstance(this.context).getCheckedTeamCount(cursor.getInt(cursor.getColumnIndex("categoryid")))).toString());
            } else {
                holder.countView.setVisibility(View.GONE);

            }
        } else {
            // Row views are recycled, so the badge must be hidden explicitly here, or it would
            // keep a previous row's state.
            holder.countView.setVisibility(View.GONE);
        }


        // Load image using Glide
        com.bumptech.glide.Glide.with(this.context)
                .load(cursor.getString(cursor.getColumnIndex("categorylogo")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.logoView);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        CategoryHolder holder = new CategoryHolder();
        holder.nameView = (TextView) view.findViewById(2131363181);
        holder.countView = (TextView) view.findViewById(R.id.txtCount);
        holder.logoView = (ImageView) view.findViewById(2131362101);
        view.setTag(holder);
        return view;
    }

    /**
     * Per-row cache of child views, stored as the row's tag so that bindView avoids repeated
     * findViewById calls.
     */
    public static final class CategoryHolder {
        public ImageView logoView;
        public TextView nameView, countView;
    }
}
