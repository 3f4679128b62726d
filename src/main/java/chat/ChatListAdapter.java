package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.xmpp.JoinRoomCheckedSupplier;
import app.xmpp.MessagePacketListener;
import app.xmpp.SmackHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;

/**
 * Binds one conversation row per cursor row. It reads the columns name, nickname, supportteam,
 * latestmessage, time, unread, type and message_status. No cursor is set at construction, so the
 * list stays empty until one is swapped in.
 */
public final class ChatListAdapter extends ResourceCursorAdapter {
   /**
    * Stays 0 if reading the theme colour in the constructor throws. It is used for unread rows and
    * the fan count.
    */
   public int textColor = 0;
   public final int secondaryColor;
   public final Context context;
   public final SimpleDateFormat dateFormat;
   public final SimpleDateFormat timeFormat;

   public static final class ViewHolder {
      public Button actionButton;
      public ImageView avatarView;
      public TextView fanCountView;
      public EmojiTextView messageView;
      public ImageView statusIcon;
      public TextView timeView;
      public TextView titleView;
      public TextView unreadBadge;
   }

   @SuppressLint({"Range", "SetTextI18n"})
   public void bindView(View view, Context context, Cursor cursor) {
      ViewHolder viewHolder = (ViewHolder) view.getTag();
      int chatAvailable = ChatDbHelper.getInstance(this.context).getChatAvailable(cursor.getString(cursor.getColumnIndex("name")));
      int canJoin = ChatDbHelper.getInstance(this.context).getCanJoin(cursor.getString(cursor.getColumnIndex("name")));
      String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
      String name = cursor.getString(cursor.getColumnIndex("name"));
      // When both nickname and name are null or empty, the title is not set and a recycled view
      // keeps the previous row's title.
      if (nickname != null && !nickname.isEmpty()) {
         viewHolder.titleView.setText(nickname);
      } else if (name != null && !name.isEmpty()) {
         String localPart = name.split("@")[0];
         String displayName = localPart.substring(0, 1).toUpperCase() + localPart.substring(1);
         viewHolder.titleView.setText(displayName);
      }
      // A supportteam of 0 means no team. The same placeholder is shown when no team is set and
      // when the team has no stored logo.
      if (cursor.getInt(cursor.getColumnIndex("supportteam")) != 0) {
         if (ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("supportteam"))) != null) {
            Glide.with(this.context).load(ChatDbHelper.getInstance(this.context).getTeamLogo(cursor.getInt(cursor.getColumnIndex("supportteam")))).placeholder(2131231674).error(2131231674).into(viewHolder.avatarView);
         } else {
            viewHolder.avatarView.setImageResource(2131231674);
         }
      } else {
         viewHolder.avatarView.setImageResource(2131231674);
      }
      if (canJoin == 1) {
         if (chatAvailable == 2) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            SmackHelper instance = SmackHelper.getInstance(this.context);
            String roomName = cursor.getString(cursor.getColumnIndex("name"));
            // The room join runs off the main thread and its result is not awaited, so bindView
            // never blocks on the network.
            CompletableFuture.supplyAsync(new JoinRoomCheckedSupplier(instance, roomName));
         } else {
            viewHolder.actionButton.setVisibility(View.GONE);
         }
      } else {
         viewHolder.actionButton.setVisibility(View.GONE);
      }
      viewHolder.actionButton.setVisibility(View.GONE);
      viewHolder.messageView.setText(cursor.getString(cursor.getColumnIndex("latestmessage")));
      // latestmessage must be non-null here. Text starting with "<span>" is parsed as HTML with
      // flag 0 (legacy mode); anything else is shown as plain text.
      if (cursor.getString(cursor.getColumnIndex("latestmessage")).startsWith("<span>")) {
         viewHolder.messageView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("latestmessage")), 0));
      } else {
         viewHolder.messageView.setText(cursor.getString(cursor.getColumnIndex("latestmessage")));
      }
      long time = cursor.getLong(cursor.getColumnIndex("time"));
      Calendar messageCal = Calendar.getInstance();
      messageCal.setTimeInMillis(time);
      Calendar today = Calendar.getInstance();
      // Calendar field 6 is DAY_OF_YEAR and 1 is YEAR. The same day shows HH:mm, and a day-of-year
      // one lower shows "Yesterday", e.g. a message on day 40 viewed on day 41. Any other
      // difference shows the full date.
      viewHolder.timeView.setText("Last Activity: " + ((today.get(6) != messageCal.get(6) ? today.get(6) - messageCal.get(6) != 1 ? today.get(1) != messageCal.get(1) ? this.dateFormat.format(new Date(time)) : this.dateFormat.format(new Date(time)) : "Yesterday" : this.timeFormat.format(new Date(time))).toString()));
      if (ChatDbHelper.getInstance(this.context).isChatAvailable(name)) {
         try {
            viewHolder.fanCountView.setVisibility(View.VISIBLE);
            // A count of 0 clears the text. A count of 1 uses the singular "Fan:" with the raw
            // number. Larger counts go through FanUtils.formatCount.
            if (ChatDbHelper.getInstance(this.context).getFanCount(name) != 0) {
               if (ChatDbHelper.getInstance(this.context).getFanCount(name) == 1) {
                  viewHolder.fanCountView.setText("Fan: " + ChatDbHelper.getInstance(this.context).getFanCount(name));
               } else {
                  viewHolder.fanCountView.setText("Fans: " + FanUtils.formatCount(ChatDbHelper.getInstance(this.context).getFanCount(name)));
               }
            } else {
               viewHolder.fanCountView.setText("");
            }
            viewHolder.fanCountView.setTextColor(this.textColor);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         viewHolder.fanCountView.setVisibility(View.GONE);
      }
      int unread = cursor.getInt(cursor.getColumnIndex("unread"));
      // Colours are set on both paths because row views are recycled. Unread rows use the primary
      // text colour and read rows use the secondary one.
      if (unread == 0) {
         viewHolder.unreadBadge.setVisibility(View.GONE);
         viewHolder.timeView.setTextColor(this.secondaryColor);
         viewHolder.messageView.setTextColor(this.secondaryColor);
      } else {
         TextView textView = viewHolder.unreadBadge;
         String num = Integer.toString(unread);
         // The badge caps at two characters, e.g. 12 unread shows "9+".
         if (unread > 9) {
            num = "9+";
         }
         textView.setText(num);
         viewHolder.unreadBadge.setVisibility(View.VISIBLE);
         viewHolder.timeView.setTextColor(this.textColor);
         viewHolder.messageView.setTextColor(this.textColor);
      }
      // Stores the cursor position so handlers on the message view can find their row.
      viewHolder.messageView.setTag(cursor.getPosition());
      try {
         LocalBroadcastManager.getInstance(this.context).registerReceiver(new Receiver(), new IntentFilter(MessagePacketListener.chatStatusConversionAction));
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (cursor.getInt(cursor.getColumnIndex("type")) == 2) {
         viewHolder.statusIcon.setVisibility(View.VISIBLE);
         int status = cursor.getInt(cursor.getColumnIndex("message_status"));
         if (status == 0) {
            viewHolder.statusIcon.setBackgroundResource(2131231645);
         } else if (status == 4) {
            viewHolder.statusIcon.setBackgroundResource(2131231012);
         } else if (status == 1) {
            viewHolder.statusIcon.setBackgroundResource(2131231916);
         } else if (status == 2) {
            viewHolder.statusIcon.setBackgroundResource(2131231915);
         } else if (status == 3) {
            viewHolder.statusIcon.setBackgroundResource(2131231914);
         }
         viewHolder.statusIcon.setVisibility(View.GONE);
         return;
      }
      viewHolder.statusIcon.setVisibility(View.GONE);
   }

   /**
    * ListView rejects a view type count below 1, so an empty cursor still reports 1.
    */
   public int getViewTypeCount() {
      return getCount() != 0 ? getCount() : 1;
   }

   /**
    * Caches the child views in a ViewHolder tag. bindView casts the tag without checking, so every
    * row view must come from here.
    */
   public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
      View newView = super.newView(context, cursor, viewGroup);
      ViewHolder viewHolder = new ViewHolder();
      viewHolder.titleView = (TextView) newView.findViewById(R.id.name);
      viewHolder.messageView = (EmojiTextView) newView.findViewById(R.id.message);
      viewHolder.timeView = (TextView) newView.findViewById(R.id.time);
      viewHolder.fanCountView = (TextView) newView.findViewById(R.id.fan_count);
      viewHolder.unreadBadge = (TextView) newView.findViewById(R.id.unread);
      viewHolder.avatarView = (ImageView) newView.findViewById(R.id.avatar);
      viewHolder.statusIcon = (ImageView) newView.findViewById(R.id.delivery_status);
      viewHolder.actionButton = (Button) newView.findViewById(R.id.join_button);
      RelativeLayout relativeLayout = (RelativeLayout) newView.findViewById(R.id.title_container);
      newView.setTag(viewHolder);
      return newView;
   }

   @SuppressLint("SimpleDateFormat")
   public ChatListAdapter(FragmentActivity context) {
      // Flags 0 means neither automatic requery nor a content observer is registered. Data changes
      // only show after a new cursor is swapped in.
      super(context, 2131558541, (Cursor) null, 0);
      try {
         // Reads the theme's textColorPrimary, with 0 if the attribute is absent. The TypedArray
         // must be recycled after reading.
         TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
         this.textColor = obtainStyledAttributes.getColor(0, 0);
         obtainStyledAttributes.recycle();
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.secondaryColor = ContextCompat.getColor(context, 2131100744);
      // Both formats use the default locale and time zone. SimpleDateFormat is not thread-safe, so
      // rows must be bound on one thread.
      this.timeFormat = new SimpleDateFormat("HH:mm");
      this.dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
      this.context = context;
   }
}
