/*
 * Handles the server reply to a block-contact request from BlockContactActivity. When the success
 * flag is true, it reruns the activity's search with a null argument to refresh the list. A false
 * flag or any transport error shows the generic error toast on the activity's host.
 */
package app.callbacks;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.BlockContactActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

public final class BlockContactCallback implements ApiRequest2.ApiCallback {

    public final BlockContactActivity activity;

    public BlockContactCallback(BlockContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // optBoolean yields false when the key is absent or not a boolean, so a malformed reply
        // also takes the error toast branch.
        if (result.optBoolean("success")) {
            activity.search(null);
        } else FanUtils.showToastMessage(activity.host, activity.host.getResources().getString(R.string.error_occurred));
    }

    @Override
    public void onError(Throwable error) {
        FanUtils.showToastMessage(activity.host, activity.host.getResources().getString(R.string.error_occurred));
    }
}
