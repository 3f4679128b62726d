package app.ui.listeners;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;

/**
 * Posted task that refreshes the progress views through the activity's static helper, which posts
 * it again: the progress refreshes once a second.
 */
public final class HideControllerTask implements Runnable {
    public final MediaPlayerCustomViewActivity activity;

    public HideControllerTask(MediaPlayerCustomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayerCustomViewActivity.updateProgress(activity);
    }
}
