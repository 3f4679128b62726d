/*
 * Launches the camera activity with the media switcher turned off, then hands it a saved photo
 * path to check that the path comes back as the activity's result.
 */
package com.lorberex.sportsfan.footballfan.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FanUpdateCameraTest {

    /** CameraX's own start stays pending under Robolectric, so the saved-photo step is driven directly. */
    @Test
    public void groupAvatarCameraHidesTheMediaSwitcherAndReturnsThePhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanUpdateCameraActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.showmediaswitcher", false);
        FanUpdateCameraActivity activity = Robolectric.buildActivity(FanUpdateCameraActivity.class, intent).setup().get();
        // With the "showmediaswitcher" extra false, the switch button must be GONE, not merely
        // invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.action_switch).getVisibility());
        // Calling onPhotoSaved directly plays the part of a finished capture: the path must come
        // back unchanged under "filePath" with RESULT_OK, and the activity must finish.
        activity.onPhotoSaved("/sdcard/IMG_9.jpg");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/IMG_9.jpg", shadowOf(activity).getResultIntent().getStringExtra("filePath"));
        assertTrue(activity.isFinishing());
    }
}
