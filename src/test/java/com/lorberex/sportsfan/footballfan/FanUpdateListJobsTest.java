/*
 * Covers MyFanUpdatesActivity and FanUpdateActivity, which both list posts through a
 * FanUpdateFragment2 held in a static field, and ViewLikesActivity, against StubBackend. Posts and
 * likes are seeded with send. listed() then reads the fragment of whichever list screen was built
 * and keeps one fan's posts, because the backend also holds posts from other tests. Each list test
 * nulls the other screen's static fragment before building its own, so listed() reads the right
 * one.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static com.lorberex.sportsfan.footballfan.AppDriver.send;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import app.feed2.PrefUtils;
import backend.StubBackend;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment2;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.MyFanUpdatesActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

/** The own-posts, fan-updates and likes screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FanUpdateListJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class; posts from earlier tests remain at the backend.
        StubBackend.start();
    }

    private static int post(String username) throws Exception {
        // Stores an NFT post with listing price 3 and quantity 1, and returns the id the backend
        // gave it.
        return send("savefanupdate", new JSONObject().put("username", username).put("headline", "R29hbA==")
                .put("nft", true).put("nftlistingprice", 3).put("nftquantity", 1)).getInt("fanupdateid");
    }

    private static List<FanUpdate> listed(String username) throws InterruptedException {
        // MyFanUpdatesActivity's fragment wins whenever it is set. That is why
        // fanUpdatesScreenListsUpdatesThroughTheTimelineFragment nulls it before building
        // FanUpdateActivity.
        FanUpdateFragment2 list = (FanUpdateFragment2) (MyFanUpdatesActivity.fragment != null ? MyFanUpdatesActivity.fragment : FanUpdateActivity.fragment);
        // Polls until the fragment's first load has put rows in.
        await(() -> !list.fanUpdates.isEmpty());
        // A copy is filtered, so removeIf leaves the fragment's own list untouched.
        List<FanUpdate> posts = new java.util.ArrayList<>(list.fanUpdates);
        posts.removeIf(p -> !username.equals(p.username));
        return posts;
    }

    @Test
    public void myFanUpdatesListsTheSignedInFansOwnPostsTextAndNft() throws Exception {
        post("noa@im");
        // A text-only post, without NFT fields, saved after this fan's NFT post.
        int text = send("savefanupdate", new JSONObject().put("username", "noa@im").put("headline", "VGV4dA==")).getInt("fanupdateid");
        post("oli@im");
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "noa@im", "secret1");
        // FanUpdateActivity's fragment is cleared so listed() reads the own-posts screen's
        // fragment.
        FanUpdateActivity.fragment = null;
        MyFanUpdatesActivity screen = Robolectric.buildActivity(MyFanUpdatesActivity.class).setup().get();

        assertEquals(screen.getString(R.string.my_fan_updates), screen.getSupportActionBar().getTitle().toString());
        // Both of the fan's posts are listed, the NFT post and the text post.
        assertEquals(2, listed("noa@im").size());
        // The text post was saved last and comes first, so the list runs newest first.
        assertEquals(text, listed("noa@im").get(0).id);
        // Another fan's post is absent, because the screen lists only the signed-in fan's posts.
        assertTrue(listed("oli@im").isEmpty());
    }

    @Test
    public void fanUpdatesScreenListsUpdatesThroughTheTimelineFragment() throws Exception {
        post("pia@im");
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "pia@im", "secret1");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        MyFanUpdatesActivity.fragment = null;
        FanUpdateActivity screen = Robolectric.buildActivity(FanUpdateActivity.class).setup().get();

        assertEquals(screen.getString(R.string.fanupdates), screen.getSupportActionBar().getTitle().toString());
        assertEquals(1, listed("pia@im").size());
    }

    @Test
    public void viewLikesListsWhoLikedAPostAndReturnsItsCounts() throws Exception {
        int id = post("quin@im");
        send("savelike", new JSONObject().put("fanupdateid", id).put("username", "rex@im"));
        send("savelike", new JSONObject().put("fanupdateid", id).put("username", "sue@im"));
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "quin@im", "secret1");
        ViewLikesActivity screen = Robolectric.buildActivity(ViewLikesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewLikesActivity.class).putExtra("id", id).putExtra("title", "R29hbA==").putExtra("type", "FanUpdate")).setup().get();
        // likesAdapter stays null until the likes have loaded.
        await(() -> screen.likesAdapter != null);

        assertEquals("Goal", screen.getSupportActionBar().getTitle().toString());
        // One row for each of the two savelike calls.
        assertEquals(2, screen.listView.getAdapter().getCount());
        // The first row is the first like saved.
        assertEquals("rex@im", screen.likeList.get(0).optString("username"));
        // Going back sets a RESULT_OK result carrying the like count and the post id for the
        // screen that opened this one.
        screen.onBackPressed();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, result.getIntExtra("likecount", 0));
        assertEquals(id, result.getIntExtra("id", 0));
    }

    @Test
    public void aPostWithoutLikesShowsTheEmptyText() throws Exception {
        int id = post("tom@im");
        ViewLikesActivity screen = Robolectric.buildActivity(ViewLikesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewLikesActivity.class).putExtra("id", id).putExtra("title", "")).setup().get();
        TextView empty = screen.findViewById(R.id.empty);
        // With no likes there is no adapter to wait for, so the test polls the empty view's
        // visibility instead.
        await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(screen.getString(R.string.no_likes_found), empty.getText().toString());
        // The progress view is hidden once the empty load has finished.
        assertEquals(View.GONE, screen.progressView.getVisibility());
    }
}
