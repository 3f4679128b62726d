package app.callbacks;

import android.view.View;

import com.lorberex.sportsfan.footballfan.ProfileLoginActivity;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.request.ImageLoadCallback;

import com.bumptech.glide.Glide;

import app.drawable.AnimatedDrawable;

/**
 * Load callback for ProfileLoginActivity. The progress bar is hidden both when the resource is
 * ready and when loading finishes.
 */
public final class ProfileImageCallback implements ImageLoadCallback<AnimatedDrawable> {
    public final ProfileLoginActivity activity;

    public ProfileImageCallback(ProfileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(AnimatedDrawable resource) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished() {
        activity.progressBar.setVisibility(View.GONE);
        // Nothing more happens when offline or when the profile has no "mediaurland".
        if (NetworkUtils.isNetworkAvailable(activity.activity)) {
            if (activity.profileJson.has("mediaurland")) {
                // Keeps the text after the last '/', so ".../media/a.gif" gives "a.gif". With no
                // slash, lastIndexOf is -1 and the whole string is kept.
                final String fileName = activity.profileJson.optString("mediaurland")
                        .substring(activity.profileJson.optString("mediaurland").lastIndexOf('/') + 1);
                FanUtils.logDebug(":::ProfileLoginActivity:fileName" + fileName);
                // Passes both the file name and the full URL. The result becomes mediaUrl.
                activity.mediaUrl = FanUtils.downloadFileOrFallback(activity.activity, fileName, activity.profileJson.optString("mediaurland"));
                activity.requestBuilder = Glide.f(activity.activity).m().T(activity.mediaUrl);
            }
        }
    }
}
