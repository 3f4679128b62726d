/*
 * Handles a delete reply for the ViewCommentsActivity comment list. On success it removes the
 * entry at the task's position, redraws the list, refreshes the activity and lowers its comment
 * count, stopping at zero. If the list is now empty but the count is still positive, it resets to
 * page zero, detaches the adapter, clears the activity's comments and loads that page again.
 * Errors are ignored.
 */
package com.lorberex.sportsfan.footballfan;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class ViewCommentDeleteCallback implements ApiRequest2.ApiCallback {
    public final ViewCommentsActivity.CommentAdapter.DeleteCommentTask task;

    public ViewCommentDeleteCallback(ViewCommentsActivity.CommentAdapter.DeleteCommentTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            // Removal is by index, so the position must still point to the deleted comment when
            // the reply arrives. Position 3 in a list of three throws IndexOutOfBoundsException.
            this.task.adapter.comments.remove(this.task.position);
            this.task.adapter.notifyDataSetChanged();
            this.task.adapter.activity.onRefresh();
            ViewCommentsActivity.CommentAdapter adapter = this.task.adapter;
            ViewCommentsActivity viewCommentsActivity = adapter.activity;
            int i = viewCommentsActivity.commentCount;
            if (i > 0) {
                viewCommentsActivity.commentCount = i - 1;
            }
            if (adapter.comments.size() == 0) {
                ViewCommentsActivity viewCommentsActivity1 = this.task.adapter.activity;
                // For example, an emptied list with commentCount 4 reloads page 0. A count of 0
                // leaves the empty list as it is.
                if (viewCommentsActivity1.commentCount > 0) {
                    viewCommentsActivity1.page = 0;
                    viewCommentsActivity1.binding.recyclerView.setAdapter(null);
                    this.task.adapter.activity.comments.clear();
                    ViewCommentsActivity viewCommentsActivity2 = this.task.adapter.activity;
                    viewCommentsActivity2.loadComments(viewCommentsActivity2.page, true);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
    }
}
