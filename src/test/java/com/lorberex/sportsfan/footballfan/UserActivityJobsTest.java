/*
 * Opens another fan's profile with the viewer's credentials saved and the fan's chat address in
 * the To extra. It waits until the handle is filled, then checks the profile fields, a follow
 * round trip and a block seeded through AppDriver.send.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.feed2.PrefUtils;
import backend.StubBackend;

/** Another fan's profile (UserActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserActivityJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /**
     * The handle text is awaited as the sign that the profile has loaded; callers read the other
     * fields straight after.
     */
    private static UserActivity open(String viewer, String fan) throws InterruptedException {
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), viewer, "secret1");
        UserActivity screen = Robolectric.buildActivity(UserActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserActivity.class).putExtra("com.lorberex.sportsfan.footballfan.To", fan)).setup().get();
        await(() -> screen.binding.handleText.getText().length() > 0);
        return screen;
    }

    @Test
    public void theProfileShowsTheFanAndAFollowReachesTheServer() throws Exception {
        UserActivity screen = open("tom", "rex@im");
        // For rex@im the handle is "@" plus the part before "@", and the nickname is that part
        // alone.
        assertEquals("@rex", screen.binding.handleText.getText().toString());
        assertEquals("rex", screen.binding.nicknameText.getText().toString());
        assertEquals("0", screen.binding.followersCountText.getText().toString());
        assertEquals("Follow", screen.binding.followButton.getText().toString());

        screen.binding.followLayout.performClick();
        // Following updates the count from 0 to 1, and the button then reads Following.
        await(() -> "1".contentEquals(screen.binding.followersCountText.getText()));

        assertEquals("1", screen.binding.followersCountText.getText().toString());
        assertEquals("Following", screen.binding.followButton.getText().toString());
        assertEquals(true, screen.followUpdated);
    }

    @Test
    public void aBlockedFanShowsUnblockAndHisStoriesStayClosed() throws Exception {
        // The block is stored on the server before the profile opens, so the profile loads with it
        // in place.
        AppDriver.send("userblock", new JSONObject().put("username", "una").put("blockedusername", "vic"));

        UserActivity screen = open("una", "vic@im");
        assertEquals("Unblock", screen.binding.blockStatusText.getText().toString());
        screen.binding.fanStoryCountText.performClick();
        // Idles the main looper so the dialog opened by the tap exists before its message is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("You blocked this fan.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
