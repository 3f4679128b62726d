package app.ui.listeners;

import android.view.View;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

/**
 * Shows the pause button and starts playback only when it is not already playing.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final MediaPlayerCustomViewActivity activity;

    public PlayClickListener(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The local is read and never used.
        int requestCode = MediaPlayerCustomViewActivity.DEFAULT_VALUE;
        activity.updatePlayPause(true);

        if (!activity.player.isPlaying()) {
            activity.player.play();
        }

    }
}
