package controls;

/*
 * Stand-in for the Annca camera library's CameraFragmentControlsListener (served by no registry): the camera
 * fragment enables and shows its host's controls.
 */
public interface CameraControlsListener {
    void setCameraSwitchVisible(boolean visible);

    void setMediaActionSwitchVisible(boolean visible);

    void setRecordButtonEnabled(boolean enabled);

    void enableControls();

    void disableControls();
}
