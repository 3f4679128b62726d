/*
 * Runs one deferred action chosen by kind, passing a captured target and a boolean flag. The
 * two-argument constructor fixes kind to 0 for a camera control, and other kinds are set through
 * the three-argument one.
 */
package app.dispatch;

import android.media.MediaCodec;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;

import adevent.AdMetadata;
import adevent.LoadMetadata;
import adevent.LoadedAdWrapper;
import adevent.NativeAdWrapper;

import adunit.AdUnit;

// Runs one of several captured actions, chosen by kind, on a target and a boolean flag.
public final class FlagRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagRunnable(
            Camera2CameraControl target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public FlagRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                
                    Camera2CameraControl.g((Camera2CameraControl) target, flag);
                    break;
                }
            case 1: {
                
                    VideoCapture.c(flag,
                            (MediaCodec) target);
                    break;
                }
            default: {
                    // The flag picks the callback: true reports the ad as loaded with metadata 5,
                    // and false reports it as shown with metadata 2. Any kind other than 0 or 1
                    // lands in this branch.
                    boolean loaded = flag;
                    AdUnit ad = (AdUnit) target;
                    if (loaded) {
                        ad.callback.onAdLoaded(new LoadedAdWrapper(ad), new LoadMetadata(5));
                    } else {
                        ad.callback.onAdShown(new NativeAdWrapper(ad),
                                new AdMetadata(2));
                    }
                    break;
                }
        }
    }
}
