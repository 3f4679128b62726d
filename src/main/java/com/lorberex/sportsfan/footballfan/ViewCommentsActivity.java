/*
 * Loads top-level comments page by page into the comments list, which the activity and
 * CommentAdapter share by reference: the activity fills it and the adapter only draws it. Each
 * successful answer updates page, commentCount and isLastPage, and onRefresh then sets the count
 * text, the empty text and the more row from those fields. Posting a comment reloads page 0 with
 * refresh, so the new comment and the new count appear together. Row actions run as AsyncTasks
 * whose background step is empty, so their onPostExecute does the work on the main thread and
 * their request callbacks report the outcome. Leaving goes through onBackPressed, which hands the
 * latest count back.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.CommentActionClickListener;
import app.callbacks.FixtureDetailClickListener;
import app.callbacks.ProfileOpenClickListener;
import app.comments.Comment;
import app.comments.CommentMessage;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

/**
 * The comments of one fan update ("id", shown under its "title"; "position" is the update's row in
 * the list that opened this screen). Top-level comments are fetched a page at a time with
 * "getcomments" (page number in "lastindex"), a new one is posted with "savecomment"; a row opens
 * its replies (NestedCommentsActivity), follows its author or deletes one's own comment. On leaving,
 * the comment count goes back to the opener ("id" = position, "type" = count).
 */
