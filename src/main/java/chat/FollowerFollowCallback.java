/*
 * Handles the server's reply to a follow request made from a follower list row. On success, the
 * first responseData entry's followed flag sets the row's button style and is written into the
 * adapter's item at the captured position. The whole list then redraws, the shared pending flag is
 * set and a fan-update broadcast goes out. A reply without success, or an error, changes nothing.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.FollowItemBinding;

import com.lorberex.sportsfan.footballfan.R;

import models.FollowSuggestion;

import app.network.ApiRequest2;

import org.json.JSONObject;

import app.feed2.AppConstants;
import app.feed2.FanUtils;

public final class FollowerFollowCallback implements ApiRequest2.ApiCallback {
    public final FollowerListAdapter2 adapter;
    public final FollowItemBinding binding;
    public final int position;

    public FollowerFollowCallback(FollowerListAdapter2 adapter, FollowItemBinding binding, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    @Override
    public void onSuccess(JSONObject response) {
        FanUtils.logDebug(":::response =====> "+response);
        // optBoolean yields false when success is missing or not a boolean, so such a reply is
        // ignored.
        if (response.optBoolean("success")) {
            FanUtils.logDebug(":::FollowerList:response:follow:"+response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed"));
            FanUtils.logDebug(":::FollowerList:response:"+response.optJSONArray("responseData"));
            // Only the first entry of responseData decides which of the two button states is
            // shown.
            if (response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {

                binding.followButton.setText(adapter.context.getString(R.string.following));
                binding.followButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.dark_80));
                binding.followButton.setBackgroundResource(R.drawable.bg_black_border_rounded);

                try {
                    // The item is replaced at the same index so the list keeps its order, using
                    // the position captured when the request was made.
                    FollowSuggestion followSuggestion
                            = adapter.followers.get(position) ;
                    adapter.followers.remove(position);
                    followSuggestion.followed = true;
                    adapter.followers.add(position, followSuggestion);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                binding.followButton.setText(adapter.context.getString(R.string.follow));
                binding.followButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                binding.followButton.setBackgroundResource(R.drawable.filled_button);

                try {
                    FollowSuggestion followSuggestion = adapter.followers.get(position);
                    adapter.followers.remove(position);
                    followSuggestion.followed = false;
                    adapter.followers.add(position, followSuggestion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A full refresh rebinds every row, so afterwards each row's look comes from the
            // stored followed flag rather than from the restyle above.
            adapter.notifyDataSetChanged();

            // The static flag and the local broadcast that follows let other screens learn that a
            // follow state changed.
            AppConstants.fanUpdatePending = true;

            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
            try {
                LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable error) {

    }
}
