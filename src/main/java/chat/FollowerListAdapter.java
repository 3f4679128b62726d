/*
 * Shows a RecyclerView of Comment items as follower rows, each with a name, the decoded comment
 * text, a relative time, a circular avatar and a follow button. The name shown depends on the
 * user: the saved username from PrefUtils gives "You" with a badge and no follow or more controls;
 * otherwise a contact display name from ChatDbHelper is used when one exists, and the raw username
 * when it does not. Avatar, row and action-icon clicks are handed to listener objects built from
 * this adapter, the item, the holder or the position, and a numeric code. Any exception during a
 * bind is caught and logged.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;

import app.callbacks.FixtureDetailClickListener;
import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.comments.Comment;

public final class FollowerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list rows are bound from by position; getItemCount reads its size.
     */
    public final ArrayList<Comment> users;
    public final LayoutInflater inflater;
    /**
     * Holds the Activity passed to the constructor; it is used for preferences, the chat database,
     * colours and Glide.
     */
    public Context context;

    public FollowerListAdapter(final Activity context, final ArrayList<Comment> users) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final FollowerViewHolder receivedHolder = (FollowerViewHolder) holder;

        try {

            final Comment item = this.users.get(position);

            String uid = PrefUtils.getUsername(context);
            // Reset to visible on every bind because the own-user branch hides it and holders are
            // recycled.
            receivedHolder.moreIcon.setVisibility(View.VISIBLE);

            // A null username throws here; the catch logs it and the rest of the row is left as it
            // was.
            if (item.username.equals(uid)) {

                receivedHolder.nameText.setText("You");
                receivedHolder.youBadge.setVisibility(View.VISIBLE);
                receivedHolder.followButton.setVisibility(View.GONE);
                receivedHolder.moreIcon.setVisibility(View.GONE);

            } else if (ChatDbHelper.getInstance(context).getContactDisplayName(item.username) != null) {

                // The contact name is looked up in ChatDbHelper, and that display name replaces
                // the username when the lookup returns non-null.
                receivedHolder.nameText.setText(ChatDbHelper.getInstance(context).getContactDisplayName(item.username));
                receivedHolder.youBadge.setVisibility(View.GONE);
                receivedHolder.followButton.setVisibility(View.VISIBLE);

                // The followed flag picks the button text and its colour: "Unfollow" in the
                // unfollow colour, otherwise "Follow" in sky blue.
                if (item.followed) {
                    receivedHolder.followButton.setText("Unfollow");
                    receivedHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.unfollowText));
                } else {

                    receivedHolder.followButton.setText("Follow");
                    receivedHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.sky_blue));
                }

            } else {
                receivedHolder.nameText.setText(item.username);
                receivedHolder.youBadge.setVisibility(View.GONE);
                receivedHolder.followButton.setVisibility(View.VISIBLE);

                if (item.followed) {
                    receivedHolder.followButton.setText("Unfollow");
                    receivedHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.unfollowText));
                } else {

                    receivedHolder.followButton.setText("Follow");
                    receivedHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.sky_blue));
                }

            }

            // The comment is stored base64-encoded and decoded with FanUtils before display.
            String messageText = FanUtils.base64Decode(item.comment);

            receivedHolder.messageText.setText(messageText);
            // The timestamp is shown as relative time text from FanUtils.timeAgo.
            receivedHolder.timeText.setText(FanUtils.timeAgo(item.time));

            com.bumptech.glide.Glide.with(context).load(item.avatar).placeholder(R.drawable.fan_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(receivedHolder.avatar);
            receivedHolder.container.setBackgroundColor(ContextCompat.getColor(context, com.lorberex.sportsfan.footballfan.R.color.white));
            receivedHolder.youBadge.setBackgroundResource(R.drawable.img_white_team_bg);
            receivedHolder.nameText.setTextColor(ContextCompat.getColor(context, com.lorberex.sportsfan.footballfan.R.color.black));
            receivedHolder.messageText.setTextColor(ContextCompat.getColor(context, com.lorberex.sportsfan.footballfan.R.color.black));
            // setBackgroundColor just installed a ColorDrawable, so this cast holds. The white
            // background is passed to the row's click listener.
            ColorDrawable viewColor = (ColorDrawable) receivedHolder.container.getBackground();
            receivedHolder.iconView.setVisibility(View.GONE);
            receivedHolder.youBadge.setClickable(false);

            // The avatar listener gets code 2 and the item itself, not its position.
            receivedHolder.avatar.setOnClickListener(new FixtureDetailClickListener(2, this, item));

            receivedHolder.container.setOnClickListener(new ItemClickListener(this, receivedHolder, viewColor, 0));

            // The action icon listener captures the position at bind time, so it refers to
            // whatever item is at that index when clicked.
            receivedHolder.actionIcon.setOnClickListener(new androidx.navigation.FollowerRowClickListener(this, position, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = this.inflater.inflate(R.layout.follower_item_layout, parent, false);
        return new FollowerViewHolder(view);
    }


    /**
     * Caches the row's views once per inflated layout so binds avoid repeated findViewById calls.
     */
    public static final class FollowerViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public EmojiTextView messageText;
        public ImageView youBadge;
        public ImageView iconView;
        public ImageView moreIcon;
        public TextView followButton;
        public ImageView actionIcon;
        public LinearLayout container;

        public FollowerViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.imageView10);
            this.nameText = itemView.findViewById(R.id.chat_user_name);
            this.timeText = itemView.findViewById(R.id.chat_item_time);
            this.messageText = itemView.findViewById(R.id.chat_item_text);
            this.youBadge = itemView.findViewById(R.id.img_you);
            this.iconView = itemView.findViewById(R.id.teanIconImg);
            LinearLayout chatLayout = itemView.findViewById(R.id.chatLayoutt);
            this.followButton = itemView.findViewById(R.id.follow_text);
            this.moreIcon = itemView.findViewById(R.id.follower_more_icon);
            this.actionIcon = itemView.findViewById(R.id.follower_action_icon);
            this.container = itemView.findViewById(R.id.follower_item_frame);

        }
    }
}
