/*
 * Watches Glide's load of the profile GIF in ProfileLoginActivity. Both outcomes hide the progress
 * bar. On failure, if the network is available and profileJson has a "mediaurland" entry, it
 * resolves a media URL from that entry and stores a new GIF request builder on the activity.
 */
package app.callbacks;

import android.view.View;

import com.lorberex.sportsfan.footballfan.ProfileLoginActivity;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class ProfileImageCallback implements RequestListener<GifDrawable> {
    public final ProfileLoginActivity activity;

    public ProfileImageCallback(ProfileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide continue and set the resource or error on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(activity.activity)) {
            if (activity.profileJson.has("mediaurland")) {
                // Takes the text after the last '/', so "a/b/clip.gif" gives "clip.gif". With no
                // '/', lastIndexOf returns -1 and the whole string is kept.
                final String fileName = activity.profileJson.optString("mediaurland")
                        .substring(activity.profileJson.optString("mediaurland").lastIndexOf('/') + 1);
                FanUtils.logDebug(":::ProfileLoginActivity:fileName" + fileName);
                activity.mediaUrl = FanUtils.downloadFileOrFallback(activity.activity, fileName, activity.profileJson.optString("mediaurland"));
                activity.requestBuilder = Glide.with(activity.activity).asGif().load(activity.mediaUrl);
            }
        }
        return false;
    }
}
