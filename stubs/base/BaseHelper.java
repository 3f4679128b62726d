/*
 * Sets up and drives a camera preview as a fragment. onViewCreated first puts the listeners into
 * their starting state, then either asks for camera permission and stops there, or initialises
 * Camera1Manager, picks up its cameras and opens the back camera (the front one if there is no
 * back one). All camera work is posted to the manager's background handler, and the
 * PreviewCallbacks methods change the shared state in videoMode, flashMode and recordingCallback.
 */
package base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.razorpay.c3_2;
import com.razorpay.r2_2;

import java.io.File;

import app.camera.PreviewCallbacks;
import app.camera3.Camera1Manager;
import app.camera3.OpenCameraTask;
import app.camera3.ReleaseCameraTask;
import app.camera3.StartRecordingTask;
import app.camera3.StopRecordingTask;
import app.camera3.TakePictureTask;
import app.view.MessageView;
import camera.Resolution;
import cameracallbacks.CameraOpenCallback;
import config.CameraConfiguration;
import controls.CameraControlsListener;
import events.MessageFactory;
import media.recording.VideoResolution;

/*
 * Stand-in for the Annca camera library's camera fragment (BaseAnncaFragment, renamed base.BaseHelper in this
 * tree; Annca is served by no registry). Only what CameraActivity and app.camera.PreviewCallbacks use. The camera
 * work is the app's own copy of Annca's camera-1 engine (app.camera3: Camera1Manager and its tasks, on
 * android.hardware.Camera and MediaRecorder). PreviewCallbacks in Annca's terms: onPaymentError = take photo /
 * start or stop recording, onPlaybackStopped = next flash mode, release = switch front/back camera,
 * onPlaybackStarted = switch photo/video, onPlaybackPaused = quality settings, getPosition = media mode
 * (0 photo, 1 video).
 */
public class BaseHelper extends Fragment implements PreviewCallbacks {
    public static final int FLASH_AUTO = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_OFF = 2;

    public MessageView messageView;
    public MessageFactory stateListener;
    public CameraControlsListener uiStateListener;
    public c3_2 statusListener;

