/*
 * Feeds a RecyclerView from a shared list of FanUpdate items, and binds every row through
 * FanUpdateDetailViewHolder using one layout for both view types. It also reports a row's views to
 * the server: updateViewCount builds an updateviewcount request, and ViewCountCallback later
 * writes the returned count into the list at the same position and refreshes the adapter.
 * playingId and playingPosition record which row is playing.
 */
package app.velvetia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.dalbevia.FanUpdateDetailViewHolder;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class FanUpdateAdapter extends RecyclerView.Adapter {
   public final Activity context;

   /**
    * The list is held, not copied; ViewCountCallback indexes into it by position, so those
    * positions must stay valid until their requests finish.
    */
   public final ArrayList<FanUpdate> fanUpdates;

   @Nullable
   public OnItemClickListener listener;

   public abstract static class OnItemClickListener {
      public abstract void onFanUpdateSelected(@NonNull FanUpdate fanUpdate);
   }

   public FanUpdateAdapter(final FragmentActivity context, final ArrayList fanUpdates) {
      this.context = context;
      this.fanUpdates = fanUpdates;
   }

   /**
    * Returns null only when the list is empty; a position outside a non-empty list still throws
    * IndexOutOfBoundsException from ArrayList.get.
    */
   public final FanUpdate getFanUpdate(final int position) {
      return this.fanUpdates.size() > 0 ? this.fanUpdates.get(position) : null;
   }

   /**
    * Does nothing when offline. The body carries type fanupdate, the id, and the logged-in
    * username or else the anonymous one. Any exception, such as a JSONException from put, is
    * printed and dropped, so no error reaches the caller.
    */
   public final void updateViewCount(final int id, final int position) {
      try {
         if (NetworkUtils.isNetworkAvailable(this.context)) {
            final JSONObject jsonBody = new JSONObject();
            jsonBody.put("type", "fanupdate");
            jsonBody.put("id", id);
            if (PrefUtils.isLoggedIn(this.context)) {
               jsonBody.put("username", PrefUtils.getUsername(this.context));
            } else {
               jsonBody.put("username", PrefUtils.getAnonymousUsername(this.context));
            }
            new ApiRequest2(new ViewCountCallback(this, position), "updateviewcount", jsonBody);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final int getItemCount() {
      return this.fanUpdates.size();
   }

   @Override
   public final int getItemViewType(final int position) {
      // Video updates get type 2 and all others get 1; both map to the same holder in
      // onCreateViewHolder, so the type only keeps their recycled views in separate pools.
      return this.getFanUpdate(position) instanceof VideoFanUpdate ? 2 : 1;
   }

   @Override
   public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
      final FanUpdateDetailViewHolder detailHolder = (FanUpdateDetailViewHolder) holder;
      Objects.requireNonNull(detailHolder);
      detailHolder.bind(this, this.getFanUpdate(position), this.context, position, this.fanUpdates);
   }

   @NonNull
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
      final View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558984, parent, false);
      final RecyclerView.ViewHolder vh;
      if (viewType == 1 || viewType == 2) {
         FanUpdateDetailViewHolder detailHolder = new FanUpdateDetailViewHolder(itemView);
         detailHolder.headerLayout.setOnClickListener(new com.google.android.material.snackbar.ListRowClickListener(4, this, detailHolder));
         vh = detailHolder;
      } else {
         throw new IllegalArgumentException("Non supported view type: " + viewType);
      }
      return vh;
   }

   @Override
   public final long getItemId(final int position) {
      return (long) position;
   }

   /** Plays an audio or video row in the list; null when the screen plays nothing in place. */
   @Nullable
   public PlayerListener playerListener;
   /** Id and position of the row being played, -1 when none. */
   public int playingId = -1;
   public int playingPosition = -1;

   public interface PlayerListener {
      void onPlay(@NonNull FanUpdate fanUpdate);
   }

   /** Marks the row at position (the fan update id) as the one playing. */
   public final void setPlayingItem(int id, int position) {
      this.playingId = id;
      this.playingPosition = position;
   }
}
