/*
 * Receives a view-count reply for the update at position in PostFanUpdateViewHolder's list. It
 * stores the first record's viewcount on that update, and once the count reaches 10 it shows the
 * holder's view-count row with the formatted value.
 */
package app.dalbevia;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiRequest2;

import app.feed2.FanUtils;

public final class FanViewCountCallback implements ApiRequest2.ApiCallback {
    public final PostFanUpdateViewHolder owner;
    public final int position;

    public FanViewCountCallback(PostFanUpdateViewHolder postFanUpdateViewHolder, int i) {
        owner = postFanUpdateViewHolder;
        position = i;
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            JSONArray optJSONArray = jsonObject.optJSONArray("responseData");
            try {
                // A missing responseData or an empty array throws here and is caught below.
                Objects.requireNonNull(optJSONArray);
                // A record without viewcount yields 0. An empty array makes optJSONObject return
                // null so optInt throws, and an out-of-range position throws at the next line; the
                // catch absorbs both.
                int optInt = optJSONArray.optJSONObject(0).optInt("viewcount");
                PostFanUpdateViewHolder postFanUpdateViewHolder = owner;
                postFanUpdateViewHolder.fanUpdates.get(position).viewCount = optInt;
                // Below 10 the count is saved but the row's visibility and text are left alone.
                // For example, 9 is stored silently, while 12 makes the row visible and shows
                // FanUtils.formatCount(12).
                if (postFanUpdateViewHolder.fanUpdates.get(position).viewCount >= 10) {
                    owner.viewCountLayout.setVisibility(View.VISIBLE);
                    owner.viewCount.setText(FanUtils.formatCount(optInt));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
