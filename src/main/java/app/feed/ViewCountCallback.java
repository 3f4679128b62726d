/*
 * Receives the reply to FanUpdateAdapter.updateViewCount, writes the returned view count into the
 * adapter's item at the position captured with the request, and refreshes the list.
 */
package app.feed;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiRequest2;

public final class ViewCountCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateAdapter adapter;
    public final int position;

    public ViewCountCallback(int position, FanUpdateAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray responseData = response.optJSONArray("responseData");
            // This expects at least one object in "responseData"; if it is missing, the count is
            // left as it was.
            if (responseData == null || responseData.optJSONObject(0) == null) {
                return;
            }
            // optInt returns 0 when the key is absent, so a first object without viewcount sets
            // the count to 0.
            int viewcount = responseData.optJSONObject(0).optInt("viewcount");

            // Updates by the index captured at request time, not by post id.
            adapter.items.get(position).viewCount = viewcount;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable error) {
    }

}
