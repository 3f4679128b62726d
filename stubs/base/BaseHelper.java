package base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.razorpay.c3_2;
import com.razorpay.r2_2;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.camera.PreviewCallbacks;
import app.view.MessageView;
import config.CameraConfiguration;
import controls.CameraControlsListener;
import events.MessageFactory;

/*
 * Stand-in for the Annca camera library's camera fragment (BaseAnncaFragment, renamed base.BaseHelper in this
 * tree; Annca is served by no registry). Only what CameraActivity and app.camera.PreviewCallbacks use; the
 * camera work is CameraX's: a preview, photos (ImageCapture) and videos (VideoCapture). PreviewCallbacks in
 * Annca's terms: onPaymentError = take photo / start or stop recording, onPlaybackStopped = next flash mode,
 * release = switch front/back camera, onPlaybackStarted = switch photo/video, onPlaybackPaused = quality
 * settings, getPosition = media mode (0 photo, 1 video).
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
    public PreviewView previewView;
    public ProcessCameraProvider cameraProvider;
    public ImageCapture imageCapture;
    public VideoCapture<Recorder> videoCapture;
    public Recording recording;
    public boolean frontCamera;
    public boolean videoMode;
    public int flashMode = FLASH_AUTO;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("configuration") != null) {
            configuration = (CameraConfiguration) getArguments().getSerializable("configuration");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        previewView = new PreviewView(requireContext());
        return previewView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateListener.onRearCameraSelected();
        stateListener.onFlashAuto();
        stateListener.onPhotoModeSelected();
        uiStateListener.setCameraSwitchVisible(true);
        uiStateListener.setMediaActionSwitchVisible(true);
        statusListener.a(false);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // the host's onRequestPermissionsResult sets the camera up again
            uiStateListener.disableControls();
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                bindCamera();
            } catch (Exception e) {
                Log.w("BaseHelper", "camera unavailable", e);
                uiStateListener.disableControls();
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    public void bindCamera() {
        if (cameraProvider == null || getView() == null) {
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        ImageCapture.Builder capture = new ImageCapture.Builder().setFlashMode(cameraFlashMode());
        if (configuration.mediaQuality >= 11 && configuration.mediaQuality <= 13) {
            capture.setJpegQuality(new int[]{50, 75, 100}[configuration.mediaQuality - 11]);
        }
        imageCapture = capture.build();
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(getViewLifecycleOwner(),
                frontCamera ? CameraSelector.DEFAULT_FRONT_CAMERA : CameraSelector.DEFAULT_BACK_CAMERA,
                preview, imageCapture, videoCapture);
        uiStateListener.enableControls();
        stateListener.onCameraReady();
    }

    public int cameraFlashMode() {
        return flashMode == FLASH_ON ? ImageCapture.FLASH_MODE_ON
                : flashMode == FLASH_OFF ? ImageCapture.FLASH_MODE_OFF : ImageCapture.FLASH_MODE_AUTO;
    }

    /** Switches between photo and video mode (not while recording); video mode shows the quality text. */
    @Override
    public void onPlaybackStarted() {
        if (recording != null) {
            return;
        }
        videoMode = !videoMode;
        if (videoMode) {
            stateListener.onVideoModeSelected();
            statusListener.a(true);
            statusListener.b(qualityLabel());
        } else {
            stateListener.onPhotoModeSelected();
            statusListener.a(false);
        }
    }

    /** Lets the user choose the quality (low, medium, high) and binds the camera again with it. */
    @Override
    public void onPlaybackPaused() {
        final String[] labels = {"Low", "Medium", "High"};
        new AlertDialog.Builder(requireContext())
                .setTitle("Quality")
                .setSingleChoiceItems(labels, Math.max(0, configuration.mediaQuality - 11), (dialog, which) -> {
                    configuration.mediaQuality = 11 + which;
                    statusListener.b(qualityLabel());
                    bindCamera();
                    dialog.dismiss();
                })
                .show();
    }

    public String qualityLabel() {
        return configuration.mediaQuality == 11 ? "Low" : configuration.mediaQuality == 13 ? "High" : "Medium";
    }

    /** Photo mode: takes a photo into directory/fileName.jpg; video mode: starts or stops recording to .mp4. */
    @SuppressLint("MissingPermission")
    @Override
    public void onPaymentError(final r2_2 payment, @Nullable String directory, @Nullable String fileName) {
        if (!videoMode) {
            if (imageCapture == null) {
                return;
            }
            final File file = new File(directory, fileName + ".jpg");
            uiStateListener.setRecordButtonEnabled(false);
            imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(requireContext()), new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                            uiStateListener.setRecordButtonEnabled(true);
                            payment.c(file.getAbsolutePath());
                            messageView.showWarning(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(@NonNull ImageCaptureException exception) {
                            uiStateListener.setRecordButtonEnabled(true);
                            Log.w("BaseHelper", "photo failed", exception);
                        }
                    });
        } else if (recording != null) {
            recording.stop();
        } else if (videoCapture != null) {
            final File file = new File(directory, fileName + ".mp4");
            PendingRecording pending = videoCapture.getOutput()
                    .prepareRecording(requireContext(), new FileOutputOptions.Builder(file).build());
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                pending = pending.withAudioEnabled();
            }
            recording = pending.start(ContextCompat.getMainExecutor(requireContext()), event -> {
                if (event instanceof VideoRecordEvent.Start) {
                    stateListener.onRecordingStarted();
                    uiStateListener.setMediaActionSwitchVisible(false);
                    uiStateListener.setCameraSwitchVisible(false);
                    statusListener.c();
                } else if (event instanceof VideoRecordEvent.Status) {
                    long seconds = TimeUnit.NANOSECONDS.toSeconds(event.getRecordingStats().getRecordedDurationNanos());
                    statusListener.d(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                } else if (event instanceof VideoRecordEvent.Finalize) {
                    recording = null;
                    stateListener.onRecordingStopped();
                    stateListener.onRecordingTimeHidden();
                    uiStateListener.setMediaActionSwitchVisible(true);
                    uiStateListener.setCameraSwitchVisible(true);
                    if (!((VideoRecordEvent.Finalize) event).hasError()) {
                        payment.a(file.getAbsolutePath());
                        messageView.showError(file.getAbsolutePath());
                    }
                }
            });
        }
    }

    /** Next flash mode: auto, on, off, auto... */
    @Override
    public void onPlaybackStopped() {
        flashMode = (flashMode + 1) % 3;
        if (imageCapture != null) {
            imageCapture.setFlashMode(cameraFlashMode());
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

    /** Switches between the back and the front camera. */
    @Override
    public void release() {
        frontCamera = !frontCamera;
        if (frontCamera) {
            stateListener.onFrontCameraSelected();
        } else {
            stateListener.onRearCameraSelected();
        }
        bindCamera();
    }
}
