/*
 * When run, hides the preview activity's playback controls by setting them to GONE, so they also
 * give up their layout space.
 */
package app.camera;

import android.view.ViewGroup;

import com.lorberex.sportsfan.footballfan.camera.PreviewActivity;

public final class HidePreviewRunnable implements Runnable {
   public final PreviewActivity activity;

   public HidePreviewRunnable(final PreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.controlsView.setVisibility(ViewGroup.GONE);
   }
}
