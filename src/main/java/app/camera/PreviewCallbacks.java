/*
 * Declares the contract between a preview player and its host: playback state changes, the current
 * position, payment error reporting and release.
 */
package app.camera;

import androidx.annotation.Nullable;

import com.razorpay.r2_2;

public interface PreviewCallbacks {
   void onPlaybackStarted();

   void onPlaybackPaused();

   void onPaymentError(r2_2 payment, @Nullable String message, @Nullable String videoId);

   void onPlaybackStopped();

   int getPosition();

   void release();
}
