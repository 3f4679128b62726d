/*
 * Opens the camera with the given id on whatever thread runs this task, lets the manager configure
 * it and apply any stored mode, then posts an onCameraOpened call to the main thread. That call
 * carries the preview size and a SurfaceHolder.Callback which restarts the preview on the new
 * surface whenever the surface is created or changed. Any exception on the open path becomes
 * onCameraOpenError on the main thread. The callback may be null, in which case nothing is posted
 * either way.
 */
package app.camera3;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import cameracallbacks.CameraOpenCallback;

public final class OpenCameraTask implements Runnable {
    public final Camera1Manager manager;
    public final Integer cameraId;
    public final CameraOpenCallback callback;

    public OpenCameraTask(Camera1Manager manager, Integer cameraId, CameraOpenCallback callback) {
        this.manager = manager;
        this.cameraId = cameraId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            manager.camera = Camera.open(cameraId);
            manager.setupCamera();

            // Applied only after setupCamera and then cleared, so a stored mode is applied once.
            if (manager.pendingMode != null) {
                manager.applyMode(manager.pendingMode);
                manager.pendingMode = null;
            }

            if (callback != null) {
                manager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // previewSize is read when the posted runnable runs, which is after
                        // setupCamera has returned.
                        callback.onCameraOpened(cameraId, manager.previewSize, new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                if (holder.getSurface() == null) {
                                    return;
                                }
                                manager.surface = holder.getSurface();
                                try {
                                    // Stopping a preview that is not running can throw; the error
                                    // is ignored so startPreview still runs on the new surface.
                                    manager.camera.stopPreview();
                                } catch (Exception ignored) {
                                }
                                Camera1Manager.startPreview(manager, holder);
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                if (holder.getSurface() == null) {
                                    return;
                                }
                                manager.surface = holder.getSurface();
                                try {
                                    manager.camera.stopPreview();
                                } catch (Exception ignored) {
                                }
                                Camera1Manager.startPreview(manager, holder);
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                            }
                        });
                    }
                });
            }

        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, new StringBuilder("Can't open camera: "));
            if (callback != null) {
                manager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCameraOpenError();
                    }
                });
            }
        }
    }
}
