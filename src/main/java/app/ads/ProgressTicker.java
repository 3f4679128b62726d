/*
 * Runnable that polls the controller's MediaPlayer for its playback position and stores it on the
 * controller. When a detail fragment is attached, it reports the position in seconds as a
 * "playbackTime" JSON event. It then re-posts the controller's progress runnable after 500 ms.
 * Once the player is null, nothing is re-posted and the polling stops.
 */
package app.ads;

import android.media.MediaPlayer;

import org.json.JSONObject;

public final class ProgressTicker implements Runnable {
   public final MediaPlayerController controller;

   public ProgressTicker(MediaPlayerController controller) {
      super();
      this.controller = controller;
   }

   @Override
   public void run() {
	  // JSONObject.put can throw the checked JSONException, which run cannot declare, so any
	  // throwable is rethrown unchanged through sneakyThrow.
	  try{
      MediaPlayerController controller = this.controller;
      MediaPlayer player = controller.mediaPlayer;
      if (player != null) {
    	  int position = player.getCurrentPosition();
    	  controller.currentPosition = position;
    	  FanUpdateDetailFragment fragment = controller.detailFragment;
          if(fragment != null) {
              // Converts milliseconds to seconds, e.g. 2500 becomes 2.5.
              float seconds = position / 1000.0F;
              EventSender sender = fragment.eventSender;
              AdContent content = fragment.adContent;
              // With no ad content attached, the event is still sent with a null target.
              EventTarget target = (content != null ? content.eventTarget : null);
              JSONObject json = new JSONObject();
              json.put("seconds", Float.valueOf(seconds));
              String payload = json.toString();
              sender.send("playbackTime", payload, target);
          }
          // The delay is 500 ms, so about two position updates go out per second while playback
          // continues.
          controller.handler.postDelayed(controller.progressRunnable, 500L);
      }
	  } catch(Throwable thrown) {
		  throw sneakyThrow(thrown);
	  }

   }

 @Override
 public String toString() {
      return "progress";
   }

   // Rethrows the original throwable unchanged, even when it is a checked exception.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generics are erased at run time, so the cast does nothing and the original throwable
      // propagates; the return type lets callers write throw.
      throw (T) thrown;
   }
}
