/*
 * Shows news results as rows with a title, a plain-text description, comment, view and like
 * counts, a like icon and an optional image. Title and description arrive Base64-encoded and are
 * decoded through FanUtils at bind time, and the description is then reduced from HTML to text. A
 * tap on a row goes to MerchandiseClickListener with this adapter, the position and the value 3.
 * The items list is held by reference, so changes show only after a notify call.
 */
package app.feed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchNewsItem;

import app.binding.DetailBaseBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.velvetia.MerchandiseClickListener;
import app.feed2.FanUtils;
import ads.listener.ChangeListener;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by the count and every bind; entries need a non-null isliked value, because
     * bind calls equalsIgnoreCase on it.
     */
    public ArrayList<AllSearchNewsItem> items;
    public Context context;
    public ChangeListener listener;

    /**
     * The listener receives each tap as onChanged(event, position).
     */
    public NewsListAdapter(UserSearchActivity activity, ArrayList<AllSearchNewsItem> models, ChangeListener listener) {
        this.context = activity;
        this.items = models;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final DetailBaseBinding binding = (DetailBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                2131558678, parent, false);
        return new NewsStatsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((NewsStatsViewHolder) holder).binding.titleText.setText(FanUtils.base64Decode(items.get(position).getTitle()));

        // Decode first, then parse, so Html receives the HTML and the row shows only its plain
        // text.
        String strHtml = FanUtils.base64Decode(items.get(position).getDescription());
        // This overload of Html.fromHtml requires API level 24 or higher. toString drops the spans
        // and keeps only the text; for example, "<b>Goal</b>" becomes "Goal".
        String strSimple = Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY).toString();

        ((NewsStatsViewHolder) holder).binding.descriptionText.setText(strSimple);

        ((NewsStatsViewHolder) holder).binding.commentCountText.setText(items.get(position).getCommentcount());

        ((NewsStatsViewHolder) holder).binding.viewCountText.setText(items.get(position).getViewcount());

        ((NewsStatsViewHolder) holder).binding.likeCountText.setText(items.get(position).getLikecount());

        // Chooses the icon resource from the isliked flag, compared ignoring case, and both
        // branches set the icon to INVISIBLE.
        if (items.get(position).getIsliked().equalsIgnoreCase("Yes")) {
            ((NewsStatsViewHolder) holder).binding.likeIcon.setImageResource(2131231633);
            ((NewsStatsViewHolder) holder).binding.likeIcon.setVisibility(View.INVISIBLE);
        } else {
            ((NewsStatsViewHolder) holder).binding.likeIcon.setImageResource(2131231634);
            ((NewsStatsViewHolder) holder).binding.likeIcon.setVisibility(View.INVISIBLE);
        }

        // Without a URL, no load is started and the image view is left with whatever it already
        // shows.
        if (!TextUtils.isEmpty(items.get(position).getUrls())) {
            // Uses the same resource while loading and on failure; unlike the fan rows, no circle
            // crop is applied.
            com.bumptech.glide.Glide.with(context)
                    .load(items.get(position).getUrls())
                    .placeholder(2131231736)
                    .error(2131231736)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((NewsStatsViewHolder) holder).binding.newsImage);
        }

        ((NewsStatsViewHolder) holder).binding.itemLayout.setOnClickListener(new MerchandiseClickListener(this,position,3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class NewsStatsViewHolder extends RecyclerView.ViewHolder {
        public final DetailBaseBinding binding;

        public NewsStatsViewHolder(DetailBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
