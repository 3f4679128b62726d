/*
 * Saves the responseData object of a successful response in MainActivity.pendingDeepLinkObject for
 * later use; unsuccessful responses and errors are ignored.
 */
package app.callbacks;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.MainActivity;

import org.json.JSONObject;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

public final class ServerDataCallback implements ApiRequest2.ApiCallback {

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(final JSONObject obj) {
        if (obj.optBoolean("success")) {
            try {
                // optJSONObject yields null when the key is absent or not an object, which
                // replaces any earlier pending value with null.
                MainActivity.pendingDeepLinkObject = obj.optJSONObject("responseData");
            } catch (Exception ex) {
                FanUtils.logDebug(ex.getMessage());
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
