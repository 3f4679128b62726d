package app.ui.listeners;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

/**
 * Posted task that hides the player controls through the activity's static helper.
 */
public final class HideControllerTask implements Runnable {
    public final MediaPlayerCustomViewActivity activity;

    public HideControllerTask(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayerCustomViewActivity.hideControls(activity);
    }
}
