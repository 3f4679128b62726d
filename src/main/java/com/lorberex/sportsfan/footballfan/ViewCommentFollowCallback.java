/*
 * Applies a follow reply for a comment author in ViewCommentsActivity. On success it reads the
 * followed flag from the first responseData item and relabels the row's follow button "Unfollow"
 * or "Follow" with the matching colour. It puts the task's comment back at the task's position
 * with the flag set, and copies the flag as "true" or "false" into fanUpdates entries for the same
 * username. It then sets the flag on every comment by that user and redraws once. Errors are
 * ignored.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import app.comments.Comment;
import app.network.ApiRequest2;
import app.feed2.FanUtils;

import java.util.Objects;

import org.json.JSONObject;

public final class ViewCommentFollowCallback implements ApiRequest2.ApiCallback {
    public final ViewCommentsActivity.CommentAdapter.FollowTask task;

    public ViewCommentFollowCallback(ViewCommentsActivity.CommentAdapter.FollowTask task) {
        this.task = task;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            // A missing or empty responseData array makes this line throw NullPointerException.
            // The same read is repeated inside the loop below.
            if (Objects.requireNonNull(json.optJSONArray("responseData")).optJSONObject(0).optBoolean("followed")) {
                FanUtils.logDebug("comment follow success ::Followed");
                FanUtils.logDebug("comment follow success ::Followed position" + this.task.position);
                // The label names the next action, so a user who is now followed shows "Unfollow".
                this.task.holder.binding.followButton.setText("Unfollow");
                this.task.holder.binding.followButton.setTextColor(ContextCompat.getColor(this.task.adapter.context, R.color.followingTextColor));
                // The entry is the task's own Comment and is put back at position. Whatever
                // stood there before is replaced.
                if (this.task.adapter.comments.size() > 0) {
                    Comment entry = this.task.comment;
                    FanUtils.logDebug("comment follow success object userName ::" + entry.username);
                    this.task.adapter.comments.remove(this.task.position);
                    entry.followed = true;
                    this.task.adapter.comments.add(this.task.position, entry);
                }
                if (FootBallFanApp.fanUpdates.size() > 0) {
                    for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                        if (FootBallFanApp.fanUpdates.get(i).username.equalsIgnoreCase(this.task.userName)) {
                            FootBallFanApp.fanUpdates.get(i).followed = "true";
                        }
                    }
                }
            } else {
                FanUtils.logDebug("comment follow success ::False position" + this.task.position);
                this.task.holder.binding.followButton.setText("Follow");
                this.task.holder.binding.followButton.setTextColor(ContextCompat.getColor(this.task.adapter.context, R.color.followTextColor));
                // In this branch the fanUpdates pass sits inside the size check, so entries are
                // set to "false" only when the comment list is not empty. In the followed branch
                // they are updated regardless.
                if (this.task.adapter.comments.size() > 0) {
                    Comment entry = this.task.comment;
                    FanUtils.logDebug("comment follow success ::False object userName::" + entry.username);
                    // Remove then add at the same index keeps the list size the same. With four
                    // comments and position 1, the task's comment ends up at index 1.
                    this.task.adapter.comments.remove(this.task.position);
                    entry.followed = false;
                    this.task.adapter.comments.add(this.task.position, entry);
                    if (FootBallFanApp.fanUpdates.size() > 0) {
                        for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                            if (FootBallFanApp.fanUpdates.get(i).username.equalsIgnoreCase(this.task.userName)) {
                                FootBallFanApp.fanUpdates.get(i).followed = "false";
                            }
                        }
                    }
                }
            }
            // This pass covers authors with several comments. For example, comments at positions 0
            // and 5 by the same user both get the new flag, and the entry at the task's position
            // is set again to the same value.
            for (int i = 0; i < this.task.adapter.comments.size(); i++) {
                if (this.task.adapter.comments.get(i).username.equalsIgnoreCase(this.task.userName)) {
                    Comment entry2 = this.task.adapter.comments.get(i);
                    this.task.adapter.comments.remove(i);
                    entry2.followed = Objects.requireNonNull(json.optJSONArray("responseData")).optJSONObject(0).optBoolean("followed");
                    this.task.adapter.comments.add(i, entry2);
                }
            }
            // A single redraw covers the button, the task's row and every other row by this
            // author.
            this.task.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Throwable t) {
    }

}
