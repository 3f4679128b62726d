package cameracallbacks;

/*
 * Stand-in for the Annca camera library's CameraCloseListener (served by no registry): the camera was released.
 */
public interface CameraReleaseCallback {
    void onCameraReleased(Integer cameraId);
}
