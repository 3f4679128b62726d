/*
 * Shows one media item in full and passes full-screen taps on to the hosting activity. The item
 * comes from the host activity's intent extra value, not from the fragment arguments. Its mime
 * type decides between the image view and the video player, and the one not used is hidden. The
 * fullscreen button flips a flag kept on the fragment and hands it to the listener set in
 * newInstance.
 */
package app.fan.football.core.media.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;

import app.feed2.MimeUtils;

/**
 * The media of MediaDetailActivity: the host intent's "value" (url or path) as a picture or, for a
 * video, a player; the fullscreen button asks the host (OrientationListener) to turn the screen.
 */
public class MediaDetailFragment extends Fragment {

    /** The host turns to landscape for full screen and back to portrait. */
    public interface OrientationListener {
        void onOrientationChanged(Boolean isFullScreen);
    }

    public OrientationListener orientationListener;
    /**
     * Starts false, so the first tap asks for full screen, the second for normal, and so on
     * alternately.
     */
    public boolean fullScreen;
    public ImageView imageView;
    public JCVideoPlayer videoPlayer;

    public static MediaDetailFragment newInstance(Activity activity) {
        MediaDetailFragment fragment = new MediaDetailFragment();
        // the host must implement OrientationListener, else this throws and nothing is shown
        fragment.orientationListener = (OrientationListener) activity;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_detail, container, false);
        imageView = view.findViewById(R.id.media_image);
        videoPlayer = view.findViewById(R.id.videoplayer);
        String value = requireActivity().getIntent().getStringExtra("value");
        // A missing value gives no mime type, so it falls through to the image branch.
        String mime = value == null ? null : MimeUtils.getMimeTypeFromPath(value);
        // Any type containing video, such as video/mp4, takes the player branch.
        if (mime != null && mime.contains("video")) {
            imageView.setVisibility(View.GONE);
            videoPlayer.setUp(value, value, true);
        } else {
            videoPlayer.setVisibility(View.GONE);
            Glide.with(this).load(value).into(imageView);
        }
        view.findViewById(R.id.fullscreen_button).setOnClickListener(v -> {
            fullScreen = !fullScreen;
            orientationListener.onOrientationChanged(fullScreen);
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Playback is released before the view is torn down.
        JCVideoPlayer.releaseAll();
        super.onDestroyView();
    }
}
