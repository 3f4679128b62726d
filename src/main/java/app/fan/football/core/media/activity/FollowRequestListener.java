/*
 * Receives the server's answer to a follow request and applies it to the comment list. It holds
 * the adapter, the tapped row's holder and the username. On success it copies the returned follow
 * state into every matching comment, then redraws the list.
 */
package app.fan.football.core.media.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.comments.Comment;
import app.fan.football.core.network.JsonRequestTask;
import com.lorberex.sportsfan.footballfan.media.activity.MediaCommentActivity;

/**
 * The answer to a follow tapped on a media comment (savefollowers): every comment by that user takes the new
 * follow state, and the list redraws its Follow/Unfollow buttons.
 */
public class FollowRequestListener implements JsonRequestTask.JsonRequestListener {
    public final MediaCommentActivity.CommentAdapter adapter;
    public final MediaCommentActivity.CommentAdapter.CommentViewHolder holder;
    public final int position;
    public final String username;

    public FollowRequestListener(MediaCommentActivity.CommentAdapter adapter,
                                 MediaCommentActivity.CommentAdapter.CommentViewHolder holder,
                                 int position, String username) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.username = username;
    }

    @Override
    public void onPostResult(JSONObject result) {
        // A failed or missing answer changes nothing, so the buttons keep their earlier labels;
        // onError does the same.
        if (result == null || !result.optBoolean("success")) {
            return;
        }
        JSONArray data = result.optJSONArray("responseData");
        if (data == null || data.optJSONObject(0) == null) {
            return;
        }
        boolean followed = data.optJSONObject(0).optBoolean("followed");
        for (Comment comment : adapter.comments) {
            // The comparison ignores case, so rows by the same user whose name differs only in
            // case also flip.
            if (comment.username.equalsIgnoreCase(username)) {
                comment.followed = followed;
            }
        }
        // The tapped row's label is set at once; notifyDataSetChanged then rebinds every row from
        // the updated comments.
        holder.followButton.setText(followed ? "Unfollow" : "Follow");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable th) {
    }
}
