/*
 * Reply handler for a follow request from the following list. The list item is looked up by index
 * once, in the constructor, and later removals are by that object rather than by position. On
 * success, the first responseData entry's followed flag sets the button style, the adapter
 * refreshes, the shared pending flag is set and a fan-update broadcast goes out.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.FollowItemBinding;

import com.lorberex.sportsfan.footballfan.R;

import app.network.ApiRequest2;

import org.json.JSONObject;

import app.feed2.AppConstants;
import app.feed2.FanUtils;

/**
 * Handles the reply to a follow toggle from the following list. Unlike the follower callback, it
 * removes the row captured at the request in both branches, whatever the new state.
 */
public final class FollowingFollowCallback implements ApiRequest2.ApiCallback {
    public final FollowingListAdapter adapter;
    public final FollowItemBinding binding;
    public final int position;
    private final Object item;

    public FollowingFollowCallback(FollowingListAdapter adapter, FollowItemBinding binding, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
        // An index outside the list leaves item null, and both removals below then do nothing.
        this.item = position >= 0 && position < adapter.followings.size() ? adapter.followings.get(position) : null;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    @Override

    public void onSuccess(JSONObject response) {
        FanUtils.logDebug(":::response =====> "+response);
        if (response.optBoolean("success")) {
            if (response.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {

                binding.followButton.setText(adapter.activity.getString(R.string.following));
                binding.followButton.setTextColor(ContextCompat.getColor(adapter.activity, R.color.dark_80));
                binding.followButton.setBackgroundResource(R.drawable.bg_black_border_rounded);

                try {
                    // ArrayList.remove(Object) drops the first element equal to item and does
                    // nothing if no element matches.
                    if (item != null)
                        adapter.followings.remove(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                binding.followButton.setText(adapter.activity.getString(R.string.follow));
                binding.followButton.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white));
                binding.followButton.setBackgroundResource(R.drawable.filled_button);

                try {
                    if (item != null)
                        adapter.followings.remove(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The full refresh rebinds rows from followings, which by this point no longer holds
            // the item.
            adapter.notifyDataSetChanged();

            // Other screens learn of the change through this static flag and the local broadcast
            // that follows.
            AppConstants.fanUpdatePending = true;

            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.FanUpdate");
            try {
                LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A reply without success is only logged, and the list and button stay as they were.
            FanUtils.logDebug("tag-resp-failure");

        }
    }

    @Override
    public void onError(Throwable error) {

    }
}
