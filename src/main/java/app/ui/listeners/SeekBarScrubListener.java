/*
 * Time bar listener that seeks the activity's player only when a drag ends. Start and move events
 * are ignored, so playback does not jump while the thumb is being dragged.
 */
package app.ui.listeners;

import androidx.media3.ui.TimeBar;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

public final class SeekBarScrubListener implements TimeBar.OnScrubListener {
    public final MediaPlayerCustomViewActivity activity;

    public SeekBarScrubListener(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long pos) {}

    @Override
    public final void onScrubStart(TimeBar timeBar, long pos) {}

    @Override
    public final void onScrubStop(TimeBar timeBar, long pos, boolean canceled) {
        // A cancelled scrub leaves the playback position unchanged.
        if (!canceled) {
            activity.player.seekTo(pos);
        }
    }
}
