/*
 * Applies a follow or unfollow reply to the news comment list. On success it rewrites the tapped
 * row's follow button and stores the returned followed flag in that comment. It does the same for
 * every other comment by the same username, then refreshes the adapter so those rows rebind.
 * Errors are ignored.
 */
package chat;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import app.network.ApiRequest2;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowUpdateCallback implements ApiRequest2.ApiCallback {
    public final NewsCommentAdapter adapter;
    public final NewsCommentAdapter.CommentHolder holder;
    public final int position;
    public final String username;

    public FollowUpdateCallback(NewsCommentAdapter adapter, NewsCommentAdapter.CommentHolder holder, int position, String username) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.username = username;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // requireNonNull turns a success reply with no responseData into a
            // NullPointerException here, before any row changes.
            JSONArray responseData = (JSONArray) Objects.requireNonNull(response.optJSONArray("responseData"));
            if (responseData.optJSONObject(0).optBoolean("followed")) {
                this.holder.followButton.setText("Unfollow");
                this.holder.followButton.setTextColor(ContextCompat.getColor(this.adapter.activity, 2131100842));
                // The comment is taken out, updated and put back at the same index, so the list
                // keeps its order and size.
                JSONObject comment = this.adapter.comments.get(this.position);
                this.adapter.comments.remove(this.position);
                try {
                    comment.put("followed", true);
                    this.adapter.comments.add(this.position, comment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                this.holder.followButton.setText("Follow");
                this.holder.followButton.setTextColor(ContextCompat.getColor(this.adapter.activity, 2131100601));
                JSONObject comment2 = this.adapter.comments.get(this.position);
                this.adapter.comments.remove(this.position);
                try {
                    comment2.put("followed", false);
                    this.adapter.comments.add(this.position, comment2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The comparison ignores case. For username "sam", comments by "Sam" at indexes 0 and
            // 2 both get the new flag, so getView shows one label for that author on every row.
            for (int i = 0; i < this.adapter.comments.size(); i++) {
                if (this.adapter.comments.get(i).optString("username").equalsIgnoreCase(this.username)) {
                    JSONObject sameUserComment = this.adapter.comments.get(i);
                    this.adapter.comments.remove(i);
                    try {
                        sameUserComment.put("followed", ((JSONArray) Objects.requireNonNull(response.optJSONArray("responseData"))).optJSONObject(0).optBoolean("followed"));
                        this.adapter.comments.add(i, sameUserComment);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // getView reads followed from each JSON comment, so the other rows show the change
            // only after this rebind.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
