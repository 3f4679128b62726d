/*
 * Handles the reply to a delete request for a comment in the nested comment list. The constructor
 * captures the comment at the given position. A successful reply removes that comment from the
 * adapter's list, redraws the list, refreshes the activity and lowers its comment count. If the
 * list ends up empty while the count still shows comments, paging restarts from page zero on a
 * cleared list.
 */
package com.lorberex.sportsfan.footballfan;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class DeleteCommentCallback implements ApiRequest2.ApiCallback {
    public final NestedCommentsActivity.CommentAdapter adapter;
    public final int position;
    private final Object comment;

    public DeleteCommentCallback(NestedCommentsActivity.CommentAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
        // Read at construction, before the request returns, so the later removal targets this
        // object and not whatever sits at the position by then.
        this.comment = adapter.comments.get(i);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            // The comment captured at construction is removed itself, so an earlier removal
            // cannot shift the target or push it past the end.
            this.adapter.comments.remove(this.comment);
            this.adapter.notifyDataSetChanged();
            this.adapter.activity.onRefresh();
            NestedCommentsActivity.CommentAdapter adapter = this.adapter;
            NestedCommentsActivity nestedCommentsActivity = adapter.activity;
            int i = nestedCommentsActivity.commentCount;
            // The guard keeps the count from going negative: a count of 0 stays 0.
            if (i > 0) {
                nestedCommentsActivity.commentCount = i - 1;
            }
            if (adapter.comments.size() == 0) {
                NestedCommentsActivity nestedCommentsActivity1 = this.adapter.activity;
                // For example, if all three shown comments are deleted while commentCount is still
                // 5, the first page is fetched again. With a count of 0 nothing is loaded.
                if (nestedCommentsActivity1.commentCount > 0) {
                    nestedCommentsActivity1.page = 0;
                    nestedCommentsActivity1.recyclerView.setAdapter(null);
                    this.adapter.activity.comments.clear();
                    NestedCommentsActivity nestedCommentsActivity2 = this.adapter.activity;
                    nestedCommentsActivity2.loadComments(nestedCommentsActivity2.page, true);
                }
            }
        }
    }

    /**
     * A failed request leaves the list and the count unchanged.
     */
    @Override
    public final void onError(Throwable t) {
    }
}
