package events;

/*
 * Stand-in for the Annca camera library's camera state listener (CameraFragmentStateListener, renamed
 * events.MessageFactory in this tree; Annca is served by no registry): the camera fragment tells its host
 * which camera, flash and media mode are in use and when recording starts and stops.
 */
public interface MessageFactory {
    void onPhotoButtonReady();

    void onRecordingStarted();

    void onRecordingStopped();

    void onFrontCameraSelected();

    void onRearCameraSelected();

    void onFlashOff();

    void onFlashAuto();

    void onFlashOn();

    void onPhotoModeSelected();

    void onVideoModeSelected();

    void onRecordingTimeHidden();

    void onCameraReady();

    void onRotationChanged(int rotation);
}
