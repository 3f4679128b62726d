/*
 * Applies a server reply for one post to a feed row. It stores the returned view count in the
 * holder's list at the given position and, for counts of 10 or more, shows the formatted count in
 * viewsText.
 */
package app.feed;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.FanUtils;

import app.network.ApiRequest2;

public final class ViewCountUpdateCallback implements ApiRequest2.ApiCallback {
    public final PostTimelineViewHolder holder;
    public final int position;

    public ViewCountUpdateCallback(PostTimelineViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray responseData = response.optJSONArray("responseData");
            try {
                // A success reply without "responseData", or with an empty one, throws here and is
                // caught below.
                Objects.requireNonNull(responseData);
                JSONObject jsonResponse = responseData.optJSONObject(0);
                int commentcount = jsonResponse.optInt("commentcount");
                int likecount = jsonResponse.optInt("likecount");
                // A missing viewcount key reads as 0.
                int viewcount = jsonResponse.optInt("viewcount");
                holder.fanUpdates.get(position).viewCount = viewcount;
                // A count of 9 is stored but leaves viewsText unchanged; 12 or 1500 goes through
                // formatCount and is shown.
                if (holder.fanUpdates.get(position).viewCount != 0 && holder.fanUpdates.get(position).viewCount >= 10) {
                    holder.viewsText.setText(FanUtils.formatCount(holder.fanUpdates.get(position).viewCount));
                }

            } catch (Exception e) {
                // Any failure here, such as a position past the end of the list, is printed and
                // leaves the row as it was.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(Throwable error) {
    }

}
