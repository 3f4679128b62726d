/*
 * Stores the server's offline date in preferences only when the response reports success. On
 * failure or an error nothing changes, so the previously stored date stays in use.
 */
package app.common.core.base;

import org.json.JSONObject;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.LiveTriviaActivity;

/** Answer of getofflinedate: keeps the time the user was last online, from which offline messages are fetched. */
public class OfflineDateCallback implements ApiRequest2.ApiCallback {
    public final LiveTriviaActivity activity;

    public OfflineDateCallback(LiveTriviaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // optLong gives 0 when the key is missing, so a success response without offlineDate
            // stores 0.
            PrefUtils.setOfflineDate(activity.context, response.optLong("offlineDate"));
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }
}
