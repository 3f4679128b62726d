/*
 * RecyclerView adapter for the follower list. Each bind loads the avatar as a circle with Glide
 * and shows the handle and name through FanUtils.displayName. It hides the follow button on the
 * signed-in user's own row and otherwise styles the button from the item's followed flag. Taps on
 * the button go to ItemClickListener with action 1, and taps on the profile area go to
 * FollowerRowClickListener with action 2. FollowerFollowCallback edits this adapter's followers
 * list by index and then refreshes the adapter.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FollowItemBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.FollowerListActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import models.FollowSuggestion;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class FollowerListAdapter2 extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is held by reference and edited in place by FollowerFollowCallback, so it must be
     * the same list the adapter reads from.
     */
    public ArrayList<FollowSuggestion> followers;

    public FollowerListAdapter2(FollowerListActivity mContext, ArrayList<FollowSuggestion> followers) {
        this.followers = followers;
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FollowerViewHolder _holder = (FollowerViewHolder) holder;
        FollowSuggestion item = followers.get(position);

        Glide.with(context)
                .load(item.avatar)
                .error(R.drawable.ic_user_avatar)
                .placeholder(R.drawable.ic_user_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                .into(_holder.binding.avatar);
        // The handle gets an @ prefix, so a displayName result of "fan1" shows as "@fan1".
        _holder.binding.usernameText.setText("@"+ FanUtils.displayName(context, item.username));
        _holder.binding.nameText.setText(FanUtils.displayName(context, item.name));

        // item.username must be non-null, and a match with the stored username hides the button on
        // the viewer's own row.
        if (item.username.equals(PrefUtils.getUsername(context))) {
            _holder.binding.followButton.setVisibility(View.GONE);
        } else {
            _holder.binding.followButton.setVisibility(View.VISIBLE);

            // Both branches set text, text color and background, so a recycled view never keeps
            // the previous row's style.
            if (item.followed) {
                _holder.binding.followButton.setText(context.getString(R.string.following));
                _holder.binding.followButton.setTextColor(ContextCompat.getColor(context, R.color.dark_80));
                _holder.binding.followButton.setBackgroundResource(R.drawable.bg_black_border_rounded);
            } else {
                _holder.binding.followButton.setText(context.getString(R.string.follow));
                _holder.binding.followButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                _holder.binding.followButton.setBackgroundResource(R.drawable.filled_button);
            }
        }
        // Listeners are replaced on every bind, so a recycled row acts on the item it currently
        // shows.
        _holder.binding.followButton.setOnClickListener(new ItemClickListener(this, _holder, item, 1));
        _holder.binding.profileLayout.setOnClickListener(new androidx.navigation.FollowerRowClickListener(this, position, 2));

        FanUtils.logDebug("Follower ::"+position);
        // Only the last row hides its divider. With 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        if (position == getItemCount() - 1) {
            _holder.binding.divider.setVisibility(View.GONE);
        } else {
            _holder.binding.divider.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout parameters but the view is not attached, as RecyclerView
        // requires.
        LayoutInflater inflater = LayoutInflater.from(context);
        FollowItemBinding binding = FollowItemBinding.inflate(inflater, parent, false);
        return new FollowerViewHolder(binding);
    }

    public static final class FollowerViewHolder extends RecyclerView.ViewHolder {
        public FollowItemBinding binding;

        public FollowerViewHolder(@NonNull FollowItemBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }
}
