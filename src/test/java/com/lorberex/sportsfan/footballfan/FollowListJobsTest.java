/*
 * Checks the follower and following screens against follow links seeded into StubBackend with
 * AppDriver.send. Each test signs in as a different fan by saving credentials, builds the list
 * screen, and waits until the screen shows it has handled the backend answer. It then reads the
 * loaded list and the empty-text view.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static com.lorberex.sportsfan.footballfan.AppDriver.send;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import com.google.gson.JsonObject;

import app.feed2.PrefUtils;
import backend.StubBackend;

/** Follower and following lists through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowListJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for both tests. Each test uses its own usernames, so links seeded for one
        // never show in the other's list.
        StubBackend.start();
    }

    private static void signIn(String username) {
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), username, "secret1");
    }

    @Test
    public void followerListShowsEachFollowerOfTheSignedInFan() throws Exception {
        // Both links name the same followed user, the one signed in below, so its follower list
        // should hold both followers in this order.
        send("savefollowers", new JSONObject().put("username", "cara@im").put("followusername", "dan@im"));
        send("savefollowers", new JSONObject().put("username", "eve@im").put("followusername", "dan@im"));
        signIn("dan@im");
        FollowerListActivity screen = Robolectric.buildActivity(FollowerListActivity.class).setup().get();
        // Waiting on the list size means both rows have been loaded before they are read.
        await(() -> screen.followers.size() == 2);

        assertEquals("cara@im", screen.followers.get(0).username);
        assertEquals("eve@im", screen.followers.get(1).username);
        assertEquals(View.GONE, screen.binding.emptyText.getVisibility());
    }

    @Test
    public void followingListOfAFanWhoFollowsNobodyShowsTheEmptyText() throws Exception {
        signIn("fay@im");
        FollowingListActivity screen = Robolectric.buildActivity(FollowingListActivity.class).setup().get();
        // The last-page flag is the wait condition because an empty answer leaves the list empty,
        // and waiting on its size could not tell loading from done.
        await(() -> screen.isLastPage);

        assertTrue(screen.followings.isEmpty());
        assertEquals(View.VISIBLE, screen.binding.emptyText.getVisibility());
    }
}
