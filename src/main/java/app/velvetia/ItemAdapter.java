/*
 * Lists follow suggestions in a RecyclerView, building each row from a data-bound RowBaseBinding
 * held in BindingViewHolder. Binding sets the name, loads the avatar through Glide, and picks the
 * title text and color from the followed flag. Row clicks go to ActionClickListener and title
 * clicks to FixtureClickListener, each given this adapter and the holder.
 */
package app.velvetia;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ads.listener.ChangeListener;

import app.binding.RowBaseBinding;

import app.ui.dialog.FixtureClickListener;

import com.bumptech.glide.Glide;

import listeners.ActionClickListener;

import models.FollowSuggestion;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter {
   public Context context;

   public ArrayList<FollowSuggestion> items;

   public ChangeListener listener;

   public ItemAdapter(Context context, ArrayList list, androidx.camera.core.processing.FollowSuggestionListener listener) {
      this.context = context;
      this.items = list;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      final ItemAdapter.BindingViewHolder b = (ItemAdapter.BindingViewHolder) holder;
      b.binding.subtitleView.setText(this.items.get(i).name);
      Context context = this.context;
      // Glide runs only for a live Activity; a finishing or destroyed one, or a non-Activity
      // context, gets the fallback image set directly, because Glide.with rejects a destroyed
      // Activity.
      if (context instanceof Activity) {
         Activity activity = (Activity) context;
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The same drawable serves as placeholder and error image, and DiskCacheStrategy.ALL
            // caches both the source and the circle-cropped result.
            Glide.with(this.context)
                  .load(this.items.get(i).avatar).error(2131231680).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).circleCrop().into(b.binding.iconView);
         } else {
            b.binding.iconView.setImageResource(2131231680);
         }
      } else {
         b.binding.iconView.setImageResource(2131231680);
      }

      // Followed and unfollowed rows differ in both title string and color, so every bind sets
      // both, and a recycled row never keeps the previous row's state.
      if (this.items.get(i).followed) {
         b.binding.titleView.setText(2132017287);
         b.binding.titleView.setTextColor(ContextCompat.getColor(this.context, 2131100842));
      } else {
         b.binding.titleView.setText(2132017856);
         b.binding.titleView.setTextColor(ContextCompat.getColor(this.context, 2131100601));
      }

      // New listeners are attached on every bind, so they refer to this row's holder after
      // recycling.
      b.binding.contentLayout.setOnClickListener(new ActionClickListener(4, this, b));
      b.binding.titleView.setOnClickListener(new FixtureClickListener(3, this, b));
   }

   @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      RowBaseBinding binding = DataBindingUtil.inflate(inflater, 2131558679, parent, false,
            DataBindingUtil.getDefaultComponent());
      return new BindingViewHolder(binding);
   }

   public static final class BindingViewHolder extends RecyclerView.ViewHolder {

      public final RowBaseBinding binding;

      public BindingViewHolder(RowBaseBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