    public CameraConfiguration configuration = new CameraConfiguration();
    public final Camera1Manager manager = new Camera1Manager();
    public SurfaceView surfaceView;
    public SurfaceHolder.Callback surfaceCallback;
    public boolean videoMode;
    public int flashMode = FLASH_AUTO;
    /** The result callback of the recording under way. */
    public MessageView recordingCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("configuration") != null) {
            configuration = (CameraConfiguration) getArguments().getSerializable("configuration");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        surfaceView = new SurfaceView(requireContext());
        return surfaceView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateListener.onRearCameraSelected();
        stateListener.onFlashAuto();
        stateListener.onPhotoModeSelected();
        uiStateListener.setCameraSwitchVisible(false);
        uiStateListener.setMediaActionSwitchVisible(true);
        statusListener.a(false);
        uiStateListener.disableControls();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // the host's onRequestPermissionsResult sets the camera up again
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        manager.init(configuration, requireContext());
        manager.findCameras();
        manager.photoListener = (jpegData, callback) -> {
            uiStateListener.setRecordButtonEnabled(true);
            callback.showWarning(manager.outputFile.getAbsolutePath());
            messageView.showWarning(manager.outputFile.getAbsolutePath());
        };
        manager.videoListener = new Camera1Manager.VideoListener() {
            @Override
            public void onVideoRecordStarted(Resolution videoSize) {
                stateListener.onRecordingStarted();
                uiStateListener.setMediaActionSwitchVisible(false);
                uiStateListener.setCameraSwitchVisible(false);
                statusListener.c();
                statusListener.d(new VideoResolution(videoSize.width, videoSize).toString());
            }

            @Override
            public void onVideoRecordStopped() {
                stateListener.onRecordingStopped();
                stateListener.onRecordingTimeHidden();
                uiStateListener.setMediaActionSwitchVisible(true);
                uiStateListener.setCameraSwitchVisible(manager.frontCameraId != null && manager.backCameraId != null);
                if (manager.outputFile.length() > 0) {
                    recordingCallback.showError(manager.outputFile.getAbsolutePath());
                    messageView.showError(manager.outputFile.getAbsolutePath());
                }
            }
        };
        uiStateListener.setCameraSwitchVisible(manager.frontCameraId != null && manager.backCameraId != null);
        openCamera(manager.backCameraId != null ? manager.backCameraId : manager.frontCameraId);
    }

    public void openCamera(final Integer cameraId) {
        if (cameraId == null) {
            return;
        }
        manager.cameraId = cameraId;
        manager.backgroundHandler.post(new OpenCameraTask(manager, cameraId, new CameraOpenCallback() {
            @Override
            public void onCameraOpened(Integer id, Resolution previewSize, SurfaceHolder.Callback callback) {
                if (surfaceCallback != null) {
                    surfaceView.getHolder().removeCallback(surfaceCallback);
                }
                surfaceCallback = callback;
                surfaceView.getHolder().addCallback(callback);
                if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                    callback.surfaceCreated(surfaceView.getHolder());
                }
                uiStateListener.enableControls();
                stateListener.onCameraReady();
            }

            @Override
            public void onCameraOpenError() {
                uiStateListener.disableControls();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        if (manager.backgroundHandler != null) {
            manager.backgroundHandler.post(new ReleaseCameraTask(manager, null));
            manager.stopBackgroundThread();
        }
        super.onDestroyView();
    }

    /** Switches between photo and video mode (not while recording); video mode shows the video size. */
    @Override
    public void onPlaybackStarted() {
        if (manager.recording) {
            return;
        }
        videoMode = !videoMode;
        if (videoMode) {
            stateListener.onVideoModeSelected();
            statusListener.a(true);
            if (manager.videoSize != null) {
                statusListener.b(new VideoResolution(manager.videoSize.width, manager.videoSize).toString());
            }
        } else {
            stateListener.onPhotoModeSelected();
            statusListener.a(false);
        }
    }

    /** Lets the user choose the quality (low, medium, high); the open camera takes its sizes again. */
    @Override
    public void onPlaybackPaused() {
        final String[] labels = {"Low", "Medium", "High"};
        new AlertDialog.Builder(requireContext())
                .setTitle("Quality")
                .setSingleChoiceItems(labels, Math.max(0, Math.min(2, configuration.mediaQuality - 11)), (dialog, which) -> {
                    configuration.mediaQuality = 11 + which;
                    if (manager.camera != null && manager.backgroundHandler != null) {
                        manager.backgroundHandler.post(manager::setupCamera);
                    }
                    dialog.dismiss();
                })
                .show();
    }

    /** Photo mode: takes a photo into directory/fileName.jpg; video mode: starts or stops recording to .mp4. */
    @Override
    public void onPaymentError(r2_2 payment, @Nullable String directory, @Nullable String fileName) {
        if (manager.camera == null || manager.backgroundHandler == null) {
            return;
        }
        if (!videoMode) {
            manager.outputFile = new File(directory, fileName + ".jpg");
            uiStateListener.setRecordButtonEnabled(false);
            manager.backgroundHandler.post(new TakePictureTask(manager, payment));
        } else if (manager.recording) {
            manager.backgroundHandler.post(new StopRecordingTask(manager, payment));
        } else {
            manager.outputFile = new File(directory, fileName + ".mp4");
            recordingCallback = payment;
            manager.backgroundHandler.post(new StartRecordingTask(manager));
        }
    }

    /** Next flash mode: auto, on, off, auto... */
    @Override
    public void onPlaybackStopped() {
        flashMode = (flashMode + 1) % 3;
        if (manager.camera != null && manager.backgroundHandler != null) {
            final int mode = flashMode;
            manager.backgroundHandler.post(() -> manager.applyMode(mode));
        } else {
            manager.pendingMode = flashMode;
        }
        if (flashMode == FLASH_ON) {
            stateListener.onFlashOn();
        } else if (flashMode == FLASH_OFF) {
            stateListener.onFlashOff();
        } else {
            stateListener.onFlashAuto();
        }
    }

    @Override
    public int getPosition() {
        return videoMode ? 1 : 0;
    }

    /** Switches between the back and the front camera: the open one is released, the other opened. */
    @Override
    public void release() {
        if (manager.backgroundHandler == null || manager.recording || manager.frontCameraId == null || manager.backCameraId == null) {
            return;
        }
        final Integer next = manager.isFront() ? manager.backCameraId : manager.frontCameraId;
        if (next.equals(manager.frontCameraId)) {
            stateListener.onFrontCameraSelected();
        } else {
            stateListener.onRearCameraSelected();
        }
        uiStateListener.disableControls();
        manager.backgroundHandler.post(new ReleaseCameraTask(manager, releasedId -> openCamera(next)));
    }
}
