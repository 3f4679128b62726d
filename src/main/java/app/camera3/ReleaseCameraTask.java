/*
 * Releases the manager's camera and nulls the field, then posts onCameraReleased to the main
 * thread; with no open camera it does nothing and the callback is never called.
 */
package app.camera3;

import cameracallbacks.CameraReleaseCallback;

public final class ReleaseCameraTask implements Runnable {
    public final Camera1Manager manager;
    public final CameraReleaseCallback callback;

    public ReleaseCameraTask(Camera1Manager manager, CameraReleaseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.camera != null) {
            manager.camera.release();
            manager.camera = null;

            if (callback != null) {
                manager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // cameraId is generic in the base class, so it is cast; a non-Integer id
                        // throws here on the main thread.
                        callback.onCameraReleased((Integer) manager.cameraId);
                    }
                });
            }
        }
    }
}
