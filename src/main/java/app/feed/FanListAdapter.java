/*
 * Shows fan search results as cards, each with the fan's first name and a circular photo loaded
 * through Glide. Views are inflated through data binding into a holder that keeps the binding.
 * Every bind reads straight from the shared models list, so list changes appear only after the
 * caller notifies the adapter. A tap on a card's container reaches the listener through
 * FanImageClickListener.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchFansItem;

import app.binding.ImageLinearBindingBase;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import ads.listener.ChangeListener;

import java.util.ArrayList;

public class FanListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; the item count and every bind read it directly, so the owner
     * must call a notify method after changing it.
     */
    public ArrayList<AllSearchFansItem> models;
    public Context context;
    /**
     * Read by FanImageClickListener at tap time, not at bind time, so replacing it also affects
     * cards that are already bound.
     */
    public ChangeListener listener;

    /**
     * The listener receives each tap as onChanged(event, position).
     */
    public FanListAdapter(UserSearchActivity activity, ArrayList<AllSearchFansItem> models, ChangeListener listener) {
        this.models = models;
        this.context = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ImageLinearBindingBase binding = (ImageLinearBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                2131558666, parent, false);
        return new FanCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FanCardViewHolder) holder).binding.titleText.setText(models.get(position).getFirstname());

        // No load when the image is null or empty; the card then shows the placeholder image.
        if (!TextUtils.isEmpty(models.get(position).getImage())) {
            // One resource serves as both placeholder and error image, and circleCrop shapes the
            // loaded photo into a circle.
            com.bumptech.glide.Glide.with(context)
                    .load(models.get(position).getImage())
                    .error(2131231736)
                    .placeholder(2131231736)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                    .into(((FanCardViewHolder) holder).binding.iconImage);

        } else {
            // Clearing first cancels any load still pending from the item this recycled holder
            // showed before, so that load cannot overwrite the placeholder later.
            com.bumptech.glide.Glide.with(context).clear(((FanCardViewHolder) holder).binding.iconImage);
            ((FanCardViewHolder) holder).binding.iconImage.setImageResource(2131231736);
        }

        ((FanCardViewHolder) holder).binding.containerLayout.setOnClickListener(new FanImageClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public final class FanCardViewHolder extends RecyclerView.ViewHolder {
        public final ImageLinearBindingBase binding;

        public FanCardViewHolder(ImageLinearBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
