/*
 * Starts the YouTube player activity with a HomeFixedSection passed in the Intent and checks its
 * state when the player cannot start under Robolectric.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fanapp.common.core.base.model.HomeFixedSection;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YouTubePlayerActivityTest {

    @Test
    public void withoutTheYouTubeServiceNoVideoIsLoaded() {
        HomeFixedSection section = new HomeFixedSection();
        section.videoId = "abc123";
        // The section travels under the "homefixedsection" key, and the activity must read back
        // the same videoId it was given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("homefixedsection", section);
        YouTubePlayerActivity activity = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        // Runs whatever the activity posted to the main looper during setup, so the checks see its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.homeFixedSection.videoId.equals("abc123"));
        // the stand-in reports SERVICE_MISSING, which is not recoverable: no player, no dialog
        assertNull(activity.player);
        // This reads the latest dialog of any kind, so no dialog at all may have been shown.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
