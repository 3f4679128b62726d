/*
 * RecyclerView adapter for the accounts the user follows, binding each FollowSuggestion to a
 * FollowItemBinding row. A bind loads a circular avatar, shows the handle and display name, and
 * hides the follow button on the user's own row or styles it from the followed flag. A follow tap
 * goes through ActionClickListener3 with action 0, which sends the request and hands the reply to
 * FollowingFollowCallback. That callback removes the item from followings and calls
 * notifyDataSetChanged on this adapter.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FollowItemBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.callbacks.ItemClickListener2;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.FollowingListActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import models.FollowSuggestion;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class FollowingListAdapter extends RecyclerView.Adapter {
    /**
     * The activity serves as the Glide and resource context, and ActionClickListener3 uses it for
     * the network check and the stored username.
     */
    public Activity activity;
    /**
     * The list is shared by reference with FollowingFollowCallback, which removes entries from it.
     */
    public ArrayList<FollowSuggestion> followings;

    public FollowingListAdapter(FollowingListActivity mContext, ArrayList<FollowSuggestion> following) {
        this.activity = mContext;
        this.followings = following;
    }

    public int getItemCount() {
        return followings.size();
    }

    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FollowingViewHolder _holder = (FollowingViewHolder) holder;
        FollowSuggestion item = followings.get(position);

        Glide.with(activity)
                .load(item.avatar)
                .error(R.drawable.ic_user_avatar)
                .placeholder(R.drawable.ic_user_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                .into(_holder.binding.avatar);

      // The handle is shown with an @ prefix, and displayName receives the activity as its
      // context.
      _holder.binding.usernameText.setText("@"+ FanUtils.displayName(activity, item.username));
      _holder.binding.nameText.setText(FanUtils.displayName(activity, item.name));

        FanUtils.logDebug("following userName::" + item.name + "::position::" + position);

        // item.username must be non-null, and the viewer's own row shows no follow button at all.
        if (item.username.equals(PrefUtils.getUsername(activity))) {
            _holder.binding.followButton.setVisibility(View.GONE);
        } else {
            _holder.binding.followButton.setVisibility(View.VISIBLE);

            // Each branch sets text, text color and background, so a reused row never shows a
            // stale style.
            if (item.followed) {
                _holder.binding.followButton.setText(activity.getString(R.string.following));
                _holder.binding.followButton.setTextColor(ContextCompat.getColor(activity, R.color.dark_80));
                _holder.binding.followButton.setBackgroundResource(R.drawable.bg_black_border_rounded);
            } else {
                _holder.binding.followButton.setText(activity.getString(R.string.follow));
                _holder.binding.followButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                _holder.binding.followButton.setBackgroundResource(R.drawable.filled_button);
            }
        }

        // The position is frozen into the listener here, and on a tap the follow callback uses it
        // to look up the item.
        _holder.binding.followButton.setOnClickListener(new ActionClickListener3(this, _holder, item, position, 0));

        // ItemClickListener2 receives action 2 and the item itself rather than its position.
        _holder.binding.profileLayout.setOnClickListener(new ItemClickListener2(2, this, item));

        // Only the last row hides its divider. With 4 items, position 3 hides it and positions 0
        // to 2 show it.
        if (position == getItemCount() - 1) {
            _holder.binding.divider.setVisibility(View.GONE);
        } else {
            _holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout parameters without the view being attached, which
        // RecyclerView requires.
        LayoutInflater inflater = LayoutInflater.from(activity);
        FollowItemBinding binding = FollowItemBinding.inflate(inflater, parent, false);
        return new FollowingViewHolder(binding);
    }


    public static final class FollowingViewHolder extends RecyclerView.ViewHolder {
        public FollowItemBinding binding;

        public FollowingViewHolder( @NonNull FollowItemBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }
}
