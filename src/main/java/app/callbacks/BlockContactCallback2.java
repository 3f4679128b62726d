/*
 * Receives the server reply to a block-contact request from BlockFanStoryContactActivity. If the
 * reply's "success" flag is true, it closes any open action mode, reloads the blocked list and
 * creates a ProfileSync. A false flag or a request error shows the generic error toast.
 */
package app.callbacks;

import app.feed2.FanUtils;
import app.feed2.ProfileSync;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.BlockFanStoryContactActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

public final class BlockContactCallback2 implements ApiRequest2.ApiCallbackAction {
    public final BlockFanStoryContactActivity activity;

    public BlockContactCallback2(BlockFanStoryContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {

        // optBoolean gives false when the key is missing, so a reply without "success" is handled
        // as a failure.
        if (json.optBoolean("success")) {
            if (activity.actionMode != null) {
                activity.actionMode.finish();
            }
            activity.fetchBlockedUsers();
            new ProfileSync(activity.activity, activity);
        } else {
            FanUtils.showToastMessage(activity.activity, activity.activity.getResources().getString(R.string.error_occurred));
        }
    }

    @Override
    public void onError(Throwable t) {
        FanUtils.showToastMessage(activity.activity, activity.activity.getResources().getString(R.string.error_occurred));
    }
}
