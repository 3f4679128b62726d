/*
 * Seeds follow relations on the server through AppDriver.send, signs a fan in through PrefUtils
 * and builds TopFansActivity. Each test waits on the screen's isLoaded flag before it reads the
 * fans list, adapter rows and the intent a tapped row starts. One test checks order, row labels
 * and the profile intent; the other checks that with no signed-in fan the board stays empty.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed2.PrefUtils;
import backend.StubBackend;

/** The top fans board through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopFansJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /**
     * Sends a savefollowers request recording that username follows the fan in followusername.
     */
    private static void follow(String username, String fan) throws Exception {
        AppDriver.send("savefollowers", new JSONObject().put("username", username).put("followusername", fan));
    }

    @Test
    public void topFansListsTheFansMostFollowedFirst() throws Exception {
        // ivy gets two followers and jon one, so ivy must rank above jon.
        follow("kit@tf", "ivy@tf");
        follow("lou@tf", "ivy@tf");
        follow("kit@tf", "jon@tf");
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "kit@tf", "secret1");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        TopFansActivity screen = Robolectric.buildActivity(TopFansActivity.class).setup().get();
        await(() -> screen.isLoaded);

        int ivy = -1, jon = -1, kit = -1;
        for (int i = 0; i < screen.fans.size(); i++) {
            // Each count must be no larger than the one before, so the list is descending; equal
            // counts are allowed.
            if (i > 0) assertTrue(screen.fans.get(i - 1).count >= screen.fans.get(i).count);
            if (screen.fans.get(i).username.equals("ivy@tf")) ivy = i;
            if (screen.fans.get(i).username.equals("jon@tf")) jon = i;
            if (screen.fans.get(i).username.equals("kit@tf")) kit = i;
        }
        // ivy >= 0 with ivy < jon proves both fans were found and in order.
        assertTrue(ivy >= 0 && ivy < jon);
        View row = screen.adapter.getView(ivy, null, screen.binding.listView);
        assertEquals("@ivy@tf", ((TextView) row.findViewById(R.id.txtFandName)).getText().toString());
        // The count field shows ivy's two followers.
        assertEquals("2", ((TextView) row.findViewById(R.id.txtFandTime)).getText().toString());
        // the signed-in fan's own row
        row = screen.adapter.getView(kit, null, screen.binding.listView);
        assertEquals("You", ((TextView) row.findViewById(R.id.txtFandName)).getText().toString());

        // Tapping a row's layout must start the profile screen with the tapped fan's chat address
        // in the To extra.
        screen.adapter.getView(ivy, null, screen.binding.listView).findViewById(R.id.layoutFand).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.lorberex.sportsfan.footballfan.UserActivity", chat.getComponent().getClassName());
        assertEquals("ivy@tf@xmpp.example", chat.getStringExtra("com.lorberex.sportsfan.footballfan.To"));
    }

    @Test
    public void aBoardAskedWithoutASignedInFanShowsTheEmptyText() throws Exception {
        // No credentials are saved in this test, and Robolectric clears settings between tests.
        TopFansActivity screen = Robolectric.buildActivity(TopFansActivity.class).setup().get();
        await(() -> screen.isLoaded);

        assertTrue(screen.fans.isEmpty());
        assertEquals(View.VISIBLE, screen.binding.emptyText.getVisibility());
    }
}
