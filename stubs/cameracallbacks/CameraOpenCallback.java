package cameracallbacks;

import android.view.SurfaceHolder;

import camera.Resolution;

/*
 * Stand-in for the Annca camera library's CameraOpenListener (served by no registry): the camera opened (its id,
 * its preview size and the surface callback that starts the preview), or could not be opened.
 */
public interface CameraOpenCallback {
    void onCameraOpened(Integer cameraId, Resolution previewSize, SurfaceHolder.Callback surfaceCallback);

    void onCameraOpenError();
}
