/*
 * Shows news search results as compact rows with a Base64-decoded title, the decoded description
 * reduced from HTML to plain text, and an optional image loaded by URL. A tap on each row's
 * content layout goes through NewsClickListener to the listener as event 1, with the bound
 * position. The items list is held by reference, so changes need a notify call before rows show
 * them.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchNewsItem;

import app.binding.ItemBindingBase;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.feed2.FanUtils;
import ads.listener.ChangeListener;

import java.util.ArrayList;

public class NewsSearchAdapter extends RecyclerView.Adapter {

    public ArrayList<AllSearchNewsItem> items;
    public Context context;
    /**
     * Read when a row is tapped, not when it is bound, so replacing it affects rows that are
     * already shown.
     */
    public ChangeListener listener;

    /**
     * The listener receives each tap as onChanged(event, position).
     */
    public NewsSearchAdapter(UserSearchActivity activity, ArrayList<AllSearchNewsItem> models, ChangeListener listener) {
        this.context = activity;
        this.items = models;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemBindingBase binding = (ItemBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                2131558677, parent, false);
        return new NewsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        ((NewsViewHolder) holder).binding.titleText.setText(FanUtils.base64Decode(items.get(position).getTitle()));

        // Decode first, then parse, so Html receives the HTML and the row shows only its plain
        // text without tags.
        String strHtml = FanUtils.base64Decode(items.get(position).getDescription());
        // Requires API level 24 or higher for this flag. The text survives and the tags do not;
        // for example, "<i>report</i>" becomes "report".
        String strSimple = Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY).toString();

        ((NewsViewHolder) holder).binding.subtitleText.setText(strSimple);

        // With no URL, nothing is loaded and the image view keeps its current content.
        if (!TextUtils.isEmpty(items.get(position).getUrls())) {
            // No circle crop is applied here, and one resource is shown both while loading and on
            // failure.
            com.bumptech.glide.Glide.with(context)
                    .load(items.get(position).getUrls())
                    .placeholder(2131231736)
                    .error(2131231736)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((NewsViewHolder) holder).binding.iconView);
        }

        ((NewsViewHolder) holder).binding.contentLayout.setOnClickListener(new NewsClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final ItemBindingBase binding;
        public NewsViewHolder(ItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
