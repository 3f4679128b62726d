/*
 * Shows follow suggestions in a RecyclerView, one row per entry of users, with an avatar, a
 * handle, a name, a follow toggle and a divider. Each bind styles the toggle from the entry's
 * followed flag and hides it on the user's own row. It wires the toggle to FollowClickListener and
 * the row body to ActionClickListener2 kind 0, which reads users and context back from this
 * adapter. onCreateViewHolder checks every child view of the inflated layout and packs them into
 * an ItemMessageBinding held by SuggestionHolder.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemMessageBinding;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.FollowSimillerPeople_Activity;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import models.FollowSuggestion;

import java.util.ArrayList;

public final class FollowSuggestionAdapter extends RecyclerView.Adapter {

    /**
     * Shared with FollowToggleCallback, which removes entries from it and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<FollowSuggestion> users;
    public Context context;

    public FollowSuggestionAdapter(FollowSimillerPeople_Activity followSimillerPeople_activity, ArrayList<FollowSuggestion> users) {
        this.users = users;
        this.context = followSimillerPeople_activity;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SuggestionHolder suggestionViewHolder = (SuggestionHolder) holder;
        FollowSuggestion item = this.users.get(position);
        // The avatar is loaded with a circular crop and uses the same drawable as placeholder and
        // error image. Every form of the image is cached on disk.
        Glide.with(this.context).load(item.avatar).error(2131231680).placeholder(2131231680)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).circleCrop().into(suggestionViewHolder.binding.avatarImage);
        suggestionViewHolder.binding.timeText
                .setText("@"
                        + FanUtils.displayName(this.context, item.username));
        suggestionViewHolder.binding.messageText.setText(item.name);
        // The signed-in user's own entry gets no follow toggle.
        if (item.username.equals(PrefUtils.getUsername(this.context))) {
            suggestionViewHolder.binding.nameText.setVisibility(View.GONE);
        } else {
            suggestionViewHolder.binding.nameText.setVisibility(View.VISIBLE);
            // Followed and not-followed entries differ in label, text color and background.
            // FollowToggleCallback sets the same three values after a server reply.
            if (item.followed) {
                suggestionViewHolder.binding.nameText.setText(this.context.getString(2132017287));
                suggestionViewHolder.binding.nameText.setTextColor(ContextCompat.getColor(this.context, 2131100842));
                suggestionViewHolder.binding.nameText.setBackgroundResource(2131232486);
            } else {
                suggestionViewHolder.binding.nameText.setText(this.context.getString(2132017856));
                suggestionViewHolder.binding.nameText.setTextColor(ContextCompat.getColor(this.context, 2131100752));
                suggestionViewHolder.binding.nameText.setBackgroundResource(2131231513);
            }
        }
        // position is captured at bind time, and the listeners keep it until the row is bound
        // again.
        suggestionViewHolder.binding.nameText.setOnClickListener(new FollowClickListener(this, suggestionViewHolder, item, position));
        suggestionViewHolder.binding.actionLayout.setOnClickListener(new ActionClickListener2(this, position, 0));
        // Only the last row hides its divider; with 5 users, only the holder at adapter position 4
        // does.
        if (suggestionViewHolder.getAdapterPosition() == getItemCount() - 1) {
            suggestionViewHolder.binding.divider.setVisibility(View.GONE);
        } else {
            suggestionViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(this.context).inflate(2131558613, viewGroup, false);
        // Tracks the id reported when a required child view is missing
        int missingId = 2131362101;
        ImageView avatarImage = ViewBindings.findChildViewById(view, 2131362101);
        // Each step sets missingId to the id it is about to search for, so the exception below
        // names the first absent child. If the avatar and name exist but the message view does
        // not, the message view's id is reported.
        if (avatarImage != null) {
            missingId = 2131362790;
            TextView nameText = ViewBindings.findChildViewById(view, 2131362790);
            if (nameText != null) {
                missingId = 2131363175;
                EmojiTextView messageText = ViewBindings.findChildViewById(view, 2131363175);
                if (messageText != null) {
                    missingId = 2131363163;
                    TextView timeText = ViewBindings.findChildViewById(view, 2131363163);
                    if (timeText != null) {
                        missingId = 2131364662;
                        LinearLayout actionLayout = ViewBindings.findChildViewById(view, 2131364662);
                        if (actionLayout != null) {
                            missingId = 2131364667;
                            View divider = ViewBindings.findChildViewById(view, 2131364667);
                            if (divider != null) {
                                // The root view is cast to LinearLayout, so the layout's top
                                // element must be one.
                                ItemMessageBinding itemMessageBinding = new ItemMessageBinding((LinearLayout) view, avatarImage, nameText, messageText, timeText, actionLayout, divider);
                                return new SuggestionHolder(itemMessageBinding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reaching this line means a lookup returned null. The row cannot be built, so creation
        // fails with the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding so binds and FollowToggleCallback can reach the row's views without
     * further lookups.
     */
    public static final class SuggestionHolder extends RecyclerView.ViewHolder {
        public ItemMessageBinding binding;

        public SuggestionHolder(@NonNull ItemMessageBinding itemMessageBinding) {
            super(itemMessageBinding.rootLayout);
            this.binding = itemMessageBinding;
        }
    }
}
