/*
 * Updates one row of the banter user list after a follow request returns. When the reply reports
 * success, element 0 of "responseData" says whether the user is now followed. The row's button
 * then switches between the "following" outline style and the "Follow" filled style. The
 * BanterUser at position gets its followed flag set to match, and the adapter redraws the list.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import model.BanterUser;
import app.network.ApiRequest2;

public final class FollowResponseCallback implements ApiRequest2.ApiCallback {
    public final BanterDetailActivity.UserAdapter owner;
    public final BanterDetailActivity.UserAdapter.ViewHolder holder;
    public final int position;

    public FollowResponseCallback(BanterDetailActivity.UserAdapter owner, BanterDetailActivity.UserAdapter.ViewHolder holder, int position) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public final void onSuccess(final JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray array = response.optJSONArray("responseData");
            Objects.requireNonNull(array);
            // A missing "responseData" array throws at requireNonNull, and an empty one gives a
            // null element 0 that throws here; nothing in this method catches either.
            if (array.optJSONObject(0).optBoolean("followed")) {
                holder.followButton.setText(owner.activity.getString(R.string.txt_following));
                holder.followButton.setTextColor(owner.activity.host.getColor(com.lorberex.sportsfan.footballfan.R.color.colorPrimary));
                holder.followButton.setBackground(owner.activity.host.getDrawable(R.drawable.btn_follow_outline_accent));
                // Removing and re-inserting at the same index keeps the list order; position must
                // still be a valid index, or the list throws.
                BanterUser userProfile = owner.users.get(position);
                owner.users.remove(position);
                userProfile.followed = true;
                owner.users.add(position, userProfile);
            } else {
                holder.followButton.setText("Follow");
                holder.followButton.setTextColor(owner.activity.host.getColor(R.color.white));
                holder.followButton.setBackground(owner.activity.host.getDrawable(R.drawable.btn_follow_accent));
                BanterUser userProfile = owner.users.get(position);
                owner.users.remove(position);
                userProfile.followed = false;
                owner.users.add(position, userProfile);
            }
            owner.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored, so the button and the list keep their previous state.
     */
    @Override
    public final void onError(final Throwable throwable) {

    }
}
