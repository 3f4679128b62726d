/*
 * Backs the news comment list, with getView binding one JSONObject per row. The author label is
 * "You" for the current user; otherwise it is a saved contact name or the raw username. The follow
 * button shows only when the comment carries a followed key. The row then gets the decoded text,
 * the relative time and the avatar, plus click listeners for the row, the follow button and the
 * avatar. FollowUpdateCallback and DeleteCommentListener change comments and call
 * notifyDataSetChanged, so comments is the state every row reads.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.FormPostTask;
import app.network.ResponseListener;
import app.xmpp.SmackHelper;
import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.NewsCommentActivity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class NewsCommentAdapter extends BaseAdapter {
    public static final int DEFAULT_ID = 0;

    public final Activity activity;
    /**
     * Stored without copying, so changes through either reference affect the same list.
     */
    public final ArrayList<JSONObject> comments;

    public NewsCommentAdapter(NewsCommentActivity activity, ArrayList<JSONObject> comments) {
        this.activity = activity;
        this.comments = comments;
        SmackHelper.getInstance(activity);
    }

    @Override public int getCount() { return this.comments.size(); }

    @Override public Object getItem(int position) { return this.comments.get(position); }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override public long getItemId(int position) { return DEFAULT_ID; }

    @SuppressLint({"SetTextI18n","InflateParams", "UseCompatLoadingForDrawables"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        CommentHolder holder;

        // Inflate & cache
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(2131558987, null);
            holder = new CommentHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (CommentHolder) rowView.getTag();
        }

        // Any exception while binding is printed, and the row is returned with whatever was set so
        // far. That may include values left from the row's previous use.
        try {
            final JSONObject item = comments.get(position);

            // Reset bits
            holder.replies.setVisibility(View.GONE);
            holder.reportIcon.setVisibility(View.GONE);

            float density = activity.getResources().getDisplayMetrics().density;

            // Header logic
            if (item.optString("username").equals(PrefUtils.getUsername(activity))) {
                holder.username.setText("You");
                holder.badge.setVisibility(View.VISIBLE);
                holder.followButton.setVisibility(View.GONE);
                holder.menu.setVisibility(View.GONE);
            } else if (ChatDbHelper.getInstance(activity).getContactDisplayName(item.optString("username")) != null) {
                holder.username.setText(ChatDbHelper.getInstance(activity).getContactDisplayName(item.optString("username")));
                holder.badge.setVisibility(View.GONE);
                holder.followButton.setVisibility(View.VISIBLE);

                // This overrides the VISIBLE set just above: only comments with a followed key
                // show the button, whatever the key's value.
                if (item.has("followed")) {
                    holder.followButton.setVisibility(View.VISIBLE);
                } else {
                    holder.followButton.setVisibility(View.GONE);
                }

                // A missing followed key reads as false, so the label falls back to "Follow".
                if (item.optBoolean("followed")) {
                    holder.followButton.setText("Unfollow");
                    holder.followButton.setTextColor(ContextCompat.getColor(activity, 2131100842));
                } else {
                    holder.followButton.setText("Follow");
                    holder.followButton.setTextColor(ContextCompat.getColor(activity, 2131100601));
                }
            } else {
                // Usernames with no saved contact name are shown as they are, under the same
                // follow-button rules.
                holder.username.setText(item.optString("username"));
                holder.badge.setVisibility(View.GONE);
                holder.followButton.setVisibility(View.VISIBLE);
            if(item.has("followed")){
                holder.followButton.setVisibility(View.VISIBLE);
            }else {
                holder.followButton.setVisibility(View.GONE);
            }
                if (item.optBoolean("followed")) {
                    holder.followButton.setText("Unfollow");
                    holder.followButton.setTextColor(ContextCompat.getColor(activity, 2131100842));
                } else {
                    holder.followButton.setText("Follow");
                    holder.followButton.setTextColor(ContextCompat.getColor(activity, 2131100601));
                }
            }

            // Body
            holder.comment.setText(FanUtils.base64Decode(item.optString("comment")));
            // A missing time reads as 0 before it is formatted.
            holder.time.setText(FanUtils.timeAgo(item.optLong("time")));

            // Avatar
            Glide.with(activity)
                    .load(item.optString("avatar"))
                    .placeholder(2131231680)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .into(holder.avatar);

            // Style
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.badge.setImageDrawable(activity.getDrawable(2131231622));

            // The setBackgroundColor call above gives the container a ColorDrawable, which is why
            // this cast holds. The drawable is handed to the row listener.
            ColorDrawable unselected = (ColorDrawable) holder.container.getBackground();

            holder.divider.setVisibility(View.GONE);
            holder.badge.setClickable(false);

            // Behaviors
            holder.container.setOnClickListener(new ActionClickListener3(this, holder, unselected, position, 1));
            holder.followButton.setOnClickListener(new RowClickListener(this, holder, position, 1));
            holder.avatar.setOnClickListener(new ActionClickListener4(this, position, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    // --- Nested types ---

    public static final class CommentHolder {
        public RecyclerView replies;
        public EmojiTextView comment;
        public ImageView avatar;
        public ImageView badge;
        public ImageView divider;
        public ImageView menu;
        public ImageView reportIcon;
        public LinearLayout container;
        public TextView followButton;
        public TextView username;
        public TextView time;

        /**
         * Looks up the row's views once per inflated row; getView then reuses them through the
         * view tag.
         */
        public CommentHolder(View root) {
            avatar      = root.findViewById(R.id.avatarImage);
            username    = root.findViewById(R.id.nameText1);
            time        = root.findViewById(R.id.timeText1);
            comment     = root.findViewById(R.id.messageText);
            badge       = root.findViewById(R.id.badge);
            divider     = root.findViewById(R.id.divider);
            LinearLayout actionLayout = root.findViewById(2131364662);
            container   = root.findViewById(R.id.actionLayout1);
            followButton= root.findViewById(R.id.nameText3);
            menu        = root.findViewById(R.id.moreIcon);
            reportIcon  = root.findViewById(R.id.report_icon);
            LinearLayout replyButton = root.findViewById(R.id.reply_button_layout);
            TextView repliesLabel = root.findViewById(R.id.replies);
            replies = root.findViewById(R.id.replies_recyclerview);
        }
    }

    /**
     * Built with a position. On click it posts a deletenewscomment request carrying the comment's
     * news id and comment id and the current username.
     */
    public final class DeleteCommentListener implements View.OnClickListener {
        public int position;

        public DeleteCommentListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("cmd", "deletenewscomment");
                // Taken at click time, so the object removed later is this comment even if
                // positions shift while the request runs.
                final JSONObject target = NewsCommentAdapter.this.comments.get(this.position);
                hashMap.put("newsid", target.optString("newsid"));
                hashMap.put("username", PrefUtils.getUsername(NewsCommentAdapter.this.activity));
                hashMap.put("commentid", target.optString("id"));
                new FormPostTask(new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null && jsonObject.optBoolean("success")) {
                            // A null or failed response, or onFailure, leaves the list and the
                            // count as they were. The removal uses the comment object taken when
                            // the click happened.
                            if (NewsCommentAdapter.this.comments.remove(target)) {
                                NewsCommentActivity.commentCount--;
                                NewsCommentAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                }, hashMap).execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
