/*
 * Exercises the screens that show captured or shared media: the capture preview, the fan update
 * viewer, the plain player and image preview, and the list video player. Each test builds one
 * activity through Robolectric from an Intent, with real files written to the app cache dir so
 * existence checks pass or, for paths under /nowhere, fail. Results are read back from the
 * activity's shadow: result code, result extras and whether it is finishing.
 */
package com.lorberex.sportsfan.footballfan.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.FanUpdatePlayViewActivity;
import com.lorberex.sportsfan.footballfan.PlayerViewActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaScreensTest {

    /**
     * Writes three bytes to a file of this name in the cache dir and returns it, so the screens
     * see a real, non-empty file; reusing a name overwrites the earlier file.
     */
    static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    /**
     * Builds the capture preview with crop shown and the given action and path, running it through
     * setup so onCreate has already looked at the file.
     */
    static PreviewActivity preview(int action, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("media_action_arg", action).putExtra("show_crop", true).putExtra("file_path_arg", path);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void capturedPhotoIsConfirmedBackToTheCamera() throws Exception {
        File photo = file("IMG_1.jpg");
        PreviewActivity activity = preview(PreviewActivity.ACTION_PHOTO, photo.getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_image).getVisibility());
        activity.findViewById(R.id.confirm_media_result).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The test expects 900 in "response_code_arg" for a confirmed capture, with the same path
        // echoed back under "file_path_arg".
        assertEquals(900, result.getIntExtra("response_code_arg", -1));
        assertEquals(photo.getPath(), result.getStringExtra("file_path_arg"));
    }

    @Test
    public void droppedVideoIsDeletedAndAnotherAskedFor() throws Exception {
        File video = file("VID_1.mp4");
        PreviewActivity activity = preview(PreviewActivity.ACTION_VIDEO, video.getPath());
        // Crop is offered only for photos: the same show_crop true leaves it GONE for a video.
        assertEquals(View.GONE, activity.findViewById(R.id.crop_image).getVisibility());
        // One click on the controls starts playback, seen through their playing flag.
        activity.controlsView.performClick();
        assertTrue(activity.controlsView.playing);
        // Cancel must delete the file from disk and report 902 to the caller.
        activity.findViewById(R.id.cancel_media_action).performClick();
        assertFalse(video.exists());
        assertEquals(902, shadowOf(activity).getResultIntent().getIntExtra("response_code_arg", -1));
    }

    @Test
    public void missingCaptureAsksForARetake() {
        // The path's folder does not exist, so the preview finishes during setup and reports 901
        // without any click.
        PreviewActivity activity = preview(PreviewActivity.ACTION_PHOTO, "/nowhere/IMG_2.jpg");
        assertTrue(activity.isFinishing());
        assertEquals(901, shadowOf(activity).getResultIntent().getIntExtra("response_code_arg", -1));
    }

    @Test
    public void fanUpdateImageShowsWithItsCaption() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanUpdatePlayViewActivity.class)
                .putExtra("type", "image").putExtra("value", file("IMG_3.jpg").getPath())
                .putExtra("thumblink", "http://127.0.0.1/thumb.jpg").putExtra("caption", "Goal!");
        FanUpdatePlayViewActivity activity = Robolectric.buildActivity(FanUpdatePlayViewActivity.class, intent).setup().get();
        assertEquals("Goal!", ((TextView) activity.findViewById(R.id.caption_text)).getText().toString());
        // For type "image" the image view shows and the player view is GONE.
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertEquals(View.GONE, activity.playerView.getVisibility());
    }

    @Test
    public void fanUpdateVideoPlaysAndAMissingOneFallsBackToItsThumbnail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanUpdatePlayViewActivity.class)
                .putExtra("type", "video").putExtra("value", file("VID_3.mp4").getPath());
        FanUpdatePlayViewActivity playing = Robolectric.buildActivity(FanUpdatePlayViewActivity.class, intent).setup().get();
        // An existing video gets a media item loaded in the player, and with no caption extra the
        // caption text is GONE.
        assertNotNull(playing.player.getCurrentMediaItem());
        assertEquals(View.GONE, playing.captionText.getVisibility());

        // The same Intent is reused with only "value" pointed at a missing file, so every other
        // extra is held equal.
        intent.putExtra("value", "/nowhere/VID_4.mp4");
        FanUpdatePlayViewActivity missing = Robolectric.buildActivity(FanUpdatePlayViewActivity.class, intent).setup().get();
        // A missing video leaves player null, falls back to the image view and shows the
        // media_not_found toast.
        assertEquals(null, missing.player);
        assertEquals(View.VISIBLE, missing.imageView.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.media_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerAndImagePreviewCloseWithoutASource() {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class);
        // PlayerViewActivity with no extras and ImagePreviewActivity with an empty "value" both
        // finish straight away.
        assertTrue(Robolectric.buildActivity(PlayerViewActivity.class, none).setup().get().isFinishing());
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("value", "");
        assertTrue(Robolectric.buildActivity(ImagePreviewActivity.class, empty).setup().get().isFinishing());
    }

    @Test
    public void onlyOneVideoPlaysAtATime() {
        // Two players on the application context; after setUp only the first is playing.
        JCVideoPlayer first = new JCVideoPlayer(RuntimeEnvironment.getApplication());
        JCVideoPlayer second = new JCVideoPlayer(RuntimeEnvironment.getApplication());
        first.setUp("http://127.0.0.1/a.mp4", "a", true);
        second.setUp("http://127.0.0.1/b.mp4", "b", false);
        assertTrue(first.isPlaying());
        // Tapping the second's thumbnail starts it and stops the first, so only one plays at a
        // time.
        second.thumbImageView.performClick();
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        // releaseAll is static and stops every player, bringing the thumbnail back into view.
        JCVideoPlayer.releaseAll();
        assertFalse(second.isPlaying());
        assertEquals(View.VISIBLE, second.thumbImageView.getVisibility());
    }
}
