package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

/**
 * Shows the play button and pauses only when playback is running, so a second tap does nothing.
 */
public final class PauseClickListener implements View.OnClickListener {
    public final MediaPlayerCustomViewActivity activity;

    public PauseClickListener(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The local is read and never used.
        int requestCode = MediaPlayerCustomViewActivity.DEFAULT_VALUE;
        activity.updatePlayPause(false);
        Log.d("CustomExoPlayerActivity", "pauseButtonClicked");

        if (activity.player.isPlaying()) {
            activity.player.pause();
        }

    }
}
