/*
 * Hosts a camera fragment, passes its callbacks on to the on-screen controls and sends captured
 * media to PreviewActivity. onCreate reads the recipient, nickname, chat type and share info
 * extras, makes this activity the click listener for the controls and calls setupCamera.
 * setupCamera adds the fragment under the tag "camera" and attaches four listener objects to it.
 * Clicks go to the fragment found by that tag. The fragment's message callbacks open
 * PreviewActivity with the stored extras under request code 1001, and onActivityResult turns the
 * preview's response code into this activity's own result.
 */
package com.lorberex.sportsfan.footballfan.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.feed2.AppConstants;
import app.files.FileStorage;
import app.camera.BaseCameraHelper;
import app.camera.PreviewCallbacks;
import app.camera.SilentPaymentCallback;
import app.view.MessageView;

import com.lorberex.sportsfan.footballfan.R;
import com.razorpay.c3_2;
import com.lorberex.sportsfan.footballfan.camera.widgets.CameraSettingsView;
import com.lorberex.sportsfan.footballfan.camera.widgets.CameraSwitchView;
import com.lorberex.sportsfan.footballfan.camera.widgets.FlashSwitchView;
import com.lorberex.sportsfan.footballfan.camera.widgets.MediaActionSwitchView;
import com.lorberex.sportsfan.footballfan.camera.widgets.RecordButton;

import config.CameraConfiguration;

import events.MessageFactory;

import java.io.File;

import controls.CameraControlsListener;

/**
 * The suppression lets onCreate and onRequestPermissionsResult call setupCamera, which is marked
 * as needing CAMERA, without a lint error.
 */
