/*
 * Drives the home timeline list. Each FanUpdate in fanUpdates becomes an ad row, a group row or a
 * post row: getItemViewType picks the kind from its label and onBindViewHolder fills it in.
 * bindPost wires a post row's headline, photo, counts and buttons, and row clicks end in the
 * static handleClick, which acts on element 0 of the list it receives. The static activity fields
 * are set by the most recently constructed adapter. That activity is where every row opens dialogs
 * and screens, and ad rows pass it on. Follow and hide requests go to the backend through
 * ApiRequest2 and change the row objects in place.
 */
package app.velvetia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.media.activity.MediaCommentActivity;
import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.StatsPanelBinding;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import models.FollowSuggestion;

/**
 * The home timeline adapter ("Home--TimeLineAdapter"). R8 merged the adapter, its row holders and
 * its follow tasks into one class; the callers name them as nested classes of ActivityHolder. The
 * statics hold the activity the rows open screens from.
 */
public class ActivityHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every ActivityHolder and the static helpers share it. Each new adapter overwrites
     * it with its own host, and showFanUpdate, hideFanUpdate and the ad rows use whichever was set
     * last.
     */
    public static Activity activity;
    public static Context context;
    public static Activity currentActivity;

    /** Timeline rows; a "contentGroup" row holds its posts as children. */
    public final ArrayList<FanUpdate> fanUpdates;
    /** "Follow similar people" suggestions shown in the suggestion row. */
    public final ArrayList<FollowSuggestion> suggestions = new ArrayList<>();
    /** Adapter of the suggestion row (this adapter until a row adapter is set). */
    public RecyclerView.Adapter<?> adapter = this;
    /**
     * The last dialog showMenu opened; refreshList dismisses it only while it is still showing.
     */
    public AlertDialog dialog;
    /** The timeline screen showing this adapter. */
    public HomeTimelineFragment host;

    /**
     * Keeps the caller's list object itself, so later changes to that list appear after a notify
     * call; the three statics all point at host.
     */
    public ActivityHolder(Activity host, ArrayList<FanUpdate> fanUpdates) {
        activity = host;
        context = host;
        currentActivity = host;
        this.fanUpdates = fanUpdates;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad entries are checked first, since their label is "Ad" or "emptyAd" and would otherwise
        // be typed as posts. The three types are AD_ROW (2), group (1) and post (0).
        if (AdRowHolder.isAd(fanUpdates.get(position))) return AdRowHolder.AD_ROW;
        return "contentGroup".equals(fanUpdates.get(position).label) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AdRowHolder.AD_ROW) return new AdRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_ad_row, parent, false));
        // Group and post rows share one layout and one holder class, with a null stats binding;
        // onBindViewHolder tells them apart by label.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_row, parent, false);
        return new ItemClickHolder(view, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdRowHolder) { ((AdRowHolder) holder).bind(fanUpdates.get(position)); return; }
        FanUpdate fanUpdate = fanUpdates.get(position);
        TextView text = holder.itemView.findViewById(R.id.timeline_text);
        if ("contentGroup".equals(fanUpdate.label)) {
            // A group row shows its title as stored, with no decoding, and gets no click listener;
            // only post rows get those.
            text.setText(fanUpdate.title);
        } else {
            // The caption is decoded from base64 for display; the username is shown as stored.
            text.setText(fanUpdate.username + ": " + FanUtils.base64Decode(fanUpdate.caption));
            holder.itemView.setOnClickListener(v -> showFanUpdate(fanUpdate));
            bindPost((ItemClickHolder) holder, fanUpdate, position);
        }
    }

    @Override
    public int getItemCount() {
        return fanUpdates.size();
    }

    /** Drops the dialog before the list is rebuilt. */
    public void refreshList() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void handleClick() {
        // Rebinds every row, so flags changed directly on the row objects (liked, followed,
        // visible) reach the screen.
        notifyDataSetChanged();
    }

    public void handleClick(int position, Object itemData) {
        if (itemData instanceof FanUpdate) {
            showFanUpdate((FanUpdate) itemData);
        } else {
            // Without a FanUpdate, the row position serves as both indexes. On a group row this
            // opens the child at that same index; on a post row it opens the post itself.
            handleItemClick(position, position);
        }
    }

    /** Opens the post at itemIndex (inside the group at groupIndex when that row is a group). */
    public void handleItemClick(int itemIndex, int groupIndex) {
        FanUpdate row = fanUpdates.get(groupIndex);
        // For a group row, itemIndex indexes its children. Otherwise groupIndex is only used to
        // read the label and itemIndex picks the top-level row. Example: row 3 is a group, so
        // handleItemClick(1, 3) opens child 1 of row 3.
        showFanUpdate("contentGroup".equals(row.label) ? row.children.get(itemIndex) : fanUpdates.get(itemIndex));
    }

    public void toggleGroup(int index) {
        FanUpdate row = fanUpdates.get(index);
        // Flips the row's flag and rebinds just that row.
        row.visible = !row.visible;
        notifyItemChanged(index);
    }

    public void toggleItem(int itemIndex, int groupIndex) {
        FanUpdate row = fanUpdates.get(groupIndex);
        FanUpdate item = "contentGroup".equals(row.label) ? row.children.get(itemIndex) : row;
        item.visible = !item.visible;
        // The flag changes on the child, but the group row at groupIndex is what gets rebound,
        // since children have no adapter positions of their own.
        notifyItemChanged(groupIndex);
    }

    /**
     * code 0 like, 1 share, 2 comment, 3 open, 4 reply: each on the first post of the list. The
     * comments screen (MediaCommentActivity) writes the new counts into FootBallFanApp.fanUpdates.
     */
    public static void handleClick(ActivityHolder holder, int code, ArrayList list) {
        // Returns quietly on a null or empty list, or on one whose first element is not a
        // FanUpdate; elements after the first are never read.
        if (list == null || list.isEmpty() || !(list.get(0) instanceof FanUpdate)) {
            return;
        }
        FanUpdate fanUpdate = (FanUpdate) list.get(0);
        switch (code) {
            case 1:
                FanUtils.shareFanUpdate(fanUpdate, activity);
                break;
            case 0:
                fanUpdate.liked = !fanUpdate.liked;
                // The count follows the new flag. liked false with likeCount 4 becomes liked true
                // and 5, and a second tap returns it to false and 4.
                fanUpdate.likeCount += fanUpdate.liked ? 1 : -1;
                FanUtils.saveLike(activity, fanUpdate.id);
                // Rebinds everything, which resets the like button's selected state from
                // fanUpdate.liked in bindPost.
                holder.notifyDataSetChanged();
                break;
            case 2:
                // Request code 2002 brings the result back to the host activity's
                // onActivityResult. The title is sent decoded; the id is sent as stored.
                activity.startActivityForResult(new Intent(activity, MediaCommentActivity.class).putExtra("id", fanUpdate.id)
                        .putExtra("title", FanUtils.base64Decode(fanUpdate.title)), 2002);
                break;
            default:
                // Codes 3 and 4, and any other value, open the post's detail screen.
                showFanUpdate(fanUpdate);
                break;
        }
    }

    /**
     * Forwards unchanged to handleClick, as openList and showItems below also do.
     */
    public static void handleItems(ActivityHolder holder, int code, ArrayList<Object> list) {
        handleClick(holder, code, list);
    }

    public static void openList(ActivityHolder holder, int code, ArrayList list) {
        handleClick(holder, code, list);
    }

    public static void showItems(ActivityHolder holder, int code, ArrayList list) {
        handleClick(holder, code, list);
    }

    public static void showFanUpdate(FanUpdate fanUpdate) {
        // Goes through the static activity, so the screen opens from the host of the most recently
        // constructed adapter.
        openFanUpdate(fanUpdate.id);
    }

    /** Hides the post from this user's timeline. */
    public static void hideFanUpdate(FanUpdate fanUpdate) {
        // The flag is cleared before the request and stays cleared whatever the backend answers,
        // since both callbacks are empty. Nothing is notified here, so the row changes on screen
        // only at its next rebind.
        fanUpdate.visible = false;
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(activity));
            json.put("fanupdateid", fanUpdate.id);
            // If building the JSON throws, the trace is printed and no request is created.
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) { }

                @Override
                public void onError(Throwable t) { }
            }, "hidefanupdate", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openFanUpdate(int fanUpdateId) {
        // The detail screen gets only the post id, under "id".
        activity.startActivity(new Intent(activity, FanUpdateDetailActivity.class).putExtra("id", fanUpdateId));
    }

    /** A post row: its headline, photo, like and comment counts and buttons, and its menu. */
    private void bindPost(ItemClickHolder holder, FanUpdate fanUpdate, int position) {
        View row = holder.itemView;
        // Wraps the single post in a one-element list, because the like and comment listeners are
        // given a list.
        ArrayList<FanUpdate> post = new ArrayList<>(Collections.singletonList(fanUpdate));
        TextView headline = row.findViewById(R.id.timeline_headline);
        headline.setText(FanUtils.base64Decode(fanUpdate.title));
        // The length is read after the decoded title is set, so an empty decoded title hides the
        // headline instead of leaving a blank line.
        headline.setVisibility(headline.length() > 0 ? View.VISIBLE : View.GONE);
        ImageView image = row.findViewById(R.id.timeline_image);
        // Set on every bind, so a recycled row that showed a photo hides it again for a post of
        // another type.
        image.setVisibility("image".equals(fanUpdate.type) ? View.VISIBLE : View.GONE);
        if ("image".equals(fanUpdate.type)) {
            // Only image posts start a Glide load; the placeholder shows until mediaUrl arrives.
            Glide.with(row).load(fanUpdate.mediaUrl).placeholder(R.drawable.fanupdate_placeholder_default).into(image);
        }
        // The selected state mirrors liked, so a liked post shows its like button as selected.
        row.findViewById(R.id.timeline_like_button).setSelected(fanUpdate.liked);
        row.findViewById(R.id.timeline_like_button).setOnClickListener(new LikeClickListener(holder, post, 1));
        ((TextView) row.findViewById(R.id.timeline_like_count)).setText(String.valueOf(fanUpdate.likeCount));
        row.findViewById(R.id.timeline_comment_button).setOnClickListener(new ReplyClickListener(holder, post, 1));
        ((TextView) row.findViewById(R.id.timeline_comment_count)).setText(String.valueOf(fanUpdate.commentCount));
        // The menu receives the position captured at bind time, not one looked up when the menu
        // button is tapped.
        row.findViewById(R.id.timeline_menu_button).setOnClickListener(v -> showMenu(fanUpdate, position));
    }

    /** The menu of a post: its author deletes it, another fan reports it. */
    public void showMenu(FanUpdate fanUpdate, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The signed-in username decides the menu. If it matches the post's author, a delete
        // confirmation is shown; otherwise a one-item list offers to report the post.
        if (PrefUtils.getUsername(activity).equals(fanUpdate.username)) {
            builder.setMessage(R.string.feed_delete_confirm)
                    .setPositiveButton(R.string.feed_delete, new DeleteFanUpdateClickListener(this, position, position))
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setItems(new CharSequence[]{activity.getString(R.string.feed_report)},
                    (d, which) -> new ReportIssueClickListener(this, position, position).onClick(null));
        }
        // Kept so refreshList can dismiss it later.
        dialog = builder.show();
    }

    /** Follows the author of a post (position, fan update id), or a suggested user. */
    public class FollowTask extends AsyncTask<Object, Void, Void> {
        /**
         * Index into fanUpdates of the post whose author is followed; -1 when a suggestion is
         * followed instead.
         */
        private final int position;
        private final FollowSuggestion suggestion;
        /**
         * Notified only after the backend answers with success, so the suggestion row redraws its
         * follow state only then.
         */
        private final RecyclerView.Adapter<?> rowAdapter;

        public FollowTask() {
            this(-1, null, null);
        }

        public FollowTask(int position, FollowSuggestion suggestion, RecyclerView.Adapter<?> rowAdapter) {
            this.position = position;
            this.suggestion = suggestion;
            this.rowAdapter = rowAdapter;
        }

        @Override
        protected Void doInBackground(Object... params) {
            // No background work; the request is built and sent from onPostExecute on the main
            // thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                JSONObject json = new JSONObject();
                json.put("username", PrefUtils.getUsername(activity));
                // A suggestion takes precedence over the position. If there is neither a
                // suggestion nor a valid position, the request goes out with only "username".
                if (suggestion != null) {
                    json.put("followusername", suggestion.username);
                    // Marked as followed before the backend answers, and not undone when the
                    // request fails.
                    suggestion.followed = true;
                } else if (position >= 0 && position < fanUpdates.size()) {
                    json.put("followusername", fanUpdates.get(position).username);
                }
                new ApiRequest2(new ApiRequest2.ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (rowAdapter != null) {
                            rowAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) { }
                }, "savefollowers", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Follows the author of the post at the given row: params are (position, user id). */
    public class FollowFeedTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            // Passes the first parameter, the row position, on to onPostExecute; any further
            // parameter is not read.
            return params[0];
        }

        @Override
        protected void onPostExecute(Integer position) {
            // The bounds check drops a negative position or one beyond the current list.
            if (position >= 0 && position < fanUpdates.size()) {
                // followed holds the string "true" here, not a boolean.
                fanUpdates.get(position).followed = "true";
                notifyItemChanged(position);
            }
        }
    }

    /** A row that hands its clicks back to the adapter. */
    public class ItemClickHolder extends RecyclerView.ViewHolder {
        /**
         * These five fields all refer to the same outer adapter.
         */
        public final ActivityHolder owner = ActivityHolder.this;
        public final ActivityHolder outer = ActivityHolder.this;
        public final ActivityHolder activityHolder = ActivityHolder.this;
        public final ActivityHolder activity = ActivityHolder.this;
        public final ActivityHolder adapter = ActivityHolder.this;
        /**
         * Null for the rows onCreateViewHolder creates.
         */
        public final StatsPanelBinding binding;
        public int group;
        public int position;
        public Object itemData;
        public ActivityItem item;

        public ItemClickHolder(View view, StatsPanelBinding binding) {
            super(view);
            this.binding = binding;
        }

        /** The vote panel of a post row. */
        public class Holder {
            public final ItemClickHolder parent = ItemClickHolder.this;
        }

        /** The vote panel of a post inside a group row. */
        public class ItemHolder {
            public final ItemClickHolder parent = ItemClickHolder.this;
        }
    }

    public static class SuggestionHolder extends RecyclerView.ViewHolder {
        public final SuggestionBinding binding;

        public SuggestionHolder(View view) {
            super(view);
            binding = new SuggestionBinding(view);
        }
    }

    public static class SuggestionBinding {
        public final SuggestionLayout suggestionLayout;

        public SuggestionBinding(View view) {
            suggestionLayout = new SuggestionLayout(view);
        }
    }

    public static class SuggestionLayout {
        public final LinearLayout container;
        public final TextView followButton;

        public SuggestionLayout(View view) {
            // findViewById returns null when the row layout lacks these ids.
            container = view.findViewById(R.id.suggestion_container);
            followButton = view.findViewById(R.id.follow_button);
        }
    }

    /** A row of the timeline: the post it shows. */
    public static class ActivityItem {
        public final Entry item;

        public ActivityItem(Entry item) {
            this.item = item;
        }
    }

    public static class Entry {
        public FanUpdate fanUpdate;
        public Post post;
    }

    public static class Post {
        public User user;
    }

    public static class User {
        public Integer id;
    }

    /**
     * An ad entry of the feed (AdHelperService.buildFeedUpdate). An "Ad" row hands its card to
     * AdHelperService, which shows the ad network's view there, or hides the card when there is
     * none; an "emptyAd" row (no network has a feed ad) stays empty.
     */
    public static class AdRowHolder extends RecyclerView.ViewHolder {
        /**
         * Kept distinct from the group (1) and post (0) types that getItemViewType returns.
         */
        public static final int AD_ROW = 2;
        public final TextView label;
        public final FrameLayout adCard;

        public AdRowHolder(View view) {
            super(view);
            label = view.findViewById(R.id.feed_ad_label);
            adCard = view.findViewById(R.id.feed_ad_card);
        }

        public static boolean isAd(FanUpdate fanUpdate) {
            return "Ad".equals(fanUpdate.label) || "emptyAd".equals(fanUpdate.label);
        }

        public void bind(FanUpdate fanUpdate) {
            // An "emptyAd" row hides both the label and the card and calls nothing.
            boolean ad = "Ad".equals(fanUpdate.label);
            label.setVisibility(ad ? View.VISIBLE : View.GONE);
            adCard.setVisibility(ad ? View.VISIBLE : View.GONE);
            if (ad) {
                // AdHelperService reads its context and container from static fields
                AdHelperService.context = activity;
                AdHelperService.adContainer = adCard;
                // Runs after both statics point at this row's card and the adapter's host; binding
                // another ad row later repoints them at that row.
                AdHelperService.showAd(fanUpdate);
            }
        }
    }
}
