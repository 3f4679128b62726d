/*
 * Applies a view-count reply to one row. On success it stores viewcount from the first
 * responseData entry into the fan update at the saved position. It then shows the duration layout
 * with the formatted count when that count is at least 10, and hides the layout otherwise.
 * Example: a count of 9 hides the layout, and 10 shows it with FanUtils.formatCount(10).
 */
package app.dalbevia;

import android.annotation.SuppressLint;
import android.view.View;

import org.json.JSONObject;

import app.network.ApiRequest2;
import app.feed2.FanUtils;

public final class ViewCountCallback2  implements ApiRequest2.ApiCallback {
    public final int position;
    public final FanUpdateViewHolder2 fragment;

    public ViewCountCallback2(FanUpdateViewHolder2 nftPostFragment, int position2) {
        this.fragment = nftPostFragment;
        this.position = position2;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject response) {
        // A failed reply, and an error, leave the stored count and the layout as they were.
        if (response.optBoolean("success")) {
            try {
                // Any exception here is caught and logged, including a missing or empty
                // responseData and a position out of range because the list changed.
                int viewCount = response.optJSONArray("responseData").optJSONObject(0).optInt("viewcount");
                this.fragment.fanUpdates.get(this.position).viewCount = viewCount;
                if (this.fragment.fanUpdates.get(this.position).viewCount >= 10) {
                    this.fragment.durationLayout.setVisibility(View.VISIBLE);
                    this.fragment.durationText.setText(FanUtils.formatCount(this.fragment.fanUpdates.get(this.position).viewCount));
                    // The early return skips the GONE call below, so only counts under 10 hide the
                    // layout.
                    return;
                }
                this.fragment.durationLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
