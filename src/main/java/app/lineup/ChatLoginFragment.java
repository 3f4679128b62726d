/*
 * Shows a sign-in prompt whose message, button label and animated image come from a JSON string
 * cached in the "footballfan" preferences under "chatlogin". onCreate captures the host activity,
 * and onCreateView needs it to open the preferences, so the normal lifecycle order is required. On
 * each onResume with a network connection, the fragment re-reads the cached JSON and prefers a
 * non-empty local copy of the media file over its remote path. It then fills the texts and loads
 * the image through Glide as a GIF. Both the action button and the floating button send the user
 * either to email OTP entry or to the screen opened by FanUtils.openMobileActivity.
 */
package app.lineup;

import android.content.Context;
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

import java.io.File;

import org.json.JSONObject;

import app.feed2.AnimationPresets;
import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

public class ChatLoginFragment extends Fragment implements View.OnClickListener {

    public FloatingActionButton hideFab, showFab;
    public TextView messageView, actionButton;
    public ImageView imageView;
    public ProgressBar progressBar;
    public FragmentActivity activity;
    public SharedPreferences prefs;
    public View rootView;
    /**
     * Starts as the "mediaurland" value from the cached JSON. It is replaced by an absolute path
     * under the app's files directory when a non-empty file of the same name already exists there.
     */
    public String mediaPath = "";
    public JSONObject chatLogin = null;
    public String pendingText = "";
    public com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_chat_login, container, false);

        prefs = activity.getSharedPreferences("footballfan", Context.MODE_PRIVATE);

        hideFab = rootView.findViewById(R.id.hidefab);
        showFab = rootView.findViewById(R.id.showfab);
        actionButton = rootView.findViewById(R.id.actionbutton);
        imageView = rootView.findViewById(com.lorberex.sportsfan.footballfan.R.id.imageView);
        progressBar = rootView.findViewById(com.lorberex.sportsfan.footballfan.R.id.progressBar);
        messageView = rootView.findViewById(com.lorberex.sportsfan.footballfan.R.id.message);

        // Calling show() and then setting INVISIBLE leaves the button laid out but hidden.
        // Invisible views receive no touches, so its listener does not fire while it stays
        // invisible.
        hideFab.hide();
        showFab.show();

        showFab.setVisibility(View.INVISIBLE);

        showFab.setOnClickListener(this);

        actionButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.showfab) {
            // A user who filled in the sign-up page but has not verified the email OTP goes back
            // to email verification with the stored temporary email. Everyone else goes to the
            // mobile screen.
            if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
            } else {
                FanUtils.openMobileActivity(activity);
            }
        }

        if (view.getId() == R.id.actionbutton) {
            // Same routing as the floating button, preceded by the shared click animation on the
            // tapped view.
            view.startAnimation(AnimationPresets.clickAnimation);

            if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
            } else {
                FanUtils.openMobileActivity(activity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(activity)) {
            try {
                // getString throws when a key is absent, so any missing field jumps to the catch
                // below and leaves the rest of the screen unchanged.
                chatLogin = new JSONObject(prefs.getString("chatlogin", null));
                mediaPath = chatLogin.getString("mediaurland");

                // Takes everything after the last '/': "media/intro.gif" gives "intro.gif". With
                // no slash, lastIndexOf returns -1, so the whole string is used.
                String fileName = mediaPath.substring(mediaPath.lastIndexOf('/') + 1);
                if (FanUtils.fileExists(activity, fileName)) {
                    File file = new File(activity.getFilesDir().getAbsolutePath() + File.separator + fileName);
                    // A zero-length file is ignored, so an empty local copy never replaces the
                    // remote path.
                    if (file.length() > 0)
                        mediaPath = activity.getFilesDir().getAbsolutePath() + File.separator + fileName;
                }


                messageView.setText(chatLogin.getString("message"));
                actionButton.setText(chatLogin.getString("actionbtn"));

                // The load result is reported to MediaImageCallback, which receives this fragment.
                // RESOURCE caches the decoded image on disk.
                com.bumptech.glide.Glide.with(activity)
                        .asGif()
                        .load(mediaPath)
                        .listener(new MediaImageCallback(this))
                        .thumbnail(requestBuilder)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .into(imageView);

            } catch (Exception e) {
                // Errors are only printed, and the progress bar is left as it is on this path.
                e.printStackTrace();
            }

        } else {
            // When offline, the cached content is not read at all; the progress bar is hidden and
            // a toast shows the network error message.
            progressBar.setVisibility(View.GONE);
            FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.network_error_message));
        }
    }

}
