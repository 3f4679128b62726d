/*
 * Shows the comments on one media update, named by the "id" extra, and lets the user post, delete,
 * page through and pull-to-refresh them. Every server exchange goes through JsonRequestTask with a
 * JSONObject body and an action name. Replies arrive in listener callbacks that stop the refresh
 * spinner, copy the counts and then rebuild or extend the comments list that the adapter reads.
 * loadComments replaces the list with whatever the server returns for a given lastindex, and
 * onLoadMore appends results starting at the current list size. A successful post, or a delete
 * that empties the list while comments remain, triggers loadComments again. updateCounts copies
 * the latest counts into matching entries of the app-wide fanUpdates and cachedFanUpdates lists,
 * and onBackPressed returns the same counts to the caller as the activity result.
 */
package com.lorberex.sportsfan.footballfan.media.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.image.CircularImageView;
import com.lorberex.sportsfan.footballfan.views.LoadMoreListView;

import androidx.appcompat.app.AppCompatActivity;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.chatdb.ChatDbHelper;
import app.fan.football.core.media.activity.FollowRequestListener;
import app.comments.Comment;
import app.fan.football.core.network.JsonRequestTask;
import com.lorberex.sportsfan.footballfan.util.UiUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;
import app.fan.football.core.widget.comment.CommentBox;
import app.fan.football.core.widget.comment.CommentBoxListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity itself listens for the comment box, the swipe refresh, the list's load-more and one
 * kind of request. Its class-level onPostResult and onError serve only the savevideocomment
 * request, because fetch and delete requests pass their own anonymous listeners.
 */
