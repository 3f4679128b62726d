/*
 * Handles a like/dislike API response by refreshing the two count views. When the first
 * responseData item reports uniqueengage, it also updates the activity count through FanUtils.
 * Network errors are ignored.
 */
package app.feed2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.TextView;

import app.network.ApiRequest2.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LikeCountCallback implements ApiCallback {

    public final Activity activity;
    public final TextView likeCountView;
    public final TextView dislikeCountView;

    public LikeCountCallback(Activity activity, TextView likeCountView, TextView dislikeCountView) {
        this.activity = activity;
        this.likeCountView = likeCountView;
        this.dislikeCountView = dislikeCountView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(JSONObject response) {
        try {
            if (response.optBoolean("success")) {
                JSONArray jSONArray = response.optJSONArray("responseData");
                // A missing responseData array makes this throw, and the catch below then skips
                // the count update as well.
                if (jSONArray.optJSONObject(0).optBoolean("uniqueengage")) {
                    FanUtils.updateActivityCount(this.activity, Boolean.FALSE);
                }
                // The counts come from the top level of the response, not from responseData, and
                // default to 0 when absent.
                int likeCount = response.optInt("likecount");
                int dislikeCount = response.optInt("dislikecount");
                this.likeCountView.setText(FanUtils.formatCount(likeCount) + "");
                this.dislikeCountView.setText(FanUtils.formatCount(dislikeCount) + "");
            }
        } catch (Exception exception) {
            // A null response or a missing array is only printed, and the count views stay as they
            // were.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
