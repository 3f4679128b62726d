/*
 * Adapts a cursor of banter rooms to list rows. newView inflates banter_room_row and caches its
 * seven views in a RoomHolder stored as the row's tag. bindView reads that tag back to fill a new
 * or recycled row from the cursor's current position. Team logos and fan counts are not cursor
 * columns: ChatDbHelper looks them up by the row's team ids and name, and Glide loads the logos.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;

/**
 * Rows of BanterRoomFragment: one banter room (conversation of chattype 2 or 6) each, with the
 * logos of its two teams (supportteam / opponentteam), its nickname, latest message, time, fan
 * count and unread badge. The cursor must supply those columns plus name and _id.
 */
@SuppressLint("Range")
public final class ChatCursorAdapter extends ResourceCursorAdapter {
    public final Activity activity;
    /**
     * One formatter per adapter, used by every bindView call: day, short month name and 24-hour
     * time in the device's default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());

    public ChatCursorAdapter(Activity activity) {
        // No cursor until the fragment's loader delivers one; flags 0 registers no observer.
        super(activity, R.layout.banter_room_row, null, 0);
        this.activity = activity;
    }

    /**
     * Per-row cache of the found views, kept as the row's tag so rebinding needs no findViewById
     * calls.
     */
    public static final class RoomHolder {
        public ImageView homeLogo;
        public ImageView awayLogo;
        public TextView nameView;
        public TextView messageView;
        public TextView timeView;
        public TextView fanCountView;
        public TextView unreadView;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // super.newView inflates the layout passed to the constructor; the holder is built once
        // per inflated row, not once per bind.
        View view = super.newView(context, cursor, parent);
        RoomHolder holder = new RoomHolder();
        holder.homeLogo = view.findViewById(R.id.roomHomeLogo);
        holder.awayLogo = view.findViewById(R.id.roomAwayLogo);
        holder.nameView = view.findViewById(R.id.roomName);
        holder.messageView = view.findViewById(R.id.roomMessage);
        holder.timeView = view.findViewById(R.id.roomTime);
        holder.fanCountView = view.findViewById(R.id.roomFanCount);
        holder.unreadView = view.findViewById(R.id.roomUnread);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        RoomHolder holder = (RoomHolder) view.getTag();
        ChatDbHelper db = ChatDbHelper.getInstance(context);
        // The name column is the room's key, both for the display fallback and for the fan count
        // lookup below.
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        // A room without a nickname shows its jid's part before "@".
        holder.nameView.setText(nickname != null && !nickname.isEmpty() ? nickname : name.split("@")[0]);
        holder.messageView.setText(cursor.getString(cursor.getColumnIndex("latestmessage")));
        long time = cursor.getLong(cursor.getColumnIndex("time"));
        // A time of zero or less shows empty text rather than the epoch date.
        holder.timeView.setText(time > 0 ? timeFormat.format(new Date(time)) : "");
        // Glide is tied to the activity, so the logo load follows that activity's lifecycle.
        Glide.with(activity).load(db.getTeamLogo(cursor.getInt(cursor.getColumnIndex("supportteam")))).into(holder.homeLogo);
        Glide.with(activity).load(db.getTeamLogo(cursor.getInt(cursor.getColumnIndex("opponentteam")))).into(holder.awayLogo);
        int fans = db.getFanCount(name);
        // Example: 0 fans shows empty text, 1 shows "Fan: 1", and 1500 shows "Fans: " followed by
        // FanUtils.formatCount(1500).
        holder.fanCountView.setText(fans == 1 ? "Fan: 1" : fans > 1 ? "Fans: " + FanUtils.formatCount(fans) : "");
        int unread = cursor.getInt(cursor.getColumnIndex("unread"));
        // Same badge rule as the chat list: at most two characters, hidden at zero.
        holder.unreadView.setText(unread <= 9 ? Integer.toString(unread) : "9+");
        holder.unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
