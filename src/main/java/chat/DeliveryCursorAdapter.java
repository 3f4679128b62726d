/*
 * Binds rows of a delivery-status cursor to list items showing a contact name, a fixed avatar
 * image, and the times a message was delivered and seen. newView builds a ViewHolder once per
 * inflated row and stores it as the view's tag, which bindView reads back on every bind. The mode
 * set at construction decides how the name is resolved from the row's jid column. Both timestamps
 * go through formatTimestamp, and a stored zero is shown as a dash.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import app.feed2.PrefUtils;
import app.chatdb.ChatDbHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeliveryCursorAdapter extends ResourceCursorAdapter {
   public final Context context;
   /**
    * Only 2 and 4 set the name in bindView; any other value leaves the name view showing whatever
    * it held before.
    */
   public int mode;
   public final SimpleDateFormat timeFormat;
   public final SimpleDateFormat dateFormat;

   public static final class ViewHolder {
      public TextView deliverView;
      public ImageView avatarView;
      public EmojiTextView nameView;
      public TextView seenView;
   }

   @SuppressLint("SimpleDateFormat")
   public DeliveryCursorAdapter(Context context, int mode) {
      super(context, 2131558795, (Cursor) null, 0);
      this.context = context;
      this.mode = mode;
      DateFormat dateFormat = new DateFormat();
      // Time of day follows the device's 24-hour setting, so 14:05 stays 14:05, or becomes 02:05
      // PM in 12-hour form.
      if (DateFormat.is24HourFormat(context)) {
         this.timeFormat = new SimpleDateFormat("HH:mm");
      } else {
         this.timeFormat = new SimpleDateFormat("hh:mm a");
      }
      // Full dates always use 12-hour time, whatever the device setting is.
      this.dateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm a");
   }

   /**
    * The same day (day of year and year) gives "Today, " plus the time, e.g. "Today, 14:05". Every other day,
    * including yesterday, gives the full date.
    */
   public final String formatTimestamp(long time) {
      Calendar msgCal = Calendar.getInstance();
      msgCal.setTimeInMillis(time);

      Calendar today = Calendar.getInstance();

     // Both day of year and year must match, so the same calendar date one year earlier falls
     // through to the full-date branches.
     if (today.get(Calendar.DAY_OF_YEAR) == msgCal.get(Calendar.DAY_OF_YEAR) && today.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)) {
         return "Today, " + timeFormat.format(new Date(time));
      } else if (today.get(Calendar.DAY_OF_YEAR) - msgCal.get(Calendar.DAY_OF_YEAR) == 1) {
         return dateFormat.format(new Date(time));
      } else if (today.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)) {
         return dateFormat.format(new Date(time));
      } else {
         return dateFormat.format(new Date(time));
      }
   }

   @SuppressLint({"Range"})
   public void bindView(View view, Context context, Cursor cursor) {
      ViewHolder viewHolder = (ViewHolder) view.getTag();
      viewHolder.avatarView.setImageResource(2131231680);
   int mode = this.mode;
      if (mode == 2) {
         // A display name stored for the jid is used first; otherwise the part before '@' is
         // shown, so user1@host gives user1.
         if ((ChatDbHelper.getInstance(context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("jid")))) != null) {
            viewHolder.nameView.setText(ChatDbHelper.getInstance(context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("jid"))));
         } else {
            viewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("jid")).split("@")[0]);
         }

      }
      else if (mode == 4) {
         // The current user's own entry is named "You"
         if (cursor.getString(cursor.getColumnIndex("jid")).split("@")[0].equals(PrefUtils.getUsername(context))) {
            viewHolder.nameView.setText("You");
         } else if (ChatDbHelper.getInstance(context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("jid"))) != null) {
            viewHolder.nameView.setText(ChatDbHelper.getInstance(context).getContactDisplayName(cursor.getString(cursor.getColumnIndex("jid"))));
         } else {
            viewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("jid")).split("@")[0]);
         }
      }
         // A zero is shown as a dash instead of being formatted, which would otherwise give a date
         // at the epoch.
         if (cursor.getLong(cursor.getColumnIndex("deliver_time")) != 0) {
            viewHolder.deliverView.setText(formatTimestamp(cursor.getLong(cursor.getColumnIndex("deliver_time"))));
         } else {
            viewHolder.deliverView.setText("-");
         }
         // Same zero rule as for the delivery time.
         if (cursor.getLong(cursor.getColumnIndex("seen_time")) != 0) {
            viewHolder.seenView.setText(formatTimestamp(cursor.getLong(cursor.getColumnIndex("seen_time"))));
         } else {
            viewHolder.seenView.setText("-");

      }


   }

   public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
      View newView = super.newView(context, cursor, viewGroup);
      // The holder caches the four child views so that bindView avoids repeated lookups; bindView
      // casts the tag back and depends on it being set here.
      ViewHolder viewHolder = new ViewHolder();
      viewHolder.nameView = (EmojiTextView) newView.findViewById(R.id.name);
      viewHolder.avatarView = (ImageView) newView.findViewById(R.id.avatar);
      viewHolder.deliverView = (TextView) newView.findViewById(R.id.deliver_text);
      viewHolder.seenView = (TextView) newView.findViewById(R.id.seen_text);
      newView.setTag(viewHolder);
      return newView;
   }
}
