/*
 * Stops and releases the recorder, clears the recording flag, and posts onVideoRecordStopped to
 * the main thread when a videoListener is set.
 */
package app.camera3;

import app.view.MessageView;

public final class StopRecordingTask implements Runnable {
    public final Camera1Manager manager;

    public StopRecordingTask(Camera1Manager manager, MessageView callback) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            if (manager.recorder != null) {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; it
                // is ignored so the release and notification still happen.
                manager.recorder.stop();
            }
        } catch (Exception ignored) {
        }
        manager.recording = false;
        manager.releaseRecorder();

        if (manager.videoListener != null) {
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    manager.videoListener.onVideoRecordStopped();
                }
            });
        }
    }
}
