/*
 * Binds each roomuser row to an item_room_user view showing a name, a label and an avatar. The
 * name falls back to the JID's local part when the nickname is empty. The label gives priority to
 * a blocked status over admin rights. Columns are looked up by name, so the cursor must carry all
 * five.
 */
package fan.football.app.core.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

/**
 * The members of a room or group on UserProfileActivity (roomuser rows: userjid, nickname, avatar,
 * isadmin, userstatus): name, avatar, "Admin" for the room's admins and "Blocked" for blocked
 * members (status 3).
 */
public class UserCursorAdapter extends ResourceCursorAdapter {
    public final int chatType;

    public UserCursorAdapter(Context context, Cursor cursor, int chatType) {
        // Flags 0 registers no content observer. After a store change the list shows new rows only
        // once the screen supplies a fresh cursor.
        super(context, R.layout.item_room_user, cursor, 0);
        this.chatType = chatType;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        String jid = cursor.getString(cursor.getColumnIndexOrThrow("userjid"));
        ((TextView) view.findViewById(R.id.name)).setText(nickname != null && !nickname.isEmpty() ? nickname : jid.split("@")[0]);
        // Row views are recycled, so each branch below sets the label text, including the empty
        // one, to clear what an earlier row left there.
        TextView label = view.findViewById(R.id.admin_label);
        // A blocked member shows "Blocked" even when isadmin is 1.
        if (cursor.getInt(cursor.getColumnIndexOrThrow("userstatus")) == 3) {
            label.setText(R.string.room_user_blocked);
        } else {
            // addRoomUser stores 1 for admins, 2 for other members
            label.setText(cursor.getInt(cursor.getColumnIndexOrThrow("isadmin")) == 1 ? context.getString(R.string.room_user_admin) : "");
        }
        // The avatar link comes straight from the row. The profile placeholder shows while the
        // image loads.
        Glide.with(context).load(cursor.getString(cursor.getColumnIndexOrThrow("avatar")))
                .placeholder(R.drawable.ic_settings_profile).into((ImageView) view.findViewById(R.id.avatar));
    }
}
