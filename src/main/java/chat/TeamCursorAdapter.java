/*
 * Binds team rows from a cursor, showing each team's name from the teamname column and its logo
 * loaded with Glide from the teamlogo column and cached on disk. newView caches the two child
 * views in a TeamHolder tag and bindView fills them. The cursor starts null and must be set later
 * through the CursorAdapter methods.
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

public final class TeamCursorAdapter extends ResourceCursorAdapter {

    public final Context context;

    public TeamCursorAdapter(Context context) {
        super(context, 2131558649, null, 0);
        this.context = context;
    }

    @Override
    @SuppressLint("Range")
    public final void bindView(View view, Context context, Cursor cursor) {
        // Relies on the holder that newView set as the tag; a row view without that tag would fail
        // here.
        TeamHolder holder = (TeamHolder) view.getTag();
        // Update UI with cursor data
        holder.nameView.setText(cursor.getString(cursor.getColumnIndex("teamname")));
        // Load image using Glide
        com.bumptech.glide.Glide.with(this.context)
                .load(cursor.getString(cursor.getColumnIndex("teamlogo")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.logoView);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        TeamHolder holder = new TeamHolder();
        holder.nameView = (TextView) view.findViewById(2131362045);
        holder.logoView = (ImageView) view.findViewById(2131362044);
        view.setTag(holder);
        return view;
    }

    /**
     * Per-row cache of the name and logo views.
     */
    public static final class TeamHolder {
        public ImageView logoView;
        public TextView nameView;
    }
}
