/*
 * Binds rows of a chat-list cursor into recycled row views. newView inflates the layout through
 * ResourceCursorAdapter and caches the row's child views in a ChatRowHolder tag. bindView reads
 * that tag and fills the row from the cursor's name, nickname, latestmessage, time, unread, type
 * and message_status columns. For each row it also asks ChatDbHelper for the contact type, avatar,
 * fan count, nickname and mute flag. Rows whose contact type is 4 show the nickname column, a
 * Glide-loaded avatar and a fan count; other rows show the stored nickname or the part of the name
 * before "@". formatDateTimeFromTimestamp turns the time column into the "Last Activity" label.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chatdb.ChatDbHelper;
import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.xmpp.SmackHelper;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ChatListAdapter3 extends ResourceCursorAdapter {

    /**
     * Holds the child views that newView finds once, so bindView can fill a recycled row without
     * calling findViewById again.
     */
    public static final class ChatRowHolder {
        public EmojiTextView messageView;
        public TextView nameView;
        public TextView timeView;
        public TextView fanCountView;
        public TextView unreadView;
        public Button actionButton;
        public ImageView avatarView;
        public ImageView statusIcon;
        public ImageView verifiedIcon;
    }

    /**
     * Both formatters use the default locale and time zone and are shared by every row;
     * formatDateTimeFromTimestamp chooses between them.
     */
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateTimeFormat;
    /**
     * Resolved once from the theme's textColorPrimary, defaulting to 0 when the attribute is
     * missing. Unread rows and the fan count use it.
     */
    public final int textColor;
    /**
     * Used for the time and message text of rows with no unread messages.
     */
    public final int mutedColor;
    public final Context context;

    @SuppressLint("SimpleDateFormat")
    public ChatListAdapter3(FragmentActivity context) {
        // The cursor starts as null, so no rows appear until a cursor is swapped in. Flags 0 means
        // the base adapter neither auto-requeries nor registers a content observer.
        super(context, 2131558557, null, 0);

        // The TypedArray is read once and then recycled, because it must not be used after
        // recycle().
        TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
        textColor = a.getColor(0, 0);
        a.recycle();
        mutedColor = context.getColor(2131100744);

        // 24-hour time only; for example 14:05 formats as "14:05".
        this.timeFormat = new SimpleDateFormat("HH:mm");
        this.dateTimeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");

this.context=context;
        // The returned instance is not kept; the call only makes sure getInstance has run with
        // this context.
        SmackHelper.getInstance(context);
    }

    @SuppressLint({"Range", "SetTextI18n"})
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The tag is always set by newView. A recycled view still carries the previous row's
        // state, so each branch below sets visibility explicitly rather than relying on defaults.
        ChatRowHolder holder = (ChatRowHolder) view.getTag();

 
        // The "name" column is the contact key used for every ChatDbHelper lookup and, further
        // down, as the jid. A contact type of 4 takes this branch.
        if(ChatDbHelper.getInstance(context).getContactType(cursor.getString(cursor.getColumnIndex("name")))==4) {
            FanUtils.logDebug("Load from group chat profile :::");


            holder.nameView.setText(cursor.getString(cursor.getColumnIndex("nickname")));


            String groupAvatar = ChatDbHelper.getInstance(this.context).getAvatar(cursor.getString(cursor.getColumnIndex("name")));
            FanUtils.logDebug("User Profile groupAvatar ======> " + groupAvatar);

            // Glide shows the placeholder until the avatar loads, crops it to a circle, and caches
            // both the source and the transformed image on disk.
            com.bumptech.glide.Glide.with(this.context)
                    .load(groupAvatar)
                    .placeholder(2131231534)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).circleCrop()
                    .into(holder.avatarView);

            // The fan-count view is shown only when isChatAvailable returns true for this name;
            // otherwise it is hidden below.
            boolean isGroupMember = ChatDbHelper.getInstance(this.context)
                    .isChatAvailable(cursor.getString(cursor.getColumnIndex("name")));

                if(isGroupMember) {
                    try {

                        holder.fanCountView.setVisibility(View.VISIBLE);
                        // getFanCount is called again for each test and for the text. A count of 1
                        // shows "Fan: 1". A count of 1500 shows "Fans: " followed by
                        // FanUtils.formatCount(1500). A count of 0 leaves the view visible with
                        // empty text.
                        if (ChatDbHelper.getInstance(this.context).
                                getFanCount(cursor.getString(cursor.getColumnIndex("name"))) != 0) {
                            if(ChatDbHelper.getInstance(this.context).
                                    getFanCount(cursor.getString(cursor.getColumnIndex("name"))) == 1) {

                                holder.fanCountView.setText("Fan: " + ChatDbHelper.getInstance(this.context).
                                        getFanCount(cursor.getString(cursor.getColumnIndex("name"))));
                            }
                            else {
                                holder.fanCountView.setText("Fans: " + FanUtils.formatCount(ChatDbHelper.getInstance(this.context).
                                        getFanCount(cursor.getString(cursor.getColumnIndex("name")))));
                            }
                        }
                        else {

                            holder.fanCountView.setText("");
                        }
                        holder.fanCountView.setTextColor(textColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    holder.fanCountView.setVisibility(View.GONE);
                }

        }
        else {

            // Rows outside the type-4 branch never show a fan count.
            holder.fanCountView.setVisibility(View.GONE);

        // getNickname may return null; the null case falls back to the raw name at the check
        // below.
        String	title =ChatDbHelper.getInstance(context).getNickname(cursor.getString(cursor.getColumnIndex("name")));
        FanUtils.logDebug("User Profile Picture chjghname ======> " + ChatDbHelper.getInstance(context).getAvatarOrNull(cursor.getString(cursor.getColumnIndex("name"))));


        String jid=cursor.getString(cursor.getColumnIndex("name"));
        AppConstants.loadProfilePicture(context,holder.avatarView,jid);
        if(title!=null){
            FanUtils.logDebug("contact name if ::"+title);
            holder.nameView.setText(title);}
        else{
            // split("@")[0] keeps the part before the first "@", so "fan42@host" shows "fan42". A
            // name with no "@" is shown whole.
            FanUtils.logDebug("contact name else ::"+cursor.getString(cursor.getColumnIndex("name")).split("@")[0]);
            holder.nameView.setText(cursor.getString(cursor.getColumnIndex("name")).split("@")[0]);
        }
        }
        // Hidden on every row regardless of branch.
        holder.actionButton.setVisibility(View.GONE);
        holder.messageView.setText(cursor.getString(cursor.getColumnIndex("latestmessage")));

        holder.timeView.setText("Last Activity: "+formatDateTimeFromTimestamp(cursor.getLong(cursor.getColumnIndex("time"))));
        int unreadCount = cursor.getInt(cursor.getColumnIndex("unread"));
        if (unreadCount == 0) {

            holder.unreadView.setVisibility(View.GONE);
            holder.timeView.setTextColor(mutedColor);
            holder.messageView.setTextColor(mutedColor);
        } else {
            // Counts above nine are capped: 7 shows "7", while 12 shows "9+". A zero count hides
            // the badge and mutes the text instead.
            holder.unreadView.setText(unreadCount <= 9 ? Integer.toString(unreadCount) : "9+");
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.timeView.setTextColor(textColor);
            holder.messageView.setTextColor(textColor);
        }
        // Stores the cursor position on the message view, so code holding that view can recover
        // which row it belongs to.
        holder.messageView.setTag(cursor.getPosition());


            // A mute value of exactly 1 shows verifiedIcon; any other value hides it.
            if(ChatDbHelper.getInstance(context).getMute(cursor.getString(cursor.getColumnIndex("name")))
==1){
    holder.verifiedIcon.setVisibility(View.VISIBLE);
}
            else{
    holder.verifiedIcon.setVisibility(View.GONE);

}
        // Only rows of type 2 choose a status drawable. Statuses 0 and 4 share one drawable. A
        // status outside 0–4 keeps whatever background the recycled view already had.
        if (cursor.getInt(cursor.getColumnIndex("type")) == 2) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            int msgStatus = cursor.getInt(cursor.getColumnIndex("message_status"));
            if (msgStatus == 0) {
                holder.statusIcon.setBackgroundResource(2131231645);
            } else if (msgStatus == 4) {
                holder.statusIcon.setBackgroundResource(2131231645);
            } else if (msgStatus == 1) {
                holder.statusIcon.setBackgroundResource(2131231916);
            } else if (msgStatus == 2) {
                holder.statusIcon.setBackgroundResource(2131231915);
            } else if (msgStatus == 3) {
                holder.statusIcon.setBackgroundResource(2131231914);
            }
        } else
            holder.statusIcon.setVisibility(View.GONE);
        // The status icon ends up hidden in every case
        holder.statusIcon.setVisibility(View.GONE);


    }

    /**
     * Compares the day of the year and the year in the default time zone. For example, a timestamp
     * from March 1 read on March 2 gives dayDifference 1, so the result is "Yesterday". December
     * 31 read on January 1 falls in different years, so it shows the full date instead. A
     * same-year timestamp in the future gives a negative difference and also shows the full date.
     */
    private String formatDateTimeFromTimestamp(long timestamp) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar timestampCalendar = Calendar.getInstance();
        timestampCalendar.setTimeInMillis(timestamp);

        // Get the difference between the current time and the given timestamp in days
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int timestampDay = timestampCalendar.get(Calendar.DAY_OF_YEAR);
        int dayDifference = currentDay - timestampDay;
        boolean sameYear = currentCalendar.get(Calendar.YEAR) == timestampCalendar.get(Calendar.YEAR);

        if (sameYear && currentDay == timestampDay) {
            // Today: show only the time
            return timeFormat.format(new Date(timestamp));
        } else if (sameYear && dayDifference == 1) {
            // Yesterday
            return "Yesterday";
        } else if (sameYear) {
            // Earlier this year: full date and time
            return dateTimeFormat.format(new Date(timestamp));
        } else {
            // Past years: full date and time
            return dateTimeFormat.format(new Date(timestamp));
        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView rejects a view-type count below 1, so an empty adapter reports 1 instead of 0.
        int count = getCount();
        if (count != 0) {
            return count;
        }
        return 1;
    }

    @Override
    public View newView(Context context, final Cursor cursor, ViewGroup parent) {
        // super.newView inflates the layout resource passed to the constructor.
        final View view = super.newView(context, cursor, parent);
        final ChatRowHolder holder = new ChatRowHolder();

        holder.nameView = (TextView) view.findViewById(R.id.name);
         holder.messageView = (EmojiTextView) view.findViewById(R.id.message);
        holder.timeView = (TextView) view.findViewById(R.id.time);
        holder.fanCountView = (TextView) view.findViewById(R.id.fancount);
        holder.unreadView = (TextView) view.findViewById(R.id.unread_counter);
        holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
        holder.statusIcon = (ImageView) view.findViewById(R.id.status);
        holder.verifiedIcon = (ImageView) view.findViewById(R.id.verified);
        holder.actionButton = (Button) view.findViewById(R.id.button3);

        // bindView casts this tag back to ChatRowHolder.
        view.setTag(holder);
        return view;
    }
}
