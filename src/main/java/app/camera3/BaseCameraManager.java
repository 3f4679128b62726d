/*
 * Keeps the camera and recording state that subclasses and the task runnables read and write
 * through public fields. It also holds two handlers: mainHandler delivers results on the main
 * thread and backgroundHandler runs work off it. init must run before anything is posted to
 * backgroundHandler, because it creates the HandlerThread and its looper; stopBackgroundThread
 * tears them down and clears the context. MediaRecorder info events reach the two abstract hooks
 * through onInfo.
 */
package app.camera3;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import camera.Resolution;
import config.CameraConfiguration;

public abstract class BaseCameraManager<CameraId, SurfaceListener> implements MediaRecorder.OnInfoListener {
    public Context context;
    public CameraConfiguration config;

    public boolean recording = false;
    public MediaRecorder recorder;
    public Resolution pictureSize;
    public CameraId cameraId = null;
    public CameraId backCameraId = null;
    public CameraId frontCameraId = null;
    public Resolution previewSize;
    public int previewWidth;
    public int previewHeight;
    public Resolution displaySize;
    public Resolution videoSize;
    public CamcorderProfile profile;

    public int sensorOrientation = 0;

    /**
     * Bound to the main looper when the object is created, so it exists before init is called.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    public void init(CameraConfiguration config, Context context) {
        this.context = context;
        this.config = config;

        backgroundThread = new HandlerThread("BaseCameraManager", Process.THREAD_PRIORITY_BACKGROUND);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }


    public void stopBackgroundThread() {
        context = null;

        // quitSafely lets messages already due run before the looper stops, and join waits for the
        // thread to end. An interrupt is swallowed, and the finally block still nulls both fields
        // so a later init starts a fresh thread. The context is cleared first, which makes a
        // still-queued StartRecordingTask return early.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
        } finally {
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Errors from reset or release are ignored and the field is nulled in every case, so a second
     * call does nothing.
     */
    public void releaseRecorder() {
        try {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
        } catch (Exception ignored) {
        } finally {
            recorder = null;
        }
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration and max-file-size codes are forwarded; any other info code is
        // dropped.
        if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
            onMaxDurationReached();
        } else if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED == what) {
            onMaxFileSizeReached();
        }
    }

    public abstract void onMaxDurationReached();

    public abstract void onMaxFileSizeReached();
}
