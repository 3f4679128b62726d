/*
 * Passes the JPEG bytes and the MessageView to the manager's photoListener. TakePictureTask posts
 * it to the main thread once the file and its EXIF orientation are saved.
 */
package app.camera3;

import app.view.MessageView;

public final class SavePictureTask implements Runnable {
    public final Camera1Manager manager;
    public final MessageView callback;
    public final byte[] jpegData;

    public SavePictureTask(Camera1Manager manager, byte[] jpegData, MessageView callback) {
        this.manager = manager;
        this.jpegData = jpegData;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.photoListener.onPhotoTaken(jpegData, callback);
    }
}
