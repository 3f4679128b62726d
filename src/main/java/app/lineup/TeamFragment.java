/*
 * Tab that shows an animated GIF banner with a message and an action button, and routes the user
 * into team selection or sign-up. Views are bound in onCreateView. loadBanner then reads the
 * "banterlogin" JSON saved in the "footballfan" preferences, uses a non-empty local copy of the
 * "mediaurland" file when one exists, and sets the message and button texts. loadBanner runs on
 * each onResume and whenever setUserVisibleHint reports the tab visible, but only while a network
 * is available; otherwise the progress bar is hidden and a no-internet toast is shown. The
 * floating button and the text button lead to the same routing in onClick.
 */
package app.lineup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.TeamActivity;

import app.feed2.AnimationPresets;
import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import java.io.File;

import org.json.JSONObject;

public class TeamFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public FloatingActionButton fab;
    public TextView actionButton;
    public ImageView posterImage;
    public ProgressBar progressBar;
    public TextView messageText;
    public com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> thumbnailRequest;
    public FragmentActivity activity ;
    public SharedPreferences prefs;
    /**
     * Parsed again on every loadBanner call. The failure listener reads it later, after the call
     * has returned.
     */
    public JSONObject loginJson = null;
    /**
     * Holds either the remote "mediaurland" address or, once a non-empty cached file is found,
     * that file's absolute path.
     */
    public String mediaUrl = "";
    public String mediaImagePath = "";

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here. setUserVisibleHint checks it for null because a
        // visibility hint can arrive before onCreate.
        this.activity = getActivity();
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tab_team, container, false);
        // Private preferences that hold the "banterlogin" JSON read by loadBanner.
        prefs =  activity.getSharedPreferences("footballfan", Context.MODE_PRIVATE);


        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        actionButton = (TextView) rootView.findViewById(R.id.noData);
        posterImage = (ImageView) rootView.findViewById(R.id.imageView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        messageText = (TextView) rootView.findViewById(R.id.message);
        fab.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        return rootView;
    }

    public void onResume() {
        super.onResume();

        // A network is required here even when a cached banner file would be enough to display.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            loadBanner();
        }else{
            progressBar.setVisibility(View.GONE);
            FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.err_msg_no_internet));
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onClick(View view) {
        // Routing works as follows. A logged-in user who skipped choosing a primary team opens
        // TeamActivity with "from" set to 1. Otherwise, a user who filled the sign-up page but has
        // not verified the email OTP goes to the email OTP screen with the temporary email.
        // Everyone else goes to the mobile screen.
        if (view.getId() == fab.getId()) {
            if(PrefUtils.isPrimaryTeamSkipped(activity) && PrefUtils.isLoggedIn(activity)) {
                startActivity(new Intent(activity, TeamActivity.class).putExtra("from", 1));
            }else{
                if(PrefUtils.isSignUpPageFilled(activity))
                {
                    if(!PrefUtils.isEmailOtpVerified(activity))
                    {
                        FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
                    }else{
                        FanUtils.openMobileActivity(activity);
                    }
                }else{
                    FanUtils.openMobileActivity(activity);
                }
            }
        } else if (view.getId() == actionButton.getId()) {
            // The text button plays the pulse animation, then routes exactly as the floating
            // button does.
            view.startAnimation(AnimationPresets.pulseAnimation);
            if(PrefUtils.isPrimaryTeamSkipped(activity) && PrefUtils.isLoggedIn(activity)) {
                startActivity(new Intent(activity, TeamActivity.class).putExtra("from", 1));
            }else{
                if(PrefUtils.isSignUpPageFilled(activity))
                {

                    if(!PrefUtils.isEmailOtpVerified(activity))
                    {
                        FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
                    }else{
                        FanUtils.openMobileActivity(activity);
                    }
                }else{
                    FanUtils.openMobileActivity(activity);
                }
            }
        }
    }

    public final void loadBanner() {

        try {
            // An absent or malformed "banterlogin" value throws here. The catch prints it, the
            // banner is not loaded, and the progress bar stays visible.
            loginJson = new JSONObject(prefs.getString("banterlogin", null));

            // getString throws when "mediaurland" is missing, which ends loadBanner the same way.
            mediaUrl = loginJson.getString("mediaurland");
            // The file name is the last path segment. For example, "a/b/banner.gif" gives
            // "banner.gif", and a value with no '/' gives the whole string, since lastIndexOf
            // returns -1 and -1 plus 1 is 0.
            String mediaNameLand =  mediaUrl.substring(mediaUrl.lastIndexOf('/') + 1);

            if (FanUtils.fileExists(activity, mediaNameLand)) {

                File file = new File(activity.getFilesDir().getAbsolutePath() + AppConstants.MODAL_DIR + mediaNameLand);
                // Only a non-empty file replaces the remote address. A zero-length file leaves
                // mediaUrl pointing at the remote source.
                if (file.length() > 0L) {
                    mediaUrl = activity.getFilesDir().getAbsolutePath() + AppConstants.MODAL_DIR + mediaNameLand;
                }

            }

            // A skipped primary team overrides the server texts with fixed strings and a try-again
            // label.
            if (PrefUtils.isPrimaryTeamSkipped(activity)) {
                messageText.setText(getString(R.string.no_team_found_skipped));
                actionButton.setText(getString(R.string.tv_text_button_try_again));

            } else {
                // A missing "message" or "actionbtn" key throws before the Glide load starts, so
                // no image is requested and the progress bar stays up.
                messageText.setText(loginJson.getString("message"));
                actionButton.setText(loginJson.getString("actionbtn"));
            }


            com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = com.bumptech.glide.Glide.with(activity).asGif().load(mediaUrl).listener(new com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                    // Returning false lets Glide put the GIF into the target as usual.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                // Hides the progress bar and, when online, fetches the image into the files
                // directory through downloadFileOrFallback. The resulting path is kept only in
                // thumbnailRequest, for a later loadBanner. Returns false so Glide still shows its error.
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);

                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        if (loginJson.has("mediaurland")) {

                            // The name is taken from the JSON again rather than from mediaUrl,
                            // because mediaUrl may already hold a local path by this point.
                            String mediaNameLand =  loginJson.optString("mediaurland").substring(loginJson.optString("mediaurland").lastIndexOf('/') + 1);

                            mediaImagePath = FanUtils.downloadFileOrFallback(activity, mediaNameLand, loginJson.optString("mediaurland"));
                            thumbnailRequest = com.bumptech.glide.Glide.with(activity).asGif().load(mediaImagePath);
                        }
                    }
                    return false;
                }
            });
            // thumbnailRequest is still null on the first call; it is set only inside onLoadFailed above.
            requestBuilder.thumbnail(thumbnailRequest).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(posterImage);

        } catch (Exception e) {
            // Any failure is only printed. The progress bar is not hidden on this path.
            e.printStackTrace();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A visible hint that arrives before onCreate finds activity null and is ignored; onResume
        // still performs the first load.
        if (isVisibleToUser && activity != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                loadBanner();
            }else{
                progressBar.setVisibility(View.GONE);
                FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.err_msg_no_internet));
            }
        }
    }

}
