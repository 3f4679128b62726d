/*
 * Drives the camera and media screens end to end against a stub backend that is started once for
 * the class. The tests cover posting and deleting a media comment, the camera's controls with
 * photo and video capture through PreviewActivity, the permission request when the camera is not
 * allowed, and the media detail screen's full-screen and back handling. The device camera is
 * replaced by the PictureCamera shadow. Each step that depends on asynchronous work, such as a
 * backend reply or the camera opening, waits with AppDriver.await until its effect shows on the
 * main looper. The comment test creates its own post first, so it depends on the backend returning
 * a nonzero fanupdateid for savefanupdate.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.lorberex.sportsfan.footballfan.camera.CameraActivity;
import com.lorberex.sportsfan.footballfan.camera.PreviewActivity;
import com.lorberex.sportsfan.footballfan.media.activity.MediaCommentActivity;
import com.lorberex.sportsfan.footballfan.media.activity.MediaDetailActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.camera.BaseCameraHelper;
import app.fan.football.core.util.AppState;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import backend.StubBackend;

/**
 * PictureCamera is registered as a shadow for every test here, and the capture test also calls its
 * install before the camera screen is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PictureCamera.class)
public class CameraMediaJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend instance serves the whole class; the comment test needs it both to create
        // the post and to store its comments.
        StubBackend.start();
    }

    /** A fan comments on a media post, sees it listed as "You", deletes it; leaving returns the counts. */
    @Test
    public void mediaCommentIsPostedListedAndDeleted() throws Exception {
        // A one-element array lets the anonymous callback hand the id back, because locals it
        // captures must be effectively final; 0 means no reply has arrived yet.
        final int[] id = {0};
        // Only the constructor is called and the object is not kept; the test then waits for
        // onSuccess to deliver the new post's id. The headline is passed already base64-encoded,
        // matching how comments are decoded with FanUtils.base64Decode below.
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                id[0] = response.optInt("fanupdateid");
            }

            // Failures are ignored here, so on an error the id simply stays 0 and the await below
            // never sees a post.
            @Override
            public void onError(Throwable t) {
            }
        }, "savefanupdate", new JSONObject().put("username", "ola@im").put("headline", "R29hbA=="));
        await(() -> id[0] != 0);
        // The commenter, kai@im, is a different user from the post's author and is marked logged
        // in so the screen will send.
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "kai@im", "secret1");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        MediaCommentActivity screen = Robolectric.buildActivity(MediaCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaCommentActivity.class)
                        .putExtra("id", id[0]).putExtra("title", "Goal")).setup().get();
        // A post with no comments shows the empty view once its list has loaded, which the test
        // takes as the sign that the screen is ready.
        await(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        screen.commentHolder.input.setText("What a strike");
        screen.findViewById(R.id.sendButton).performClick();
        // Sending is asynchronous, so the test waits for the new comment to reach the screen's
        // list.
        await(() -> screen.comments.size() == 1);
        // Comments are held base64-encoded, so the text is decoded before it is compared with what
        // was typed.
        assertEquals("What a strike", app.feed2.FanUtils.base64Decode(screen.comments.get(0).comment));
        View row = screen.adapter.getView(0, null, screen.listView);
        // A comment by the signed-in user is labelled "You" instead of by name.
        assertEquals("You", ((TextView) row.findViewById(R.id.label_name)).getText().toString());
        assertEquals(1, screen.commentCount);

        row.findViewById(R.id.layout_delete).performClick();
        await(() -> screen.comments.isEmpty());
        // Back must report the post id and its current count: 1 after posting, then 0 after the
        // delete.
        screen.onBackPressed();
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("commentcount", -1));
        assertEquals(id[0], shadowOf(screen).getResultIntent().getIntExtra("id", 0));
    }

    /**
     * The camera opens the back camera, its controls act through the fragment (flash, front camera, video mode),
     * a taken photo goes to PreviewActivity and, confirmed, back to the caller; in video mode the recording starts.
     */
    @Test
    public void cameraControlsActAndAConfirmedPhotoIsReturned() throws Exception {
        // The permission is granted before the activity is built; without it the screen only asks
        // for it, as the permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The stub camera has to be in place before setup, because opening the camera starts
        // during the activity's creation.
        PictureCamera.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        BaseCameraHelper camera = (BaseCameraHelper) activity.getCameraFragment();
        // The record button turns on only after the camera has opened, and that happens
        // asynchronously.
        await(() -> activity.recordButton.isEnabled());
        assertTrue(camera.manager.camera != null && activity.recordButton.isEnabled());
        // Camera id 0 is expected to be the back camera that opens first.
        assertEquals(Integer.valueOf(0), camera.manager.cameraId);

        // Each switch shows its state by swapping its drawable, so the test compares drawable
        // instances with assertSame.
        activity.flashSwitch.performClick();
        assertSame(activity.flashSwitch.flashOnDrawable, activity.flashSwitch.getDrawable());
        activity.cameraSwitch.performClick();
        assertSame(activity.cameraSwitch.frontCameraDrawable, activity.cameraSwitch.getDrawable());
        // Switching to the front camera reopens it, so the test waits again for both the camera
        // and the button.
        await(() -> activity.recordButton.isEnabled() && camera.manager.camera != null);
        assertTrue(camera.manager.isFront() && activity.recordButton.isEnabled());

        // the camera's JPEG (PictureCamera) is written with its orientation and shown in PreviewActivity; confirmed,
        // its path goes back to the caller
        activity.recordButton.performClick();
        // Taking the picture is asynchronous; the test waits until the start of PreviewActivity
        // has been recorded.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(PreviewActivity.ACTION_PHOTO, preview.getIntExtra("media_action_arg", 0));
        // The "To" extra given to CameraActivity is passed through unchanged to the preview.
        assertEquals("fan2", preview.getStringExtra("com.lorberex.sportsfan.footballfan.To"));
        String photo = camera.manager.outputFile.getAbsolutePath();
        assertEquals(photo, preview.getStringExtra("file_path_arg"));
        // The saved file must be a JPEG that carries an EXIF orientation tag.
        assertTrue(photo.endsWith(".jpg") && new ExifInterface(photo).getAttribute(ExifInterface.TAG_ORIENTATION) != null);
        PreviewActivity shown = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, shown.imageView.getVisibility());
        shown.findViewById(R.id.confirm_media_result).performClick();
        // Robolectric does not deliver results between separately built activities, so the
        // preview's result intent is handed to the camera screen by hand.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        assertTrue(activity.isFinishing());
        // A confirmed photo's path is returned under the key named camera_video_file_path.
        assertEquals(photo, shadowOf(activity).getResultIntent()
                .getStringExtra("com.lorberex.sportsfan.footballfan.Camera.camera_video_file_path"));

        // The media switch moves the fragment to position 1, video mode, which hides the flash
        // control and shows the top text.
        activity.mediaActionSwitch.performClick();
        assertEquals(1, camera.getPosition());
        assertEquals(View.GONE, activity.flashSwitch.getVisibility());
        assertEquals(View.VISIBLE, activity.topText.getVisibility());
        activity.recordButton.performClick();
        // Recording starts asynchronously; the record button's recording drawable shows that it
        // has begun.
        await(() -> activity.recordButton.getDrawable() == activity.recordButton.recordingDrawable);
        assertTrue(camera.manager.recording && camera.manager.recorder != null);
    }

    /** Without the camera permission the controls stay off and the permission is asked for. */
    @Test
    public void cameraWithoutPermissionAsksForIt() {
        // This test grants nothing, so the controls stay disabled and CAMERA is the first
        // permission requested.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertFalse(activity.recordButton.isEnabled());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The media detail screen shows its fragment, turns to landscape for full screen and clears the open flag on back. */
    @Test
    public void mediaDetailTurnsFullScreenAndClosesOnBack() {
        // The flag is set first so the test can see back clear it.
        AppState.mediaOpen = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("id", 4).putExtra("value", "/sdcard/IMG_4.jpg");
        MediaDetailActivity activity = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        // Full screen is expected to request landscape orientation.
        activity.findViewById(R.id.fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertFalse(AppState.mediaOpen);
        assertTrue(activity.isFinishing());
    }
}
