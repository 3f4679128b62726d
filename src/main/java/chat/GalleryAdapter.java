/*
 * Adapter for a horizontal-or-grid gallery of GalleryItem rows, each bound through a generated
 * ItemBinding held by GalleryHolder. Local items show their picture, from localPath when set and
 * otherwise from url, with the end icon visible. Non-local items show a fixed image and a label
 * computed from the list size. After binding, the start icon gets a ClickRouter with code 3 and
 * the end icon a ClickActionDispatcher with code 4; each receives this adapter and the holder.
 */
package chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FanUtils;
import app.listeners.ClickActionDispatcher;

import app.binding.ItemBinding;

import listeners.ClickRouter;

import ads.listener.ChangeListener;

import model.GalleryItem;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference; the position bounds check and the label count both read its current size.
     */
    public ArrayList<GalleryItem> items;



    /**
     * Stored for code that reads it from the adapter; the methods shown here never call it.
     */
    public ChangeListener clickListener;

    public GalleryAdapter(Context context, ArrayList<GalleryItem> items, ChangeListener mCallback) {
        this.context = context;
        this.items = items;
        this.clickListener=mCallback;
      
    }


    @Override
    public int getItemCount() {
        return items.size();
    }





    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which builds only GalleryHolder, so this
        // cast holds.
        GalleryHolder showImageHolder = (GalleryHolder) holder;


        try {

            // The bounds check guards the position argument. Later reads use
            // the same position, and any failure there is caught below and logged.
            if (position >= items.size()) {

                FanUtils.logDebug("MultiImageAdapter Position " + position + " is out of bounds for list size " + items.size());
                return;
            }
            if (items.get(position).isLocal) {
                showImageHolder.binding.iconEnd.setVisibility(View.VISIBLE);
                // localPath takes priority and is loaded without centerCrop or an explicit disk
                // strategy; the url path below uses both.
                if(items.get(position).localPath!=null){
                    FanUtils.logDebug("show from is gallery if::");

                    com.bumptech.glide.Glide.with(context)
                            .load(items.get(position).localPath)
                            .placeholder(2131231737)
                            .into(showImageHolder.binding.iconStart);
                    showImageHolder.binding.contentLayout.setVisibility(View.GONE); }
                else{
                    FanUtils.logDebug("show from is gallery else::");
                    showImageHolder.binding.contentLayout.setVisibility(View.GONE);

                    com.bumptech.glide.Glide.with(context)
                            .load(items.get(position).url)
                            .placeholder(2131231737)
                            .centerCrop()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(showImageHolder.binding.iconStart);
                }
            }
            else {
                FanUtils.logDebug("show from is gallery ELSE::");
                showImageHolder.binding.iconStart.setImageResource(2131231702);
                showImageHolder.binding.iconEnd.setVisibility(View.GONE);

                showImageHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                // x counts free slots out of five. With 3 items, x = 5 - 2 = 3. With 5 items, x is
                // 1 and the first string is used; every other size uses the second string. With a
                // single item, the label is not set and keeps its previous text.
                if (items.size() > 1) {

                    int x = 5 - (items.size() - 1);

                    if (items.size() - 1 == 4) {
                        showImageHolder.binding.label.setText(x + " " + context.getString(2132017229));
                    } else {
                        showImageHolder.binding.label.setText(x + " " + context.getString(2132017230));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The early return for an out-of-bounds position also skips these two listeners.
        showImageHolder.binding.iconStart.setOnClickListener(new ClickRouter(3,this,showImageHolder));
        showImageHolder.binding.iconEnd.setOnClickListener(new ClickActionDispatcher(4,this,showImageHolder));
    }





    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinding showImageLayoutBinding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        GalleryHolder showImageHolder = new GalleryHolder(showImageLayoutBinding);
        return showImageHolder;
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach child views without any lookup.
     */
    public static final class GalleryHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public GalleryHolder(ItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
