/*
 * A cursor adapter that draws each row by its "contacttype" value. Type 1 shows headerLayout with
 * an avatar and a name, type 2 shows contentLayout with a room name and two team logos, and type 4
 * shows avatarLayout with a room name and a fixed image. newView builds a ChatRowHolder once per
 * inflated row and stores it as the view's tag. bindView reads that holder back, decides whether
 * the row gets a section label by comparing its type with the previous row's, then fills the
 * matching sub-layout. It looks names, avatars and logos up through the ChatDbHelper singleton.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.media.CursorValueSplitter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import androidx.compose.ui.focus.ContactNameLookup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;

@SuppressLint("Range")
public final class ChatListAdapter2 extends ResourceCursorAdapter {

    public final Context context;

    public ChatListAdapter2(Context context) {
        // The adapter starts with no cursor and flags 0. It shows nothing until a cursor is
        // swapped in, and it registers neither auto-requery nor a content observer.
        super(context, 2131558544, null, 0);
        this.context = context;
    }

    /**
     * Reads the type at the cursor's current position. bindView calls this both for the section
     * label and for the layout choice, so the cursor must be back on the current row before each
     * call.
     */
    public static int getContactType(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("contacttype"));
    }

    /**
     * Holds every child view of one row, looked up once in newView, so bindView avoids a
     * findViewById pass for each bind. The fields form three groups, and bindView shows exactly
     * one group for types 1, 2 and 4.
     */
    public static final class ChatRowHolder {
        public RelativeLayout headerLayout;
        public EmojiTextView nameText;
        public ImageView contactAvatar;
        public RelativeLayout contentLayout;
        public EmojiTextView titleText;
        public EmojiTextView subtitleText;
        public ImageView roomAvatar;
        public ImageView roomAvatarSecond;

        public RelativeLayout avatarLayout;
        public EmojiTextView roomNameText;
        public EmojiTextView roomSubtitleText;

        public ImageView groupAvatar;

        public TextView typeLabel;
    }

    @Override
    public View newView(final Context context, final Cursor cursor, ViewGroup parent) {
        // super.newView inflates the layout given to the constructor, and each holder lookup below
        // searches that inflated view.
        final View view = super.newView(context, cursor, parent);

        final ChatRowHolder holder = new ChatRowHolder();
        holder.typeLabel = view.findViewById(2131362197);

        holder.contentLayout = view.findViewById(2131362165);
        holder.titleText = view.findViewById(2131364628);
        holder.roomAvatar = view.findViewById(2131362418);
        holder.roomAvatarSecond = view.findViewById(2131362419);
        holder.subtitleText = view.findViewById(2131362166);

        holder.headerLayout = view.findViewById(2131363816);
        holder.nameText = view.findViewById(2131364629);
        holder.contactAvatar = view.findViewById(2131362399);

        holder.avatarLayout = view.findViewById(2131362895);
        holder.roomNameText = view.findViewById(2131364620);
        holder.roomSubtitleText = view.findViewById(2131362901);
        holder.groupAvatar = view.findViewById(2131362894);

        // bindView casts getTag back to ChatRowHolder, so any view it receives must have come from
        // this newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        final ChatRowHolder holder = (ChatRowHolder) view.getTag();
        // true when the previous row has the same contact type, so the section label is hidden
        boolean showMsgType = false;
        int currentItemMsgType = getContactType(cursor);
        // Row 0 has no previous row, so it always gets its label. For later rows the cursor steps
        // back to read the previous type, then moves forward again before the next read. Example:
        // types 1, 1, 2 put a label on rows 0 and 2 only.
        if (cursor.getPosition() > 0) {
            boolean moved = cursor.moveToPrevious();
            if (moved) {
                int prevItemMsgType = getContactType(cursor);
                cursor.moveToNext();
                if (currentItemMsgType == prevItemMsgType) {
                    showMsgType = true;
                }
            }
        }

        if (showMsgType) {
            holder.typeLabel.setVisibility(View.GONE);
        } else if (getContactType(cursor) == 1) {
            holder.typeLabel.setText(context.getResources().getString(2132017500));
            holder.typeLabel.setVisibility(View.VISIBLE);
        } else if (getContactType(cursor) == 2) {
            holder.typeLabel.setText(context.getResources().getString(2132017499));
            holder.typeLabel.setVisibility(View.VISIBLE);
        } else if (getContactType(cursor) == 4) {
            holder.typeLabel.setText(context.getResources().getString(2132017501));
            holder.typeLabel.setVisibility(View.VISIBLE);
        } else {
            holder.typeLabel.setVisibility(View.GONE);
        }

        if (getContactType(cursor) == 1) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.avatarLayout.setVisibility(View.GONE);
            // The avatar is loaded from ChatDbHelper.getAvatarOrNull for the row's jid and cropped
            // to a circle. The placeholder image shows until the load finishes, and the DATA
            // strategy caches the fetched source data on disk.
            Glide.with(context)
                    .load(app.chatdb.ChatDbHelper.getInstance(context).getAvatarOrNull(cursor.getString(cursor.getColumnIndex("jid"))))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(2131231680).circleCrop()
                    .into(holder.contactAvatar);

            String contactName = ContactNameLookup.getContactName(cursor, "jid", app.chatdb.ChatDbHelper.getInstance(this.context));
            if (contactName != null) {
                holder.nameText.setText(contactName);
            } else {
                // If no contact name is found, the contact's nickname is shown, else the part of the jid before "@".
                final String[] jids = CursorValueSplitter.splitValue(cursor, "jid", "@");
                String nickname = app.chatdb.ChatDbHelper.getInstance(this.context).getNickname(cursor.getString(cursor.getColumnIndex("jid")));
                // An empty nickname counts as missing, so the text before "@" is shown instead.
                holder.nameText.setText(nickname != null && !nickname.isEmpty() ? nickname : jids[0]);
            }
        } else if (getContactType(cursor) == 2) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.avatarLayout.setVisibility(View.GONE);

            // Unlike type 1, the subtitle here skips the nickname step and falls back straight
            // from the contact name to the jid prefix.
            holder.titleText.setText(cursor.getString(cursor.getColumnIndex("roomname")));
            String contactName1 = ContactNameLookup.getContactName(cursor, "jid", app.chatdb.ChatDbHelper.getInstance(this.context));
            if (contactName1 != null) {
                holder.subtitleText.setText(contactName1);
            } else {
                final String[] jids1 = CursorValueSplitter.splitValue(cursor, "jid", "@");
                holder.subtitleText.setText(jids1[0]);
            }

            // Both logos come from the first ContactRow stored for the row's roomjid: supportTeam
            // goes into roomAvatar and opponentTeam into roomAvatarSecond. get(0) needs at least
            // one stored row for that room.
            ArrayList<model.ContactRow> chatRows = app.chatdb.ChatDbHelper.getInstance(this.context).getContactRows(cursor.getString(cursor.getColumnIndex("roomjid")));
            Glide.with(this.context).load(app.chatdb.ChatDbHelper.getInstance(this.context).getTeamLogo(chatRows.get(0).supportTeam))
                    .into(holder.roomAvatar);
            Glide.with(this.context).load(app.chatdb.ChatDbHelper.getInstance(this.context).getTeamLogo(chatRows.get(0).opponentTeam))
                    .into(holder.roomAvatarSecond);
        } else if (getContactType(cursor) == 4) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.avatarLayout.setVisibility(View.VISIBLE);

            holder.roomNameText.setText(cursor.getString(cursor.getColumnIndex("roomname")));
            // Every type 4 row shows the same fixed image, cropped to a circle. The subtitle
            // follows the same two-step fallback as type 2.
            Glide.with(this.context).load(2131231023).circleCrop()
                    .into(holder.groupAvatar);

            String contactName2 = ContactNameLookup.getContactName(cursor, "jid", app.chatdb.ChatDbHelper.getInstance(this.context));
            if (contactName2 != null) {
                holder.roomSubtitleText.setText(contactName2);
            } else {
                final String[] groupJids = CursorValueSplitter.splitValue(cursor, "jid", "@");
                holder.roomSubtitleText.setText(groupJids[0]);
            }
        } else {
            // Other types hide all three sub-layouts. Together with the hidden label, the row
            // shows nothing of its own.
            holder.headerLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.avatarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports one view type per row, with a floor of 1, because a ListView needs at least one
     * type. Example: 0 rows gives 1, and 12 rows gives 12.
     */
    @Override
    public int getViewTypeCount() {
        return getCount() == 0 ? 1 : getCount();
    }

}