public class ViewCommentsActivity extends AppCompatActivity {
    /**
     * Read from the "id" extra; 0 when the extra is missing.
     */
    public int fanUpdateId;
    /**
     * The opener's row for this update; it is only echoed back in the result.
     */
    public int position;
    /**
     * Total of top-level comments as the last successful load reported it, not the number of rows
     * held; it drives the count text, isLastPage and the result.
     */
    public int commentCount;
    /**
     * Number of the last page loaded successfully; onRefresh hands page + 1 to the more row.
     */
    public int page;
    /**
     * True once the rows held reach commentCount; it hides the more row.
     */
    public boolean isLastPage;
    /**
     * Handed to CommentAdapter as is, so rows added here show after notifyDataSetChanged without
     * building a new adapter.
     */
    public final ArrayList<Comment> comments = new ArrayList<>();
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_comments);
        binding = new Binding(findViewById(android.R.id.content));
        fanUpdateId = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        // Falls back to the news comments string when no title extra was given.
        binding.titleText.setText(getIntent().getStringExtra("title") == null ? getString(R.string.news_comments) : getIntent().getStringExtra("title"));
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.sendButton.setOnClickListener(v -> postComment());
        // Page 0 with refresh, so the list starts empty and the first successful answer creates
        // the adapter.
        loadComments(0, true);
    }

    /** Asks one page of top-level comments; a fresh load (refresh) replaces the list. */
    public void loadComments(int pageNo, boolean refresh) {
        // Offline, nothing is sent, and the rows and progress bar stay as they are.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            FanUtils.showToastMessage(this, getString(R.string.noInternet));
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            json.put("fanupdateid", fanUpdateId);
            // Parent 0 selects top-level comments.
            json.put("parentcommentid", 0);
            // The page number travels in lastindex: 0 first, then page + 1 from the more row.
            json.put("lastindex", pageNo);
            binding.progressBar.setVisibility(View.VISIBLE);
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    binding.progressBar.setVisibility(View.GONE);
                    // A failed answer leaves the rows, page and count untouched and shows the
                    // server's error text.
                    if (!response.optBoolean("success")) {
                        FanUtils.showToastMessage(ViewCommentsActivity.this, response.optString("error"));
                        return;
                    }
                    // Only a fresh load clears, so page 0 replaces the rows while later pages
                    // append to them.
                    if (refresh) {
                        comments.clear();
                    }
                    // page moves only after success, so a failed request for more asks the same
                    // page number again next time.
                    page = pageNo;
                    commentCount = response.optInt("commentcount");
                    JSONArray rows = response.optJSONArray("responseData");
                    // A missing responseData array adds nothing; the loop guard covers it.
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject row = rows.optJSONObject(i);
                        comments.add(new Comment(row.optInt("fanupdateid"), row.optInt("commentid"), row.optString("comment"),
                                row.optLong("time"), row.optString("avatar"), row.optString("username"), row.optBoolean("followed")));
                    }
                    // Example: page 0 brings 10 rows and commentcount 25, so 10 < 25 keeps the
                    // more row; after pages 1 and 2 bring 15 more, 25 >= 25 hides it. An empty
                    // answer with a count of 0 also counts as the last page.
                    isLastPage = comments.size() >= commentCount;
                    // The adapter is made on the first successful answer only; later answers just
                    // notify it, since it reads the shared list.
                    if (binding.recyclerView.getAdapter() == null) {
                        binding.recyclerView.setAdapter(new CommentAdapter(ViewCommentsActivity.this, comments));
                    } else {
                        ((CommentAdapter) binding.recyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    // Runs after the adapter exists, so the more row can get its listener.
                    onRefresh();
                }

                @Override
                public void onError(Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                    // A network failure leaves the current rows on screen.
                    FanUtils.showToastMessage(ViewCommentsActivity.this, getString(R.string.network_error));
                }
            }, "getcomments", json);
        } catch (Exception e) {
            // Errors while building or sending the request are only printed.
            e.printStackTrace();
        }
    }

    /** Shows the comment count, the empty text and the "more" row. */
    public void onRefresh() {
        // The plural form follows commentCount, so a count of 1 and a count of 2 each take their
        // own wording from the plurals resource.
        binding.countText.setText(getResources().getQuantityString(R.plurals.comment_count, commentCount, commentCount));
        // The empty text shows whenever no rows are held, including after a refresh that returned
        // none.
        binding.emptyText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        binding.moreButton.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
        if (binding.recyclerView.getAdapter() != null) {
            // Rebuilt on every refresh so the page it carries is page + 1 of the latest load, for
            // example 3 after page 2.
            binding.moreButton.setOnClickListener(new CommentActionClickListener(binding.recyclerView.getAdapter(), page + 1, 1));
        }
    }

    /** Posts the typed comment (Base64) on the update and reloads the first page. */
    public void postComment() {
        // Trimmed, so a comment made only of spaces is dropped without a message.
        String text = binding.commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Signed-out users are sent to FanUtils.openMobileActivity's screen, and the typed text
        // stays in the box.
        if (!PrefUtils.isLoggedIn(this)) {
            FanUtils.openMobileActivity(this);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            json.put("fanupdateid", fanUpdateId);
            // Encoded with FanUtils.encode; rows decode it with base64Decode when drawn.
            json.put("comment", FanUtils.encode(text));
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (response.optBoolean("success")) {
                        // The input is cleared only after the server accepts the comment, so a
                        // failure keeps the text for another try.
                        binding.commentInput.setText("");
                        // Reloading page 0 with refresh brings in the new comment and the updated
                        // count together.
                        loadComments(0, true);
                    } else {
                        FanUtils.showToastMessage(ViewCommentsActivity.this, response.optString("error"));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    FanUtils.showToastMessage(ViewCommentsActivity.this, getString(R.string.network_error));
                }
            }, "savecomment", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // "id" carries the opener's position and "type" the latest count, so the opener can update
        // that one row; the result is set before finish, without calling super.
        setResult(RESULT_OK, new Intent().putExtra("id", position).putExtra("type", commentCount));
        finish();
    }

    /** The comment rows. */
    public static class CommentAdapter extends BaseAdapter {
        public final Activity context;
        public final ViewCommentsActivity activity;
        public final ArrayList<Comment> comments;

        /**
         * context and activity are the same object, one typed for Android calls and one for
         * reaching loadComments.
         */
        public CommentAdapter(ViewCommentsActivity activity, ArrayList<Comment> comments) {
            this.context = activity;
            this.activity = activity;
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
            // The server's comment id serves as the item id.
            return comments.get(position).commentId;
        }

        /** The row as the click listeners read it: the comment, its author and its update. */
        public CommentMessage message(int position) {
            // Builds a fresh CommentMessage on every call; parentComment holds the comment's text
            // as stored, still encoded.
            Comment comment = comments.get(position);
            CommentMessage message = new CommentMessage();
            message.id = comment.commentId;
            message.fanUpdateId = comment.fanUpdateId;
            message.time = comment.time;
            message.username = comment.username;
            message.profilePicture = comment.avatar;
            message.parentComment = comment.comment;
            return message;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated once and keeps its ViewHolder in its tag; a recycled row takes
            // the holder back instead of looking its views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_comment, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Comment comment = comments.get(position);
            CommentMessage message = message(position);
            // A case-insensitive match with the signed-in username marks the owner's rows: the
            // "You" label, delete shown and follow hidden.
            boolean own = comment.username.equalsIgnoreCase(PrefUtils.getUsername(context));
            holder.binding.nameText.setText(own ? "You" : comment.username);
            // The stored text is encoded, so it is decoded before display.
            holder.binding.commentText.setText(FanUtils.base64Decode(comment.comment));
            holder.binding.timeText.setText(FanUtils.timeAgo(comment.time));
            // The default avatar shows while the picture loads, and the picture is cut into a
            // circle.
            Glide.with(context).load(comment.avatar).placeholder(R.drawable.defaultavatar).transform(new CircleCrop()).into(holder.binding.avatar);
            holder.binding.avatar.setOnClickListener(new ProfileOpenClickListener(this, message, 1));
            holder.binding.followButton.setVisibility(own ? View.GONE : View.VISIBLE);
            holder.binding.followButton.setText(comment.followed ? "Unfollow" : "Follow");
            // Listeners are set again on every bind, so a recycled row acts on the comment now at
            // position and not on the one it showed before.
            holder.binding.followButton.setOnClickListener(v -> new FollowTask(position, holder, comment).execute());
            holder.binding.deleteButton.setVisibility(own ? View.VISIBLE : View.GONE);
            holder.binding.deleteButton.setOnClickListener(v -> new DeleteCommentTask(position).execute());
            // This is the same listener that PostCommentTask calls once a reply has been posted.
            holder.binding.repliesButton.setOnClickListener(new FixtureDetailClickListener(1, this, message));
            return convertView;
        }

        public static class ViewHolder {
            public final RowBinding binding;

            public ViewHolder(View row) {
                binding = new RowBinding(row);
            }
        }

        /**
         * Views of item_view_comment, looked up once for each inflated row.
         */
        public static final class RowBinding {
            public final ImageView avatar;
            public final TextView nameText;
            public final EmojiTextView commentText;
            public final TextView timeText;
            public final TextView followButton;
            public final View deleteButton;
            public final View repliesButton;

            RowBinding(View row) {
                avatar = row.findViewById(R.id.vc_avatar);
                nameText = row.findViewById(R.id.vc_name);
                commentText = row.findViewById(R.id.vc_text);
                timeText = row.findViewById(R.id.vc_time);
                followButton = row.findViewById(R.id.vc_follow);
                deleteButton = row.findViewById(R.id.vc_delete);
                repliesButton = row.findViewById(R.id.vc_replies);
            }
        }

        /** Loads a further page of comments (the "more" row). */
        @SuppressLint("StaticFieldLeak")
        public final class LoadCommentsTask extends AsyncTask<Integer, Void, Void> {
            /**
             * The page passed to loadComments; it is appended because refresh is false.
             */
            public final int pageNo;

            public LoadCommentsTask(int pageNo) {
                this.pageNo = pageNo;
            }

            @Override
            protected Void doInBackground(Integer... unused) {
                // The background step is empty, so the work happens in onPostExecute on the main
                // thread.
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // page and isLastPage change only when the answer arrives.
                activity.loadComments(pageNo, false);
            }
        }

        /** Follows or unfollows the author of the comment at position ("savefollowers"). */
        @SuppressLint("StaticFieldLeak")
        public final class FollowTask extends AsyncTask<Void, Void, Void> {
            public final CommentAdapter adapter = CommentAdapter.this;
            public final int position;
            public final ViewHolder holder;
            public final Comment comment;
            public final String userName;

            public FollowTask(int position, ViewHolder holder, Comment comment) {
                this.position = position;
                this.holder = holder;
                this.comment = comment;
                // The username is taken when the task is created, so the request names the author
                // of the row that was tapped.
                this.userName = comment.username;
            }

            @Override
            protected Void doInBackground(Void... unused) {
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // Logs the button's Follow or Unfollow text before the login check, so taps by
                // signed-out users are logged too.
                FanUtils.logFollow(holder.binding.followButton.getText().toString());
                if (!PrefUtils.isLoggedIn(context)) {
                    FanUtils.openMobileActivity(context);
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("username", PrefUtils.getUsername(context));
                    json.put("followusername", userName);
                    json.put("type", "fan");
                    // The follow is stamped with the device's current time in milliseconds.
                    json.put("time", System.currentTimeMillis());
                    // The answer goes to ViewCommentFollowCallback, which receives this task.
                    new ApiRequest2(new ViewCommentFollowCallback(this), "savefollowers", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /** Deletes one's own comment at position ("deletecomment"). */
        @SuppressLint("StaticFieldLeak")
        public final class DeleteCommentTask extends AsyncTask<Void, Void, Void> {
            public final CommentAdapter adapter = CommentAdapter.this;
            public final int position;

            public DeleteCommentTask(int position) {
                this.position = position;
            }

            @Override
            protected Void doInBackground(Void... unused) {
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("username", PrefUtils.getUsername(context));
                    // The ids are read from comments when the task runs, at the position bound
                    // when the row was drawn.
                    json.put("fanupdateid", comments.get(position).fanUpdateId);
                    json.put("commentid", comments.get(position).commentId);
                    // The answer goes to ViewCommentDeleteCallback, which receives this task.
                    new ApiRequest2(new ViewCommentDeleteCallback(this), "deletecomment", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /** Posts text as a reply to the comment of message ("savecomment" under it), then opens its replies. */
        @SuppressLint("StaticFieldLeak")
        public final class PostCommentTask extends AsyncTask<Void, Void, Void> {
            public final String text;
            public final ViewHolder holder;
            public final int position;
            public final CommentMessage message;

            public PostCommentTask(String text, ViewHolder holder, int position, CommentMessage message) {
                this.text = text;
                this.holder = holder;
                this.position = position;
                this.message = message;
            }

            @Override
            protected Void doInBackground(Void... unused) {
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // Null or blank text sends nothing.
                if (text == null || text.trim().isEmpty()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("username", PrefUtils.getUsername(context));
                    json.put("fanupdateid", message.fanUpdateId);
                    // Setting parentcommentid to the comment's id makes this a reply rather than a
                    // top-level comment.
                    json.put("parentcommentid", message.id);
                    json.put("comment", FanUtils.encode(text.trim()));
                    new ApiRequest2(new ApiRequest2.ApiCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (response.optBoolean("success")) {
                                // On success the replies button's listener is called directly,
                                // opening the replies as a tap would.
                                new FixtureDetailClickListener(1, CommentAdapter.this, message).onClick(holder.binding.repliesButton);
                            } else {
                                FanUtils.showToastMessage(context, response.optString("error"));
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            FanUtils.showToastMessage(context, context.getString(R.string.network_error));
                        }
                    }, "savecomment", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Views of activity_view_comments. */
    public static final class Binding {
        public final View backButton;
        public final TextView titleText;
        public final TextView countText;
        public final TextView emptyText;
        public final ProgressBar progressBar;
        /**
         * A ListView despite its name; the adapter set on it is a BaseAdapter.
         */
        public final ListView recyclerView;
        public final View moreButton;
        public final EditText commentInput;
        public final View sendButton;

        Binding(View root) {
            backButton = root.findViewById(R.id.backButton);
            titleText = root.findViewById(R.id.titleText);
            countText = root.findViewById(R.id.countText);
            emptyText = root.findViewById(R.id.emptyText);
            progressBar = root.findViewById(R.id.progressBar);
            recyclerView = root.findViewById(R.id.commentList);
            moreButton = root.findViewById(R.id.vc_more);
            commentInput = root.findViewById(R.id.commentInput);
            sendButton = root.findViewById(R.id.sendButton);
        }
    }
}
