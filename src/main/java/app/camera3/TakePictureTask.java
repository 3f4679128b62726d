/*
 * Configures the camera for a JPEG of the manager's pictureSize, at a quality picked from
 * config.mediaQuality, then takes a picture. The JPEG callback writes the bytes to outputFile and
 * sets the EXIF orientation tag from getPhotoOrientation. Only after saveAttributes succeeds does
 * it post a SavePictureTask to the main thread.
 */
package app.camera3;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import androidx.exifinterface.media.ExifInterface;

import com.razorpay.r2_2;

import app.view.MessageView;
import app.feed2.FanUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TakePictureTask implements Runnable {
    public final Camera1Manager manager;
    public final MessageView callback;

    public TakePictureTask(Camera1Manager manager, r2_2 callback) {

        this.manager = manager;
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        final Camera camera = manager.camera;
        Camera.Parameters params = camera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);

        // Quality mapping: 11 gives 50, 12 gives 75, and 13 and 14 give 100; any other value
        // leaves the camera's current JPEG quality.
        switch (manager.config.mediaQuality) {
            case 11:
                params.setJpegQuality(50);
                break;
            case 12:
                params.setJpegQuality(75);
                break;
            case 13:
                params.setJpegQuality(100);
                break;
            case 14:
                params.setJpegQuality(100);
                break;
        }

        // pictureSize must be set before this task runs.
        params.setPictureSize(manager.pictureSize.width, manager.pictureSize.height);

        camera.setParameters(params);

        // No shutter or raw callback is given; only the JPEG callback runs, with the compressed
        // bytes.
        manager.camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File image_file = manager.outputFile;
                // Without an output file nothing is written and no listener is notified.
                if (image_file == null) {
                    FanUtils.logDebug("Error creating media file, check storage permissions.");
                } else {
                    try {
                        FileOutputStream fos = new FileOutputStream(image_file);
                        fos.write(data);

                        fos.close();
                    } catch (FileNotFoundException e) {
                        FanUtils.logDebug("File not found: " + e.getMessage());
                    } catch (IOException e) {
                        FanUtils.logDebug("Error accessing file: " + e.getMessage());
                    } catch (Throwable e) {
                        FanUtils.logDebug("Error saving file: " + e.getMessage());
                    }
                    // Runs even when writing failed; the ExifInterface error is then caught below
                    // and the listener is not notified.
                    try {
                        final ExifInterface exif = new ExifInterface(image_file.getAbsolutePath());
                        final int orientation = manager.config.orientation;
                        exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                                "" + manager.getPhotoOrientation());
                        exif.saveAttributes();

                        // Sits inside the try after saveAttributes, so a failed EXIF save also
                        // skips the listener.
                        if (manager.photoListener != null) {
                            manager.mainHandler.post(new SavePictureTask(manager, data, callback));
                        }
                    } catch (Throwable e) {
                        FanUtils.logDebug("Can't save exif info: " + e.getMessage());
                    }

                }
            }
        });
    }
}
