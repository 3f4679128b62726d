/*
 * Applies a follow or unfollow reply on a user's profile screen. On success it sets the activity's
 * followUpdated flag and reads the followed flag from the first responseData item. It styles the
 * follow button either as following (primary text colour, primary round border) or as follow
 * (white text, blue round background). The flag is copied as a string into every fanUpdates entry
 * whose username matches the target, ignoring case, and the user details are reloaded. Errors are
 * ignored.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.R;

import app.network.ApiRequest2;

import java.util.Objects;

import org.json.JSONObject;

public final class UserFollowCallback implements ApiRequest2.ApiCallback {
    public final UserActivity.FollowUserTask task;

    public UserFollowCallback(UserActivity.FollowUserTask task) {
        this.task = task;
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            // followUpdated is set true on any success, even when the response says unfollowed.
            this.task.activity.followUpdated = true;
            // A missing responseData array, or an empty one, makes this line throw
            // NullPointerException.
            if (Objects.requireNonNull(json.optJSONArray("responseData")).optJSONObject(0).optBoolean("followed")) {
                this.task.activity.binding.followButton.setText(this.task.activity.context.getString(com.lorberex.sportsfan.footballfan.R.string.following));
                this.task.activity.binding.followButton.setTextColor(this.task.activity.context.getColor(R.color.colorPrimary));
                this.task.activity.binding.followButton.setBackground(this.task.activity.context.getDrawable(com.lorberex.sportsfan.footballfan.R.drawable.round_border_primary));
                if (FootBallFanApp.fanUpdates.size() > 0) {
                    for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                        // Null usernames are skipped before equalsIgnoreCase, so entries without a
                        // username are left alone.
                        if (FootBallFanApp.fanUpdates.get(i).username != null &&
                                FootBallFanApp.fanUpdates.get(i).username.equalsIgnoreCase(this.task.targetUsername)) {
                            FootBallFanApp.fanUpdates.get(i).followed = "true";
                        }
                    }
                }
            } else {
                this.task.activity.binding.followButton.setText(this.task.activity.context.getString(com.lorberex.sportsfan.footballfan.R.string.follow));
                this.task.activity.binding.followButton.setTextColor(this.task.activity.context.getColor(com.lorberex.sportsfan.footballfan.R.color.white));
                this.task.activity.binding.followButton.setBackground(this.task.activity.context.getDrawable(com.lorberex.sportsfan.footballfan.R.drawable.round_border_bg_blue));
                if (FootBallFanApp.fanUpdates.size() > 0) {
                    for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                        // The same null check guards the unfollow pass; matching entries get the
                        // string "false".
                        if (FootBallFanApp.fanUpdates.get(i).username != null &&
                                FootBallFanApp.fanUpdates.get(i).username.equalsIgnoreCase(this.task.targetUsername)) {
                            FootBallFanApp.fanUpdates.get(i).followed = "false";
                        }
                    }
                }
            }
            // Runs on both branches, after the button and the shared list are updated.
            this.task.activity.refreshUserDetails();
        }
    }

    /**
     * A failed request leaves the button and the flags as they were.
     */
    @Override
    public final void onError(Throwable t) {
    }
}