public class MediaCommentActivity extends AppCompatActivity implements CommentBoxListener,
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.ListLoadMoreListener, JsonRequestTask.JsonRequestListener {

    public Context context;
    public CommentBox commentHolder;
    /**
     * CommentAdapter keeps this same list by reference, so it is always changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    public ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Scratch buffer, cleared and refilled on each loadComments reply and then copied into
     * comments.
     */
    public ArrayList<Comment> fetchedComments = new ArrayList<>();
    public CommentAdapter adapter;
    public LoadMoreListView listView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Offset sent as "lastindex". It is reset to 0 before a full reload and set to comments.size()
     * before loading more, so with 20 rows shown the next request starts at 20.
     */
    public int lastIndex = 0;
    /**
     * Taken from the "id" extra and 0 when that extra is missing. It is sent with every request
     * and used to find the matching entries in the app-wide lists.
     */
    public int fanUpdateId = 0;

    /**
     * Set from the latest server reply by updateCounts, or lowered locally after a delete.
     * onBackPressed hands them back to the caller.
     */
    public int commentCount = 0, likeCount = 0, viewCount=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_comments);
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar has been called
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);

        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra("title"));

        // The activity is passed both as context and as the CommentBoxListener whose postComment
        // override below sends the typed text.
        commentHolder = new CommentBox(MediaCommentActivity.this, MediaCommentActivity.this, R.color.sub_text_color);
        listView = (LoadMoreListView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(this);

        comments.clear();

        fanUpdateId = getIntent().getIntExtra("id", 0);
        int position = getIntent().getIntExtra("position", 0);

        // This first load starts at offset 0. With fetch true, the spinner is switched off before
        // the request is sent.
        loadComments(lastIndex, true);

        listView.setOnLoadMoreListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {

        int id = item.getItemId();

        // The toolbar's home arrow goes through onBackPressed, so the counts result is set the
        // same way as for the hardware back key.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If there is no network, only a toast is shown and no request is sent. Otherwise the body
     * carries the lastIndex parameter, not the field of the same name, plus fanUpdateId, and is
     * sent as "getvideocomments".
     */
    public final void loadComments(final int lastIndex, boolean fetch) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {

                // onRefresh passes fetch false, so the spinner started by the pull gesture keeps
                // showing until the reply or error callback turns it off.
                if (fetch)
                    refreshLayout.setRefreshing(false);

                JSONObject object = new JSONObject();
                object.put("lastindex", lastIndex);
                object.put("fanupdateid", fanUpdateId);

                new JsonRequestTask(new JsonRequestTask.JsonRequestListener() {
                    @Override
                    public void onPostResult(JSONObject result) {

                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);

                        if (result != null) {
                            // Counts are copied from any non-null reply, even one whose success
                            // flag is false.
                            updateCounts(result);

                            // When success is false the empty view is shown and the current list
                            // stays as it was.
                            if (result.optBoolean("success")) {
                                findViewById(R.id.empty).setVisibility(View.GONE);

                                JSONArray array = result.optJSONArray("responseData");
                                fetchedComments.clear();
                                // The optX getters give 0, an empty string or false for missing
                                // keys, so a partial entry still becomes a Comment.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    Comment comment = new Comment(
                                            object.optInt("fanupdateid"), object.optInt("id"),
                                            object.optString("comment"), object.optLong("time"),
                                            object.optString("avatar"), object.optString("username"),
                                            object.optBoolean("followed"));

                                    fetchedComments.add(comment);
                                }

                                // Both branches replace the list contents with fetchedComments. A
                                // new adapter is built when none exists yet or when the list is
                                // empty. After a delete empties the list and detaches the adapter,
                                // for example, the reply creates and attaches a fresh
                                // CommentAdapter.
                                if (adapter != null && comments.size() > 0) {
                                    comments.clear();
                                    comments.addAll(fetchedComments);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    comments.clear();
                                    comments.addAll(fetchedComments);
                                    adapter = new CommentAdapter(context, comments);
                                    listView.setAdapter(adapter);
                                }
                            } else {
                                findViewById(R.id.empty).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }
                }, "getvideocomments", object);

            } catch (Exception e) {
                // Only failures while building the JSON body or the task land here, and they are
                // just logged.
                e.printStackTrace();
            }
        } else {
            FanUtils.showToast(R.string.internetconnection, context);
        }
    }

    /**
     * Adds further comments below the current ones instead of replacing the list.
     */
    @Override
    public void onLoadMore() {
        // The offset is the number of rows already loaded, so after 15 rows the server is asked
        // for comments from index 15.
        lastIndex = comments.size();

        try {
            JSONObject object = new JSONObject();
            object.put("lastindex", lastIndex);
            object.put("fanupdateid", fanUpdateId);

            new JsonRequestTask(new JsonRequestTask.JsonRequestListener() {
                @Override
                public void onPostResult(JSONObject result) {

                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);

                    // The load-more footer is hidden whatever the outcome, so the list can ask for
                    // more again.
                    listView.hideFooter();
                    if (result != null) {
                        try {

                            updateCounts(result);

                            // Unlike loadComments, a reply with success false leaves the empty
                            // view untouched here.
                            if (result.optBoolean("success")) {
                                findViewById(R.id.empty).setVisibility(View.GONE);
                                JSONArray array = result.optJSONArray("responseData");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    Comment comment = new Comment(
                                            object.optInt("fanupdateid"), object.optInt("id"),
                                            object.optString("comment"), object.optLong("time"),
                                            object.optString("avatar"), object.optString("username"),
                                            object.optBoolean("followed"));

                                    // New rows are appended to the shared list, after the ones
                                    // already shown.
                                    comments.add(comment);
                                }
                                // The adapter is created by the first successful loadComments
                                // reply. If it is still null, the call throws and the surrounding
                                // catch logs it.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                    if (refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(false);
                    listView.hideFooter();
                }
            }, "getvideocomments", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postComment() {
        // Text that is blank after trimming is rejected with a toast and nothing is sent.
        if (commentHolder.input.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(context,getString(R.string.comment_empty));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("username", UserPrefs.getUsername(context));
                object.put("fanupdateid", fanUpdateId);
                object.put("time", System.currentTimeMillis());
                // The trimmed text goes through UiUtils.encodeText. The reply comes back to this
                // activity's own onPostResult.
                object.put("comment", UiUtils.encodeText(commentHolder.input.getText().toString().trim()));

                new JsonRequestTask(MediaCommentActivity.this, "savevideocomment", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPostResult(JSONObject result) {
        try {

            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);

            if (result != null) {
                if (result.optBoolean("success")) {
                    findViewById(R.id.empty).setVisibility(View.GONE);
                    UiUtils.trackActivity(context, fanUpdateId,"fu_comment");
                    commentHolder.input.getText().clear();
                    lastIndex = 0;
                    loadComments(0, true);
                } else {
                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        lastIndex = 0;
        loadComments(0, false);
    }

    @Override
    public void onBackPressed() {
        UiUtils.hideKeyboard(this);

        Intent intent = new Intent();
        intent.putExtra("commentcount", commentCount);
        intent.putExtra("likecount", likeCount);
        intent.putExtra("viewcount", viewCount);
        intent.putExtra("id", fanUpdateId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Missing keys become 0 through optInt. In each app-wide list only the first entry whose id
     * matches fanUpdateId is updated, because of the break.
     */
    private void updateCounts(JSONObject object) {
        commentCount = object.optInt("commentcount");
        likeCount = object.optInt("likecount");
        viewCount = object.optInt("viewcount");

        if (FootBallFanApp.fanUpdates.size() > 0) {
            for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                if (FootBallFanApp.fanUpdates.get(i).id == fanUpdateId) {
                    FootBallFanApp.fanUpdates.get(i).commentCount = commentCount;
                    FootBallFanApp.fanUpdates.get(i).likeCount = likeCount;
                    FootBallFanApp.fanUpdates.get(i).viewCount = viewCount;
                    break;
                }
            }
        }

        if (FootBallFanApp.cachedFanUpdates.size() > 0) {
            for (int i = 0; i < FootBallFanApp.cachedFanUpdates.size(); i++) {
                if (FootBallFanApp.cachedFanUpdates.get(i).id == fanUpdateId) {
                    FootBallFanApp.cachedFanUpdates.get(i).commentCount = commentCount;
                    FootBallFanApp.cachedFanUpdates.get(i).likeCount = likeCount;
                    FootBallFanApp.cachedFanUpdates.get(i).viewCount = viewCount;
                    break;
                }
            }
        }
    }

    /**
     * Its comments field is the activity's list, so row positions and list indices always refer to
     * the same entries.
     */
    public class CommentAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<Comment> comments;

        public CommentAdapter(Context context, ArrayList<Comment> comments) {
            this.context = context;
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the server's comment id, not the row position.
            return comments.get(position).commentId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CommentViewHolder holder;

            // A recycled row reuses the view holder stored in its tag, so findViewById runs only
            // when a row is inflated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_comments_item, null);
                holder = new CommentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }

            try {
                Comment comment = comments.get(position);

                final float scale = context.getResources().getDisplayMetrics().density;

                // There are three cases. The user's own comment is labelled "You", shows delete
                // and hides follow. Otherwise the name is a nickname from ChatDbHelper if one
                // exists, or else the raw username. Every branch sets both visibilities because
                // recycled rows keep their previous state.
                if (comment.username.equals(UserPrefs.getUsername(context))) {
                    holder.nameLabel.setText("You");
                    holder.deleteLayout.setVisibility(View.VISIBLE);
                    holder.followButton.setVisibility(View.GONE);
                } else if (ChatDbHelper.getInstance(context).getNickname(comment.username) != null) {
                    holder.nameLabel.setText(ChatDbHelper.getInstance(context).getNickname(comment.username));
                    // INVISIBLE rather than GONE keeps the delete area's space, so other users'
                    // rows line up with the user's own.
                    holder.deleteLayout.setVisibility(View.INVISIBLE);
                    holder.followButton.setVisibility(View.VISIBLE);

                    // The button label and background follow the followed flag as it came from the
                    // server.
                    if (comment.followed) {
                        holder.followButton.setText("Unfollow");
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.gray_login_btn_corner));
                    } else {
                        holder.followButton.setText("Follow");
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.login_btn_corner));
                    }
                } else {
                    holder.nameLabel.setText(comment.username);
                    holder.deleteLayout.setVisibility(View.INVISIBLE);
                    holder.followButton.setVisibility(View.VISIBLE);

                    if (comment.followed) {
                        holder.followButton.setText("Unfollow");
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.gray_login_btn_corner));
                    } else {
                        holder.followButton.setText("Follow");
                        holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.login_btn_corner));
                    }
                }

                // The stored text passes through UiUtils.decodeText before it is shown.
                holder.commentLabel.setText(UiUtils.decodeText(comment.comment));
                holder.dateLabel.setText(UiUtils.formatTime(comment.time));
                // Each bind starts a new Glide load into the same image view, with a placeholder
                // shown until the avatar arrives.
                Glide.with(context).load(comment.avatar).placeholder(R.drawable.ic_settings_profile).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avatarImage);

                // New listeners are made on every bind, so the position they capture matches the
                // row's current data after recycling.
                holder.deleteLayout.setOnClickListener(new DeleteClickListener(position));
                holder.followButton.setOnClickListener(new FollowClickListener(holder, position));

            } catch (Exception e) {
                // If binding fails partway, the row keeps whatever the recycled view last showed.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds the row's subviews, found once per inflated view.
         */
        public class CommentViewHolder {

            public CircularImageView avatarImage;
            public TextView nameLabel;
            public TextView dateLabel;
            public EmojiTextView commentLabel;
            public LinearLayout deleteLayout;
            public Button followButton;

            public CommentViewHolder(View view) {
                avatarImage = (CircularImageView) view.findViewById(R.id.avatar_image);
                nameLabel = (TextView) view.findViewById(R.id.label_name);
                dateLabel = (TextView) view.findViewById(R.id.label_date_time);
                commentLabel = (EmojiTextView) view.findViewById(R.id.label_comment);
                deleteLayout = (LinearLayout) view.findViewById(R.id.layout_delete);
                LinearLayout userLayout = (LinearLayout) view.findViewById(R.id.user_layout);
                followButton = (Button) view.findViewById(R.id.follow_btn);
            }
        }

        /**
         * Deletes the comment at the captured position. The comment itself is removed when the
         * reply comes back, so a list changed in between cannot remove a different row.
         */
        public class DeleteClickListener implements View.OnClickListener {

            public int position;
            public DeleteClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                try {
                    final Comment comment = comments.get(position);
                    JSONObject object = new JSONObject();
                    object.put("username", UserPrefs.getUsername(context));
                    // The update id is taken from the comment itself, not from the activity's
                    // fanUpdateId.
                    object.put("fanupdateid", comments.get(position).fanUpdateId);
                    object.put("commentid", comments.get(position).commentId);

                    new JsonRequestTask(new JsonRequestTask.JsonRequestListener() {
                        @Override
                        public void onPostResult(JSONObject result) {
                            // Only a successful reply changes anything. The comment count never
                            // drops below 0, and the new count is written into the first matching
                            // entry of each app-wide list.
                            if (result != null && result.optBoolean("success")) {
                                comments.remove(comment);
                                CommentAdapter.this.notifyDataSetChanged();

                                if (commentCount > 0)
                                    commentCount--;

                                if (FootBallFanApp.fanUpdates.size() > 0) {
                                    for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                                        if (FootBallFanApp.fanUpdates.get(i).id == fanUpdateId) {
                                            FootBallFanApp.fanUpdates.get(i).commentCount = commentCount;
                                            break;
                                        }
                                    }
                                }

                                if (FootBallFanApp.cachedFanUpdates.size() > 0) {
                                    for (int i = 0; i < FootBallFanApp.cachedFanUpdates.size(); i++) {
                                        if (FootBallFanApp.cachedFanUpdates.get(i).id == fanUpdateId) {
                                            FootBallFanApp.cachedFanUpdates.get(i).commentCount = commentCount;
                                            break;
                                        }
                                    }
                                }

                                // If the list is now empty but the count says comments remain, the
                                // adapter is detached and the list cleared, and loadComments
                                // rebuilds both. For example, deleting the only loaded comment
                                // while the count was 5 leaves 4 and starts a reload from 0.
                                if (comments.size() == 0) {
                                    if (commentCount > 0) {
                                        lastIndex = 0;
                                        listView.setAdapter(null);
                                        MediaCommentActivity.this.comments.clear();
                                        loadComments(lastIndex, true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable th) {

                        }
                    }, "deletevideocomment", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A follow request needs both a network connection and a logged-in user. Without a
         * connection a toast is shown, and without a login the login dialog opens.
         */
        public class FollowClickListener implements View.OnClickListener {

            public CommentViewHolder holder;
            public int position;
            public FollowClickListener(CommentViewHolder holder, int position) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (UserPrefs.isLoggedIn(context)) {
                        // The username is read at click time, from the position captured when the
                        // row was bound.
                        String followUsername = comments.get(position).username;
                        try {
                            JSONObject object = new JSONObject();
                            object.put("username", UserPrefs.getUsername(context));
                            object.put("followusername", followUsername);
                            object.put("type", "fan");
                            object.put("time", System.currentTimeMillis());

                            // The reply goes to FollowRequestListener, which receives the adapter,
                            // the row holder, the position and the username.
                            new JsonRequestTask(new FollowRequestListener(CommentAdapter.this, holder, position, followUsername),
                                    "savefollowers", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UiUtils.showLoginDialog(context,"NearBy",0);
                    }
                } else {
                    FanUtils.showToast(R.string.internetconnection, context);
                }
            }
        }
    }
}
