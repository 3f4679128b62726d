/*
 * Skip-forward button handler for the activity's player. It reads the current position and the
 * duration, adds ten seconds, caps the result at the end of the media and seeks there.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

public final class ForwardClickListener implements View.OnClickListener {
    public final MediaPlayerCustomViewActivity activity;

    public ForwardClickListener(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.d("CustomExoPlayerActivity", "forwardButtonClicked");

        long currentPosition = activity.player.getCurrentPosition();
        long videoDuration = activity.player.getDuration();
        long skipDuration = 10000;
        long newPosition = currentPosition + skipDuration;

        // Caps the target at the duration. For example, at 95 000 ms of a 100 000 ms clip, 105 000
        // becomes 100 000.
        if (newPosition > videoDuration) {
            newPosition = videoDuration;
        }

        activity.player.seekTo(newPosition);
    }
}
