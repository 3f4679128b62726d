package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lorberex.sportsfan.footballfan.camera.CameraActivity;
import com.lorberex.sportsfan.footballfan.camera.PreviewActivity;
import com.lorberex.sportsfan.footballfan.media.activity.MediaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.camera.BaseCameraHelper;
import app.fan.football.core.util.AppState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaS3Test {

    /** The camera's controls act through its fragment; a taken photo goes to PreviewActivity and, confirmed, back to the caller. */
    @Test
    public void cameraControlsActAndAConfirmedPhotoIsReturned() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        activity.flashSwitch.performClick();
        assertSame(activity.flashSwitch.flashOnDrawable, activity.flashSwitch.getDrawable());
        activity.cameraSwitch.performClick();
        assertSame(activity.cameraSwitch.frontCameraDrawable, activity.cameraSwitch.getDrawable());
        activity.mediaActionSwitch.performClick();
        assertEquals(1, activity.getCameraFragment().getPosition());
        assertEquals(View.GONE, activity.flashSwitch.getVisibility());
        assertEquals("Medium", activity.topText.getText().toString());

        ((BaseCameraHelper) activity.getCameraFragment()).messageView.showWarning("/sdcard/IMG_1.jpg");
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(PreviewActivity.ACTION_PHOTO, preview.getIntExtra("media_action_arg", 0));
        assertEquals("fan2", preview.getStringExtra("com.lorberex.sportsfan.footballfan.To"));
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK,
                new Intent().putExtra("response_code_arg", 900).putExtra("file_path_arg", "/sdcard/IMG_1.jpg"));
        assertTrue(activity.isFinishing());
        assertEquals("/sdcard/IMG_1.jpg", shadowOf(activity).getResultIntent()
                .getStringExtra("com.lorberex.sportsfan.footballfan.Camera.camera_video_file_path"));
    }

    /** Without the camera permission the controls stay off and the permission is asked for. */
    @Test
    public void cameraWithoutPermissionAsksForIt() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertFalse(activity.recordButton.isEnabled());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The media detail screen shows its fragment, turns to landscape for full screen and clears the open flag on back. */
    @Test
    public void mediaDetailTurnsFullScreenAndClosesOnBack() {
        AppState.mediaOpen = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("id", 4).putExtra("value", "/sdcard/IMG_4.jpg");
        MediaDetailActivity activity = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertFalse(AppState.mediaOpen);
        assertTrue(activity.isFinishing());
    }
}
