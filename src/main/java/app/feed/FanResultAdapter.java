/*
 * Binds fan search results as rows with a name, an @-prefixed username, a circular photo and a
 * follow button. The button's text, color and background follow each item's isfollow flag.
 * FollowClickListener2 and FollowResponseCallback read this adapter's public fields, and after a
 * follow request they rewrite entries in items and call notifyDataSetChanged, which rebinds rows
 * from the list. Photo taps go to the listener as event 2 through FanClickListener. Follow taps go
 * to FollowClickListener2 together with the holder and position.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchFansItem;

import app.binding.LinearItemBindingBase;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.feed2.PrefUtils;
import ads.listener.ChangeListener;

import java.util.ArrayList;

public class FanResultAdapter extends RecyclerView.Adapter {

    /**
     * Shared with FollowResponseCallback, which rewrites isfollow on entries. Every entry needs a
     * non-null username and isfollow, because bind calls equals and equalsIgnoreCase on them.
     */
    public ArrayList<AllSearchFansItem> items;
    /**
     * Used here for resources, Glide and the stored username, and by the follow listener for
     * network and login checks.
     */
    public Activity activity;
    public ChangeListener listener;

    /**
     * The listener receives each tap as onChanged(event, position).
     */
    public FanResultAdapter(UserSearchActivity activity, ArrayList<AllSearchFansItem> models, ChangeListener listener) {
        this.activity = activity;
        this.items = models;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LinearItemBindingBase binding = (LinearItemBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                2131558665, parent, false);
        return new FanViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        ((FanViewHolder) holder).binding.nameText.setText(items.get(position).getFirstname());
        ((FanViewHolder) holder).binding.usernameText.setText(new StringBuilder().append("@")
                .append(items.get(position).getUsername()).toString());

        // Hides the button on the signed-in user's own row, using an exact comparison with the
        // stored username. For example, a stored "fan1" hides the row for "fan1" but not the row
        // for "Fan1". Both branches set the visibility so a recycled row never keeps the previous
        // item's state.
        if (items.get(position).getUsername().equals(PrefUtils.getUsername(activity))) {
            ((FanViewHolder) holder).binding.followButton.setVisibility(View.GONE);
        } else {
            ((FanViewHolder) holder).binding.followButton.setVisibility(View.VISIBLE);
        }

        // The comparison ignores case, so "YES" and "yes" both count as followed, while any other
        // value, such as "No", gets the other look. Each branch sets text, color and background
        // together so a recycled row shows no mix of the two.
        if (items.get(position).getIsfollow().equalsIgnoreCase("Yes")) {
            ((FanViewHolder) holder).binding.followButton.setText(activity.getString(2132017287));
            ((FanViewHolder) holder).binding.followButton.setTextColor(activity.getColor(2131100842));
            ((FanViewHolder) holder).binding.followButton.setBackground(activity.getDrawable(2131232486));
        } else {
            ((FanViewHolder) holder).binding.followButton.setText(activity.getString(2132017210));
            ((FanViewHolder) holder).binding.followButton.setTextColor(activity.getColor(2131100752));
            ((FanViewHolder) holder).binding.followButton.setBackgroundDrawable(activity.getResources().getDrawable(2131231513));
        }

        // Skipped when the image URL is null or empty, and the row then shows the placeholder
        // image.
        if (!TextUtils.isEmpty(items.get(position).getImage())) {
            // One resource is both placeholder and error image, and the photo is cropped to a
            // circle.
            com.bumptech.glide.Glide.with(activity)
                    .load(items.get(position).getImage())
                    .error(2131231736)
                    .placeholder(2131231736)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                    .into(((FanViewHolder) holder).binding.userImage);
        } else {
            // Cancels a pending load from this holder's previous item before the placeholder is
            // set, so a late result cannot replace it.
            com.bumptech.glide.Glide.with(activity).clear(((FanViewHolder) holder).binding.userImage);
            ((FanViewHolder) holder).binding.userImage.setImageResource(2131231736);
        }

        ((FanViewHolder) holder).binding.followButton.setOnClickListener(new FollowClickListener2(this,((FanViewHolder) holder),position));

        ((FanViewHolder) holder).binding.userImage.setOnClickListener(new FanClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class FanViewHolder extends RecyclerView.ViewHolder {
        public final LinearItemBindingBase binding;

        public FanViewHolder(LinearItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
