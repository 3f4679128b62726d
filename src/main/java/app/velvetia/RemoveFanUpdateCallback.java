/*
 * Handles the server reply to a removal: on success it deletes one entry from the adapter's list,
 * or from the child list of a grouped item, then refreshes the whole adapter. Errors are ignored.
 */
package app.velvetia;

import android.annotation.SuppressLint;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class RemoveFanUpdateCallback implements ApiRequest2.ApiCallback {
   public final ActivityHolder adapter;

   public final int position;

   public final int removeIndex;

   public RemoveFanUpdateCallback(final ActivityHolder adapter, int position, int removeIndex) {
      this.adapter = adapter;
      this.position = position;
      this.removeIndex = removeIndex;
   }

   @SuppressLint("NotifyDataSetChanged")
   @Override
   public final void onSuccess(final JSONObject response) {
      if (response.optBoolean("success") && this.adapter.fanUpdates.size() > 0) {
         // When the item at position is labelled contentGroup, removeIndex indexes its children;
         // otherwise removeIndex indexes the top-level list, and position serves only for the
         // label check.
         if (this.adapter.fanUpdates.get(this.position).label.equals("contentGroup")) {
            this.adapter.fanUpdates.get(this.position).children.remove(this.removeIndex);
         } else {
            this.adapter.fanUpdates.remove(this.removeIndex);
         }
         this.adapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void onError(final Throwable error) {  }
}
