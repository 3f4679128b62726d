/*
 * Handles a view-count reply for the update at position in FanUpdateDetailViewHolder's list. The
 * first record's viewcount is written onto that update. Once that count is 10 or more, the detail
 * view's count text is set from it.
 */
package app.dalbevia;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiRequest2;

import app.feed2.FanUtils;

public final class ViewCountCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateDetailViewHolder owner;
    public final int position;

    public ViewCountCallback(FanUpdateDetailViewHolder fanUpdateDetailViewHolder, int i) {
        owner = fanUpdateDetailViewHolder;
        this.position = i;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            JSONArray optJSONArray = jsonObject.optJSONArray("responseData");
            try {
                // A missing responseData or an empty array throws here and is caught below.
                Objects.requireNonNull(optJSONArray);
                // An empty array gives a null record here, and the optInt calls below then throw
                // into the catch.
                JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                optJSONObject.optInt("commentcount");
                optJSONObject.optInt("likecount");
                // A record without viewcount yields 0. A position outside fanUpdates throws on the
                // next line and is caught below.
                int optInt3 = optJSONObject.optInt("viewcount");
                FanUpdateDetailViewHolder fanUpdateDetailViewHolder = owner;
                fanUpdateDetailViewHolder.fanUpdates.get(position).viewCount = optInt3;
                // Example: viewcount 7 is stored but the text keeps its previous value, while 15
                // stores 15 and shows FanUtils.formatCount(15).
                if (fanUpdateDetailViewHolder.fanUpdates.get(position).viewCount >= 10) {
                    FanUpdateDetailViewHolder fanUpdateDetailViewHolder1 = owner;
                    fanUpdateDetailViewHolder1.viewCountText.setText(FanUtils.formatCount(fanUpdateDetailViewHolder1.fanUpdates.get(position).viewCount));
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
