/*
 * Shows the replies to one comment and lets the user add one. onCreate fills the parent header
 * from the intent extras and loads page 0. The list's scroll listener then asks loadComments for
 * the next page when the last row comes into view. The isLoading and isLastPage flags decide
 * whether that happens, and page records the last page that loaded. Every reply goes into one
 * comments list, which the CommentAdapter shares, so appending and then calling
 * notifyDataSetChanged is enough to redraw. postReply sends the reply and then reloads from page
 * 0.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.binding.CommentItemBinding;
import app.callbacks.CommentActionClickListener;
import app.callbacks.ProfileOpenClickListener;
import app.callbacks.UpdateClickListener;
import app.comments.Comment;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

/**
 * The replies to one comment of a fan update. The parent comment comes in the extras ("id",
 * "pp", "username", "prnt_cmnt", "time", "fid"); its replies are fetched a page at a time with
 * "getcomments" (page number in "lastindex"; scrolling to the end asks the next page), and a reply
 * is posted with "savecomment" under the parent. Own replies can be deleted, other authors
 * followed (CommentActionClickListener, UpdateClickListener, ProfileOpenClickListener).
 */
public class NestedCommentsActivity extends AppCompatActivity {
    /**
     * This comes from the "id" extra and is 0 when the extra is missing. It is sent as
     * "parentcommentid" on both loading and posting.
     */
    public int parentId;
    public int fanUpdateId;
    /** Replies the backend holds for the parent comment. */
    public int commentCount;
    /**
     * This is the number of the last page that loaded successfully. The scroll listener asks for
     * page + 1.
     */
    public int page;
    /** Row whose follow button was tapped last. */
    public int selectedIndex;
    /**
     * This is true from the moment a request is sent until its answer or error arrives. It keeps
     * the many onScroll calls of a single fling from sending overlapping requests.
     */
    public boolean isLoading;
    /**
     * This is set when a page comes back empty, which stops further scroll loads. Only a refresh
     * clears it.
     */
    public boolean isLastPage;
    /**
     * This is the same instance that CommentAdapter holds. It is changed only here and is never
     * replaced.
     */
    public final ArrayList<Comment> comments = new ArrayList<>();
    public ListView recyclerView;
    public TextView countText;
    public TextView emptyText;
    public EditText replyInput;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nested_comments);
        parentId = getIntent().getIntExtra("id", 0);
        fanUpdateId = getIntent().getIntExtra("fid", 0);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titleText)).setText(R.string.replies_title);
        ((TextView) findViewById(R.id.parentName)).setText(getIntent().getStringExtra("username"));
        ((TextView) findViewById(R.id.parentText)).setText(FanUtils.base64Decode(getIntent().getStringExtra("prnt_cmnt")));
        ((TextView) findViewById(R.id.parentTime)).setText(FanUtils.timeAgo(getIntent().getLongExtra("time", 0)));
        Glide.with(this).load(getIntent().getStringExtra("pp")).placeholder(R.drawable.defaultavatar)
                .transform(new CircleCrop()).into((ImageView) findViewById(R.id.parentAvatar));
        countText = findViewById(R.id.countText);
        emptyText = findViewById(R.id.emptyText);
        replyInput = findViewById(R.id.replyInput);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.repliesList);
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // This fires once the last row is visible. For example, with first 10, visible 5
                // and total 15, 10 + 5 >= 15 asks for page + 1. The total > 0 test keeps the
                // still-empty list from triggering a load before page 0 arrives.
                if (total > 0 && first + visible >= total && !isLoading && !isLastPage) {
                    loadComments(page + 1, false);
                }
            }
        });
        findViewById(R.id.sendButton).setOnClickListener(v -> postReply());
        // The first page is number 0, and it is loaded as a refresh so that isLastPage starts out
        // false.
        loadComments(0, true);
    }

    /** Asks one page of replies; a fresh load (refresh) replaces the list. */
    public void loadComments(int pageNo, boolean refresh) {
        // Without a connection nothing is sent and isLoading stays as it was, so a later scroll
        // can try again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            FanUtils.showToastMessage(this, getString(R.string.noInternet));
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            json.put("fanupdateid", fanUpdateId);
            json.put("parentcommentid", parentId);
            // The value sent is the page number, not a row index.
            json.put("lastindex", pageNo);
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    // A reply without success leaves the list, page and isLastPage as they were,
                    // so the same page can be asked again.
                    if (!response.optBoolean("success")) {
                        return;
                    }
                    // A refresh empties the list first, so a reload after posting does not show
                    // the replies twice.
                    if (refresh) {
                        comments.clear();
                        isLastPage = false;
                    }
                    // The page only moves forward once a reply succeeds, so a page that failed is
                    // asked again under the same number.
                    page = pageNo;
                    // This is the backend's total for the parent comment, not the number of rows
                    // loaded so far.
                    commentCount = response.optInt("commentcount");
                    JSONArray rows = response.optJSONArray("responseData");
                    // A missing or empty array ends the paging, which stops the scroll listener
                    // from asking again.
                    if (rows == null || rows.length() == 0) {
                        isLastPage = true;
                    }
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject row = rows.optJSONObject(i);
                        // The opt getters put 0, "" or false in place of any missing field.
                        comments.add(new Comment(row.optInt("fanupdateid"), row.optInt("commentid"), row.optString("comment"),
                                row.optLong("time"), row.optString("avatar"), row.optString("username"), row.optBoolean("followed")));
                    }
                    // The adapter is created once, on the first successful page, around the shared
                    // list. Later pages only notify it.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(new CommentAdapter(NestedCommentsActivity.this, comments));
                    } else {
                        ((CommentAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    onRefresh();
                }

                @Override
                public void onError(Throwable t) {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    FanUtils.showToastMessage(NestedCommentsActivity.this, getString(R.string.network_error));
                }
            }, "getcomments", json);
        } catch (Exception e) {
            // isLoading is cleared here because no callback will come. Otherwise the scroll
            // listener would stay blocked.
            isLoading = false;
            e.printStackTrace();
        }
    }

    /** Shows the reply count and, for an empty list, the empty text. */
    public void onRefresh() {
        // The plural form follows commentCount. For example, 1 selects the singular form of
        // reply_count and 3 the plural, with the number also passed in as the format argument.
        countText.setText(getResources().getQuantityString(R.plurals.reply_count, commentCount, commentCount));
        emptyText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Posts the typed reply (Base64) under the parent comment and reloads the first page. */
    public void postReply() {
        // Because the text is trimmed, input that is only spaces is ignored.
        String text = replyInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // A signed-out user is sent to the sign-in screen, and the typed reply stays in the field.
        if (!PrefUtils.isLoggedIn(this)) {
            FanUtils.openMobileActivity(this);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            json.put("fanupdateid", fanUpdateId);
            json.put("parentcommentid", parentId);
            // The text is encoded before sending. The adapter decodes it again with base64Decode
            // when it shows the row.
            json.put("comment", FanUtils.encode(text));
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (response.optBoolean("success")) {
                        replyInput.setText("");
                        // The input is cleared and page 0 is reloaded as a refresh, so the new
                        // reply appears and paging starts over.
                        loadComments(0, true);
                    } else {
                        // The backend's "error" text is shown as it is, and the typed reply is
                        // kept.
                        FanUtils.showToastMessage(NestedCommentsActivity.this, response.optString("error"));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    FanUtils.showToastMessage(NestedCommentsActivity.this, getString(R.string.network_error));
                }
            }, "savecomment", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The reply rows: author ("You" for one's own), text, age, follow button or delete icon. */
    public static class CommentAdapter extends BaseAdapter {
        /**
         * This is the same object as activity. It is used as a Context for inflating, Glide and
         * prefs, while activity gives access to selectedIndex.
         */
        public final Activity context;
        public final NestedCommentsActivity activity;
        public final ArrayList<Comment> comments;

        public CommentAdapter(NestedCommentsActivity activity, ArrayList<Comment> comments) {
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
            // The comment id serves as the row id.
            return comments.get(position).commentId;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new row gets its ViewHolder stored as its tag, and a reused row
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_nested_comment, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Comment comment = comments.get(position);
            // A reply counts as the user's own when its author matches the signed-in name,
            // ignoring case. This choice decides the label, the follow button and the delete icon
            // together.
            boolean own = comment.username.equalsIgnoreCase(PrefUtils.getUsername(context));
            holder.nameText.setText(own ? "You" : comment.username);
            holder.commentText.setText(FanUtils.base64Decode(comment.comment));
            holder.timeText.setText(FanUtils.timeAgo(comment.time));
            Glide.with(context).load(comment.avatar).placeholder(R.drawable.defaultavatar).transform(new CircleCrop()).into(holder.avatar);
            holder.avatar.setOnClickListener(new ProfileOpenClickListener(this, comment, 0));
            holder.binding.titleText.setVisibility(own ? View.GONE : View.VISIBLE);
            // The label reflects the followed flag that came with the row.
            holder.binding.titleText.setText(comment.followed ? "Unfollow" : "Follow");
            UpdateClickListener follow = new UpdateClickListener(this, 0, holder.binding, holder);
            holder.binding.titleText.setOnClickListener(v -> {
                // The tapped row is recorded in the activity before the click is passed to the
                // follow listener. This is because the listener itself was only given the holder.
                activity.selectedIndex = position;
                follow.onClick(v);
            });
            holder.deleteIcon.setVisibility(own ? View.VISIBLE : View.GONE);
            // The row's current position goes to the delete action. Since rows are reused, this
            // listener is set again on every bind.
            holder.deleteIcon.setOnClickListener(new CommentActionClickListener(this, position, 0));
            return convertView;
        }

        public static class ViewHolder {
            public final CommentItemBinding binding;
            public final ImageView avatar;
            public final TextView nameText;
            public final EmojiTextView commentText;
            public final TextView timeText;
            public final ImageView deleteIcon;

            public ViewHolder(View row) {
                avatar = row.findViewById(R.id.replyAvatar);
                nameText = row.findViewById(R.id.replyName);
                commentText = row.findViewById(R.id.replyText);
                timeText = row.findViewById(R.id.replyTime);
                deleteIcon = row.findViewById(R.id.replyDelete);
                // The binding is assembled from the views found in this row. Its titleText is what
                // getView uses as the follow button.
                binding = new CommentItemBinding((LinearLayout) row, row.findViewById(R.id.replyBody), deleteIcon,
                        row.findViewById(R.id.replyVerified), row.findViewById(R.id.replyFollow), commentText, nameText, timeText, avatar);
            }
        }
    }
}
