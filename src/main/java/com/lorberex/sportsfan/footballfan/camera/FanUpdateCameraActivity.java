/*
 * Gets the CameraX provider asynchronously, then bindCamera binds a preview and an ImageCapture to
 * the activity's lifecycle for the chosen lens. The switch button flips backCamera and binds
 * again; the record button saves a JPEG and returns its path. Any failure to bind or save goes
 * through cameraFailed, which ends the screen with RESULT_CANCELED.
 */
package com.lorberex.sportsfan.footballfan.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.lorberex.sportsfan.footballfan.R;

import java.io.File;

/**
 * Takes a photo for a fan update or a group avatar with CameraX and returns its file as
 * "filePath". The switch button flips front/back camera; the media switcher shows only when
 * "com.lorberex.sportsfan.footballfan.showmediaswitcher" is not false.
 */
public class FanUpdateCameraActivity extends AppCompatActivity implements View.OnClickListener {
    public PreviewView previewView;
    /**
     * Null until the first bind, so record taps made before the provider is ready do nothing.
     */
    public ImageCapture imageCapture;
    public ProcessCameraProvider cameraProvider;
    /**
     * Starts on the back lens and is flipped before each rebind.
     */
    public boolean backCamera = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_update_camera);
        previewView = findViewById(R.id.preview_view);
        findViewById(R.id.record_button).setOnClickListener(this);
        findViewById(R.id.front_back_camera_switcher).setOnClickListener(this);
        boolean showSwitcher = getIntent().getBooleanExtra("com.lorberex.sportsfan.footballfan.showmediaswitcher", true);
        findViewById(R.id.action_switch).setVisibility(showSwitcher ? View.VISIBLE : View.GONE);
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so bindCamera and any error toast happen on the
        // UI thread.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                bindCamera();
            } catch (Exception e) {
                cameraFailed(e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * unbindAll first drops the previous preview and capture, so after a switch only the new lens
     * stays bound; a lens the device lacks makes bindToLifecycle throw, and the callers turn that
     * into cameraFailed.
     */
    public void bindCamera() {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        // A new ImageCapture is made on every bind and replaces the old one, so the record button
        // always uses the lens that is bound now.
        imageCapture = new ImageCapture.Builder().build();
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(this,
                backCamera ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA,
                preview, imageCapture);
    }

    public void cameraFailed(Exception e) {
        e.printStackTrace();
        Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
        // A cancelled result with no filePath tells the caller that no photo was taken.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.front_back_camera_switcher) {
            backCamera = !backCamera;
            try {
                bindCamera();
            } catch (Exception e) {
                cameraFailed(e);
            }
        } else if (id == R.id.record_button && imageCapture != null) {
            // Saved in the app's own external files folder, named IMG_ plus the current time in
            // milliseconds and .jpg.
            final File file = new File(getExternalFilesDir(null), "IMG_" + System.currentTimeMillis() + ".jpg");
            imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                            // The path is returned only after a completed save, and it comes from
                            // the same file the output options named.
                            onPhotoSaved(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(@NonNull ImageCaptureException exception) {
                            cameraFailed(exception);
                        }
                    });
        }
    }

    public void onPhotoSaved(String path) {
        setResult(RESULT_OK, new Intent().putExtra("filePath", path));
        finish();
    }
}
