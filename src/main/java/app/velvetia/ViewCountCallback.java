/*
 * Applies the server's view count reply: on success it copies viewcount from the first
 * responseData entry into the list item at position and refreshes the adapter. Errors are ignored.
 */
package app.velvetia;

import android.annotation.SuppressLint;

import app.network.ApiRequest2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ViewCountCallback implements ApiRequest2.ApiCallback {
   public final FanUpdateAdapter adapter;

   public final int position;

   public ViewCountCallback(final FanUpdateAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
   @Override
   public final void onSuccess(final JSONObject response) {
      if (response.optBoolean("success")) {
         final JSONArray data = response.optJSONArray("responseData");
         final JSONObject first = data == null ? null : data.optJSONObject(0);
         // A missing responseData array or first entry returns early and leaves the count
         // unchanged; a missing viewcount key becomes 0 through optInt.
         if (first == null) {
            return;
         }
         final int views = first.optInt("viewcount");
         this.adapter.fanUpdates.get(this.position).viewCount = views;
         this.adapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void onError(final Throwable error) {  }
}
