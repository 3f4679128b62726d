/*
 * Rewind button handler for the activity's player. It moves the position back ten seconds and
 * seeks there, never going below the start.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

public final class RewindClickListener implements View.OnClickListener {
    public final MediaPlayerCustomViewActivity activity;

    public RewindClickListener(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.d("CustomExoPlayerActivity", "rewindButtonClicked");

        long currentPosition = activity.player.getCurrentPosition();
        long rewindTime = 10000;
        long newPosition = currentPosition - rewindTime;

        // Clamps at zero. For example, at 4 000 ms, 4 000 - 10 000 = -6 000 becomes 0, so seekTo
        // always receives a non-negative position.
        if (newPosition < 0) {
            newPosition = 0;
        }

        activity.player.seekTo(newPosition);
    }
}
