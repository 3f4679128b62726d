/*
 * When the MediaPlayer reaches the end of playback, switches the preview activity's controls to
 * the not-playing state and makes them visible again.
 */
package app.camera;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.lorberex.sportsfan.footballfan.camera.PreviewActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
   public final PreviewActivity activity;

   public PlaybackCompletionListener(final PreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(final MediaPlayer player) {
      this.activity.controlsView.setPlaying(false);
      this.activity.controlsView.setVisibility(ViewGroup.VISIBLE);
   }
}
