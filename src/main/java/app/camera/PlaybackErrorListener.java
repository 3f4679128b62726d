/*
 * Closes the preview activity on any MediaPlayer error, whatever the what and extra codes are.
 */
package app.camera;

import android.media.MediaPlayer;

import com.lorberex.sportsfan.footballfan.camera.PreviewActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
   public final PreviewActivity activity;

   public PlaybackErrorListener(final PreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onError(final MediaPlayer player, int what, int extra) {
      this.activity.finish();
      // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
      // completion listener.
      return true;
   }
}
