/*
 * Applies the server's follow or unfollow answer for a comment author in the nested comment list.
 * On success it reads the followed flag from the first responseData item and sets the row's title
 * text and colour to match. It writes the flag into the comment at the stored position, and copies
 * it as the string "true" or "false" into every app-wide fanUpdates entry whose username matches,
 * ignoring case. It then sets the flag on every comment by that user and redraws the list once.
 * Errors are ignored.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import org.json.JSONObject;

import app.comments.Comment;
import app.network.ApiRequest2;

public final class FollowToggleCallback implements ApiRequest2.ApiCallback {
    public final NestedCommentsActivity.CommentAdapter adapter;
    public final NestedCommentsActivity.CommentAdapter.ViewHolder holder;
    public final int position;
    public final String userName;

    public FollowToggleCallback(NestedCommentsActivity.CommentAdapter adapter, NestedCommentsActivity.CommentAdapter.ViewHolder viewHolder, int position, String userName) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.userName = userName;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            // A missing responseData array makes requireNonNull throw NullPointerException. An
            // empty array makes optJSONObject(0) return null, so the optBoolean call throws too.
            if (Objects.requireNonNull(json.optJSONArray("responseData")).optJSONObject(0).optBoolean("followed")) {
                // The label names the next action, so a user who is now followed shows "Unfollow".
                this.holder.binding.titleText.setText("Unfollow");
                this.holder.binding.titleText.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.followingTextColor));
                Comment entry = this.adapter.comments.get(this.position);
                // Removing and re-adding at the same index keeps the entry in place. With five
                // comments and position 2, size and order are unchanged; only the flag differs.
                this.adapter.comments.remove(this.position);
                entry.followed = true;
                this.adapter.comments.add(this.position, entry);
                if (FootBallFanApp.fanUpdates.size() > 0) {
                    // fanUpdates keeps followed as a string, and each matching entry is updated,
                    // not just the first.
                    for (int k = 0; k < FootBallFanApp.fanUpdates.size(); k++) {
                        if (FootBallFanApp.fanUpdates.get(k).username.equalsIgnoreCase(this.userName)) {
                            FootBallFanApp.fanUpdates.get(k).followed = "true";
                        }
                    }
                }
            } else {
                this.holder.binding.titleText.setText("Follow");
                this.holder.binding.titleText.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.followTextColor));
                Comment entry = this.adapter.comments.get(this.position);
                this.adapter.comments.remove(this.position);
                entry.followed = false;
                this.adapter.comments.add(this.position, entry);
                if (FootBallFanApp.fanUpdates.size() > 0) {
                    for (int k = 0; k < FootBallFanApp.fanUpdates.size(); k++) {
                        if (FootBallFanApp.fanUpdates.get(k).username.equalsIgnoreCase(this.userName)) {
                            FootBallFanApp.fanUpdates.get(k).followed = "false";
                        }
                    }
                }
            }
            // This pass covers authors with several comments. For example, comments at positions 1
            // and 4 by the same user both get the new flag, and the entry at the stored position
            // is set again to the same value.
            for (int i2 = 0; i2 < this.adapter.comments.size(); i2++) {
                if (this.adapter.comments.get(i2).username.equalsIgnoreCase(this.userName)) {
                    Comment entry2 = this.adapter.comments.get(i2);
                    this.adapter.comments.remove(i2);
                    entry2.followed = Objects.requireNonNull(json.optJSONArray("responseData")).optJSONObject(0).optBoolean("followed");
                    this.adapter.comments.add(i2, entry2);
                }
            }
            // A single full redraw after all edits covers every row that changed.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Throwable t) {
    }
}