@SuppressLint("MissingPermission")
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {
    public View     cameraContainer;
    public View     previewContainer;
    public TextView bottomText;
    public TextView topText;

    public RecordButton          recordButton;
    public FlashSwitchView       flashSwitch;
   public MediaActionSwitchView mediaActionSwitch;
    public CameraSwitchView      cameraSwitch;
    public CameraSettingsView    settingsView;
    /**
     * Alias of the activity, used as the Context for file directories and for intents built inside
     * the listener objects.
     */
    public  CameraActivity activity;
    /**
     * These four values are copied from the launching intent and passed unchanged to
     * PreviewActivity; chatType and shareInfo default to 0 when absent.
     */
    public String recipient;
    public String  nickname;
    public int  chatType;
    public int   shareInfo;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
       activity=CameraActivity.this;
        final Intent intent  = getIntent();
         recipient = intent.getStringExtra("com.lorberex.sportsfan.footballfan.To");
         nickname = intent.getStringExtra("com.lorberex.sportsfan.footballfan.Nickname");
         // The chat-type key contains spaces and is written back with the same string in
         // setupCamera, so both places must change together.
         chatType = intent.getIntExtra("com  .lorberex.sportsfan.footballfan.chattype",0);
         shareInfo = intent.getIntExtra("com.lorberex.sportsfan.footballfan.shareinfo",0);
        cameraContainer = findViewById(R.id.camera_container);
        previewContainer = findViewById(R.id.preview_container);
        bottomText = findViewById(R.id.photo_text_bottom);
        topText = findViewById(R.id.photo_text_top);

        mediaActionSwitch = findViewById(R.id.action_switch);
        recordButton = findViewById(R.id.record_button);
        cameraSwitch = findViewById(R.id.front_back_camera_switcher);
        flashSwitch = findViewById(R.id.flash_switch_view);
        settingsView = findViewById(R.id.settings_view);

        // All six views share onClick, which dispatches on the view id; the preview container has
        // no case there and falls to the default.
        flashSwitch.setOnClickListener(this);
        cameraSwitch.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        mediaActionSwitch.setOnClickListener(this);
        previewContainer.setOnClickListener(this);

        // Runs last so that every view it touches is already bound.
        setupCamera();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from preview request 1001 is handled; a cancel or any other
        // request leaves this activity open.
        if (resultCode == RESULT_OK) {
            if (requestCode ==1001) {

                // Response code 900 returns the media path to the caller under the camera file
                // path key with RESULT_OK, then closes.
                final boolean usePhoto = 900
                        == data.getIntExtra("response_code_arg", -1);
                if(usePhoto){
                    Intent intent=new Intent();
                    intent.putExtra("com.lorberex.sportsfan.footballfan.Camera.camera_video_file_path",data.getStringExtra("file_path_arg"));
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // Code 902 closes with RESULT_CANCELED. Any other code, including a missing
                    // one read as -1, keeps the camera on screen.
                    final boolean getAnotherPhoto = 902
                            == data.getIntExtra("response_code_arg", -1);

                    if (getAnotherPhoto) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                         data.getIntExtra("response_code_arg", -1);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Each case except the record button looks up the fragment by tag and skips the call when
        // it is not found yet.
        switch (view.getId()) {
            case R.id.flash_switch_view: {
                final PreviewCallbacks fragment = getCameraFragment();
                if (null != fragment) {
                    fragment.onPlaybackStopped();
                }
                break;
            }
            case R.id.front_back_camera_switcher: {
                final PreviewCallbacks fragment = getCameraFragment();
                if (null != fragment) {
                    fragment.release();
                }
                break;
            }

            case R.id.record_button: {
                // Files go to the pictures directory unless the fragment's getPosition() returns
                // 1. In that case the movies directory path plus a separator is used instead.
                String basePath = FileStorage.getPicturesDir(activity).getAbsolutePath()
                        + File.separator;
                // Each press creates a new unique id to name the output file.
                final String name = AppConstants.createUniqueId();
                final PreviewCallbacks fragment = getCameraFragment();
                String fpath = basePath;

                if (fragment.getPosition() == 1) {
                    basePath = FileStorage.getMoviesDir(activity).getAbsolutePath()
                            + File.separator;
                    fpath   =basePath ;
                };

                // The directory path and the name go to the fragment as separate arguments,
                // together with a new SilentPaymentCallback.
                fragment.onPaymentError(new SilentPaymentCallback(), fpath, name);
                break;
            }

            case R.id.action_switch: {
                final PreviewCallbacks fragment = getCameraFragment();
                if (null != fragment) {
                    fragment.onPlaybackStarted();
                }
                break;
            }

            case R.id.settings_view: {
                final PreviewCallbacks fragment = getCameraFragment();
                if (null != fragment) {
                    fragment.onPlaybackPaused();
                }
                break;
            }

            default:
                break;
        }
    }





    @RequiresPermission("android.permission.CAMERA")
    public final void setupCamera() {
        // Shows the camera and hides any preview before the new fragment is added.
        previewContainer.setVisibility(View.GONE);
        cameraContainer.setVisibility(View.VISIBLE);
        final CameraConfiguration configuration = new CameraConfiguration();
        // mediaAction is set to 7 on a fresh configuration. The check below throws when quality is
        // 10 and the minimum duration is negative, which the message ties to auto quality.
        configuration.mediaAction=7;
        if (configuration.mediaQuality== 10
                && configuration.minimumVideoDuration < 0) {
            throw new IllegalStateException(
                    "Please provide minimum video duration in milliseconds to use auto quality.");
        }

        // The configuration is passed in the arguments bundle under "configuration", which is why
        // it is put there as a Serializable.
        final BaseCameraHelper cameraFragment = new BaseCameraHelper();
        final Bundle           args           = new Bundle();
        args.putSerializable("configuration", configuration);
        cameraFragment.setArguments(args);
        // replace removes any earlier fragment in R.id.content, so calling setupCamera again, as
        // onRequestPermissionsResult does, still leaves one camera fragment under the tag
        // getCameraFragment searches for. commit only schedules the transaction, so the listener
        // fields set below are in place before it runs on this thread. commitAllowingStateLoss
        // lets it proceed even after state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, cameraFragment, "camera")
                .commitAllowingStateLoss();
        // Both callbacks open PreviewActivity for the captured file with the same extras,
        // differing only in media_action_arg (101 versus 100). Request 1001 sends the answer back
        // to onActivityResult.
        cameraFragment.messageView = new MessageView() {
            @Override
            public void showError(final String mediaFilePath) {

                Intent   intent = new Intent(activity, PreviewActivity.class)
                        .putExtra("media_action_arg", 101)
                        .putExtra("show_crop", true)
                        .putExtra("com.lorberex.sportsfan.footballfan.To", recipient)
                        .putExtra("com.lorberex.sportsfan.footballfan.Nickname", nickname)
                        .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType)
                        .putExtra("com.lorberex.sportsfan.footballfan.shareinfo", shareInfo)

                        .putExtra("file_path_arg", mediaFilePath)
                        .putExtra("com.lorberex.sportsfan.footballfan.realtedteam", 0);

                startActivityForResult(intent, 1001);
            }

            @Override
            public void showWarning(final String mediaFilePath) {

                final Intent intent = new Intent(activity, PreviewActivity.class)
                        .putExtra("media_action_arg", 100)
                        .putExtra("show_crop", true)
                        .putExtra("com.lorberex.sportsfan.footballfan.To", recipient)
                        .putExtra("com.lorberex.sportsfan.footballfan.Nickname", nickname)
                        .putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType)
                        .putExtra("com.lorberex.sportsfan.footballfan.shareinfo", shareInfo)
                        .putExtra("file_path_arg", mediaFilePath)
                        .putExtra("com.lorberex.sportsfan.footballfan.realtedteam", 0);

                startActivityForResult(intent,1001);
            }
        };

        // Mirrors the fragment's camera state in the controls: the record button's look, the
        // camera and flash icons, photo or video mode, the recording text and rotation.
        cameraFragment.stateListener = new MessageFactory() {
            @Override
            public void onPhotoButtonReady() {
                recordButton.showPhotoState();
            }

            @Override
            public void onRecordingStarted() {
                recordButton.showRecordingState();
            }

            @Override
            public void onRecordingStopped() {
                recordButton.showVideoState();
            }

            @Override
            public void onFrontCameraSelected() {
                cameraSwitch.setImageDrawable(cameraSwitch.frontCameraDrawable);
            }

            @Override
            public void onRearCameraSelected() {
                cameraSwitch.setImageDrawable(cameraSwitch.rearCameraDrawable);
            }

            @Override
            public void onFlashOff() {
                flashSwitch.setImageDrawable(flashSwitch.flashOffDrawable);
            }

            @Override
            public void onFlashAuto() {
                flashSwitch.setImageDrawable(flashSwitch.flashAutoDrawable);
            }

            @Override
            public void onFlashOn() {
                flashSwitch.setImageDrawable(flashSwitch.flashOnDrawable);
            }

            @Override
            public void onPhotoModeSelected() {
                mediaActionSwitch.setImageDrawable(mediaActionSwitch.photoModeDrawable);
                // Photo mode shows the flash switch, and video mode below hides it.
                recordButton.showPhotoState();
                flashSwitch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoModeSelected() {
                mediaActionSwitch.setImageDrawable(mediaActionSwitch.videoModeDrawable);
                recordButton.showVideoState();
                flashSwitch.setVisibility(View.GONE);
            }

            @Override
            public void onRecordingTimeHidden() {
                // Hiding the recording time also brings the settings view back.
                bottomText.setVisibility(View.GONE);
                settingsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCameraReady() {
            }

            @Override
            public void onRotationChanged(final int rotation) {
                // Rotates the three switches and both texts; the record button and the settings
                // view are not rotated.
                ViewCompat.setRotation(cameraSwitch, rotation);
                ViewCompat.setRotation(mediaActionSwitch, rotation);
                ViewCompat.setRotation(flashSwitch, rotation);
                ViewCompat.setRotation(topText, rotation);
                ViewCompat.setRotation(bottomText, rotation);
            }
        };


        // The fragment uses these methods to drive the visibility and enabled state of the
        // controls.
        cameraFragment.uiStateListener = new CameraControlsListener() {
            @Override
            public void setCameraSwitchVisible(final boolean visible) {
                cameraSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setMediaActionSwitchVisible(final boolean visible) {
                // INVISIBLE, unlike the GONE used for the camera switch, keeps the media action
                // switch's space in the layout so nearby views do not move.
                mediaActionSwitch.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void setRecordButtonEnabled(final boolean enabled) {
                recordButton.setEnabled(enabled);
            }

            @Override
            public void enableControls() {
                // Enable and disable both cover the same four controls and leave the media action
                // switch as it is.
                cameraSwitch.setEnabled(true);
                recordButton.setEnabled(true);
                settingsView.setEnabled(true);
                flashSwitch.setEnabled(true);
            }

            @Override
            public void disableControls() {
                cameraSwitch.setEnabled(false);
                recordButton.setEnabled(false);
                settingsView.setEnabled(false);
                flashSwitch.setEnabled(false);
            }

        };



        // The fragment sets the status texts through these methods: a toggles the top text's
        // visibility, b and d set the top and bottom texts, and c only shows the bottom text.
        cameraFragment.statusListener = new c3_2() {
            @Override
            public void a(final boolean visible) {
                topText.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void c() {
                bottomText.setVisibility(View.VISIBLE);
            }

            @Override
            public void d(final String text) {
                bottomText.setText(text);
            }

            @Override
            public void b(final String text) {
                topText.setText(text);
            }
        };
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any non-empty result runs setupCamera again, whatever the request code or the grant
        // values; an empty array skips it.
        if (0 != grantResults.length) {
            setupCamera();
        }
    }

    /**
     * Returns null until the fragment tagged "camera" has been added, and the cast assumes that
     * fragment implements PreviewCallbacks.
     */
    public final PreviewCallbacks getCameraFragment() {
        return (PreviewCallbacks) getSupportFragmentManager().findFragmentByTag("camera");
    }
}
