/*
 * Receives the reply to a view-count update for one row of a FanUpdateActionListener. It writes
 * the viewcount from the first responseData entry into the update at index and then redraws the
 * whole list. Replies without success set to true are ignored, and so are errors.
 */
package app.velvetia;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import app.network.ApiRequest2;

public final class ListViewCountCallback implements ApiRequest2.ApiCallback {
    public final int index;
    public final FanUpdateActionListener adapter;

    public ListViewCountCallback(int index, FanUpdateActionListener adapter) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    @SuppressLint(value={"SetTextI18n", "NotifyDataSetChanged"})
    public void onSuccess(JSONObject response) {
        if(response.optBoolean("success")) {
            // A missing viewcount gives 0, while a missing or empty responseData array leaves the
            // count as it was.
            JSONObject first = response.optJSONArray("responseData") == null ? null : response.optJSONArray("responseData").optJSONObject(0);
            if (first == null) {
                return;
            }
            int viewCount = first.optInt("viewcount");
            // index is checked against updates as they are when the reply arrives, so it must
            // still be in range at that point.
            this.adapter.updates.get(this.index).viewCount = viewCount;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
