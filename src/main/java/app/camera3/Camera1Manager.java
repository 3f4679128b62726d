/*
 * Wraps the legacy android.hardware.Camera API. findCameras records the back and front ids. After
 * a camera is opened, setupCamera reads its sensor orientation and picks preview, picture and
 * video sizes. startPreview then attaches a surface holder and turns the display to match the
 * sensor. The orientation helpers turn the sensor angle and device rotation into recording hints
 * and EXIF values, and both recorder limits hand off to StopRecordingTask.
 */
package app.camera3;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.feed2.FanUtils;
import app.view.MessageView;
import camera.Resolution;

/**
 * The camera-1 engine of the camera fragment (base.BaseHelper): the open camera, its sizes and output file; the
 * tasks beside it (OpenCameraTask, TakePictureTask, StartRecordingTask...) do each step on the background thread
 * and report to photoListener/videoListener on the main thread.
 */
public class Camera1Manager extends BaseCameraManager<Integer, SurfaceHolder.Callback> {

    /** A photo was written to outputFile; callback is the result callback given with the request. */
    public interface PhotoListener {
        void onPhotoTaken(byte[] jpegData, MessageView callback);
    }

    public interface VideoListener {
        void onVideoRecordStarted(camera.Resolution videoSize);

        void onVideoRecordStopped();
    }

    /**
     * Null until a camera is open. setupCamera, applyMode and startPreview dereference it without
     * a check, so they must run after opening.
     */
    public Camera camera;
    public Surface surface;
    public File outputFile;
    /** A flash mode (0 auto, 1 on, 2 off) asked for before the camera was open; OpenCameraTask applies it. */
    public Integer pendingMode;
    public PhotoListener photoListener;
    public VideoListener videoListener;

    /** Finds the back and front camera ids. */
    public void findCameras() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            } else {
                backCameraId = i;
            }
        }
    }

    /** Picks the sizes of the open camera: the largest preview, a picture and video by the configured quality. */
    public void setupCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        sensorOrientation = info.orientation;
        Camera.Parameters params = camera.getParameters();
        // Quality 13 is neither 11 nor 12, so bySize takes the last entry after sorting; the
        // preview is therefore always the largest supported size.
        Camera.Size preview = bySize(params.getSupportedPreviewSizes(), 13);
        Camera.Size picture = bySize(params.getSupportedPictureSizes(), config.mediaQuality);
        previewSize = new Resolution(preview.width, preview.height);
        pictureSize = new Resolution(picture.width, picture.height);
        try {
            // Quality 11 maps to the low camcorder profile and any other quality to high. If the
            // lookup throws, profile stays null and the video size falls back to the preview size.
            profile = CamcorderProfile.get(cameraId, config.mediaQuality == 11 ? CamcorderProfile.QUALITY_LOW : CamcorderProfile.QUALITY_HIGH);
        } catch (RuntimeException e) {
            profile = null;
        }
        videoSize = profile != null ? new Resolution(profile.videoFrameWidth, profile.videoFrameHeight) : previewSize;
        params.setPreviewSize(preview.width, preview.height);
        // Parameters are read, changed and written back as a whole set; only the preview size is
        // written here.
        camera.setParameters(params);
    }

    /** Quality 11 takes the smallest size, 12 the middle one, any other the largest. */
    public static Camera.Size bySize(List<Camera.Size> sizes, int quality) {
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        // Sorts a copy by pixel count, so the camera's own list is left as it was. An empty list
        // makes every quality throw IndexOutOfBoundsException. With four sizes, quality 11 picks
        // index 0, 12 picks index 2 and any other picks index 3.
        Collections.sort(sorted, (a, b) -> Integer.compare(a.width * a.height, b.width * b.height));
        int index = quality == 11 ? 0 : quality == 12 ? sorted.size() / 2 : sorted.size() - 1;
        return sorted.get(index);
    }

    /** Sets the flash mode (0 auto, 1 on, 2 off) where the camera has it. */
    public void applyMode(Integer flashMode) {
        // Any value other than 1 or 2 falls back to auto. A null flashMode throws
        // NullPointerException when it is unboxed for the comparison.
        String mode = flashMode == 1 ? Camera.Parameters.FLASH_MODE_ON
                : flashMode == 2 ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
        Camera.Parameters params = camera.getParameters();
        List<String> supported = params.getSupportedFlashModes();
        // If the camera reports no flash modes (a null list) or lacks the chosen one, the
        // parameters are left untouched.
        if (supported != null && supported.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    public static void startPreview(Camera1Manager manager, SurfaceHolder holder) {
        try {
            manager.camera.setPreviewDisplay(holder);
            // Front cameras use the complement of the sensor angle: a front sensor at 270 gives
            // 90, while a back sensor at 90 stays 90.
            manager.camera.setDisplayOrientation(manager.isFront() ? (360 - manager.sensorOrientation) % 360 : manager.sensorOrientation);
            manager.camera.startPreview();
        } catch (IOException | RuntimeException e) {
            FanUtils.logDebug("Can't start camera preview: " + e.getMessage());
        }
    }

    public boolean isFront() {
        // False while no camera is chosen, and also when cameraId is the back id.
        return cameraId != null && cameraId.equals(frontCameraId);
    }

    /** Degrees the recording is turned by for the device's rotation (orientation, in degrees). */
    public int getVideoOrientationHint(int orientation) {
        // A back sensor at 90 with the device at 90 gives 180. A front sensor at 270 with the
        // device at 90 gives (270 - 90 + 360) % 360 = 180. Adding 360 keeps the front result
        // non-negative before the modulo.
        return isFront() ? (sensorOrientation - orientation + 360) % 360 : (sensorOrientation + orientation) % 360;
    }

    /** The EXIF orientation of a photo taken at the configured device rotation. */
    public int getPhotoOrientation() {
        // Any angle other than 90, 180 or 270, including 0, maps to normal orientation.
        switch (getVideoOrientationHint(config.orientation)) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    @Override
    public void onMaxDurationReached() {
        // Both recorder limits stop recording the same way, by posting a StopRecordingTask with a
        // null second argument to the background handler.
        backgroundHandler.post(new StopRecordingTask(this, null));
    }

    @Override
    public void onMaxFileSizeReached() {
        backgroundHandler.post(new StopRecordingTask(this, null));
    }
}
