/*
 * Receives a finished capture as a saved file path, with one method for each kind of media.
 */
package app.view;

/**
 * Where the camera fragment (app.camera.BaseCameraHelper) delivers a capture: showError with a recorded
 * video's file path, showWarning with a taken photo's file path.
 */
public interface MessageView {
    void showError(String mediaFilePath);

    void showWarning(String mediaFilePath);
}
