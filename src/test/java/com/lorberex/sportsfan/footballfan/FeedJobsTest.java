/*
 * Exercises feed jobs through the app's screens against StubBackend. These are posting text, photo
 * and video updates from NewFanUpdateActivity, listing a fan's timeline and NFT posts, an NFT
 * purchase that the payment refuses, deleting, liking and reporting from timeline rows, and hiding
 * an empty ad row. Data goes in through send or the screens, and results are read back from
 * StubBackend.fanUpdates() or getfanupdatebyid. The list screens publish their fragments in static
 * fields. Rows are reached through the RecyclerView after idling the main looper, and signIn runs
 * before a screen is built because the screens take the acting fan from PrefUtils.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static com.lorberex.sportsfan.footballfan.AppDriver.send;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;

import app.feed2.PrefUtils;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment2;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.PostFanUpdateActivity;
import backend.StubBackend;

/** Feed jobs through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class; no test clears it, so posts accumulate across tests.
        StubBackend.start();
    }

    /**
     * The chat helper, which uploads a post's photo or video under the signed-in fan's name, holds the Application
     * it was made with: one an earlier test left (FootBallFanApp.onTerminate makes one) is dropped.
     */
    @Before
    public void chatHelperOfThisApplication() throws Exception {
        // This runs before every test, so a post's upload uses a chat helper made for this test's
        // Application.
        PasswordJobsTest.dropChat();
    }

    private static void signIn(String username) {
        // Only the credentials are saved. Tests whose screens also check the logged-in flag set it
        // themselves.
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), username, "secret1");
    }

    @Test
    public void postingAFanUpdateStoresItAtTheBackendAndClosesTheScreen() throws Exception {
        signIn("gus@im");
        NewFanUpdateActivity screen = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        screen.binding.titleInput.setText("Derby day");
        screen.binding.descriptionInput.setText("Two goals before half time");
        screen.binding.submitButton.performClick();
        // The screen finishes only after the backend has accepted the post, so waiting for that
        // makes the stored post readable.
        await(screen::isFinishing);

        List<JsonObject> posts = StubBackend.fanUpdates();
        // The last stored post is taken as the one just made, which relies on the backend keeping
        // posts in save order.
        JsonObject last = posts.get(posts.size() - 1);
        assertEquals("gus@im", last.get("username").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFanPostsAPhotoFromTheGalleryWithACaption() throws Exception {
        signIn("gil@im");
        NewFanUpdateActivity screen = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        screen.binding.galleryButton.performClick();
        // The gallery button starts FanUpdateGalleryActivity for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FanUpdateGalleryActivity.class.getName(), pick.getComponent().getClassName());
        java.io.File photo = new java.io.File(screen.getCacheDir(), "goal.jpg");
        // A few bytes are written to a cache file so the upload and the served copy can be
        // compared byte for byte.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The pick comes back as the gallery would return it: RESULT_OK with the file path in the
        // "images" extra.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("images", photo.getPath()));
        screen.binding.titleInput.setText("Top bins");
        screen.binding.captionInput.setText("From the away end");
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);

        JsonObject last = StubBackend.fanUpdates().get(StubBackend.fanUpdates().size() - 1);
        // The post's message is a JSON string with type, value and caption.
        JSONObject message = new JSONObject(last.get("message").getAsString());
        assertEquals("gil@im", last.get("username").getAsString());
        assertEquals("image", message.getString("type"));
        // the photo went up first: the post carries the link it is served at
        try (java.io.InputStream served = new java.net.URL(message.getString("value")).openStream()) {
            // The link in "value" is fetched from the backend and must return exactly the bytes
            // that were picked.
            assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
        // The caption is stored base64-encoded, so it is decoded before comparing.
        assertEquals("From the away end", app.feed2.FanUtils.base64Decode(message.getString("caption")));
    }

    @Test
    public void aVideoPickedInThePostGalleryGoesUpAsAVideo() throws Exception {
        signIn("gia@im");
        NewFanUpdateActivity screen = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        screen.binding.galleryButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File video = new java.io.File(screen.getCacheDir(), "goal.mp4");
        // The picked file sits under a .mp4 name.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("images", video.getPath()));
        // The status text confirms a video is attached before anything is sent.
        assertEquals(screen.getString(R.string.fan_update_video_attached), screen.binding.statusText.getText().toString());
        screen.binding.titleInput.setText("Late winner");
        // Only a title is given, with no caption.
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);

        JsonObject last = StubBackend.fanUpdates().get(StubBackend.fanUpdates().size() - 1);
        assertEquals("gia@im", last.get("username").getAsString());
        assertEquals("video", new JSONObject(last.get("message").getAsString()).getString("type"));
    }

    @Test
    public void anEmptyFanUpdateIsRefusedOnScreen() {
        signIn("gus@im");
        int before = StubBackend.fanUpdates().size();
        NewFanUpdateActivity screen = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        // Nothing has been entered, so the click should be refused on screen.
        screen.binding.submitButton.performClick();

        assertEquals(screen.getString(R.string.fan_update_empty), screen.binding.statusText.getText().toString());
        // The backend's post count is unchanged, so nothing was sent.
        assertEquals(before, StubBackend.fanUpdates().size());
    }

    private static int lastFanUpdateId() {
        List<JsonObject> posts = StubBackend.fanUpdates();
        // This relies on StubBackend.fanUpdates() keeping save order, so the last element is the
        // newest post.
        return posts.get(posts.size() - 1).get("id").getAsInt();
    }

    @Test
    public void aFansTimelineListsHisPostsNewestFirst() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "hal@im").put("headline", "T25l"));
        send("savefanupdate", new JSONObject().put("username", "hal@im").put("headline", "VHdv"));
        // The viewer is a different fan from the timeline's author.
        signIn("ivy@im");
        // The "username" extra chooses whose timeline is shown.
        Robolectric.buildActivity(PostFanUpdateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostFanUpdateActivity.class).putExtra("username", "hal@im").putExtra("user", 100)).setup();
        FanUpdateFragment.FanUpdateFragment3 timeline = PostFanUpdateActivity.fanUpdateFragment;
        // At least two, because the list can hold other rows besides this author's posts.
        await(() -> timeline.updates.size() >= 2);

        List<com.lorberex.sportsfan.footballfan.model.FanUpdate> posts = new java.util.ArrayList<>(timeline.updates);
        // A copy is filtered to the author, since the list can also hold entries such as the ad
        // place.
        posts.removeIf(post -> !"hal@im".equals(post.username));
        assertEquals(2, posts.size());
        // The post saved last is first, so the timeline runs newest first.
        assertEquals(lastFanUpdateId(), posts.get(0).id);
    }

    @Test
    public void theNftPostListOfAFanShowsHisNftPostsOnly() throws Exception {
        // One NFT post and one plain post by the same fan; only the first should be listed.
        send("savefanupdate", new JSONObject().put("username", "lea@im").put("headline", "TkZU")
                .put("nft", true).put("nftlistingprice", 5).put("nftquantity", 1));
        send("savefanupdate", new JSONObject().put("username", "lea@im").put("headline", "UGxhaW4="));
        signIn("mo@im");
        Robolectric.buildActivity(NftPostFanUpdateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NftPostFanUpdateActivity.class).putExtra("from", "UserActivity").putExtra("username", "lea@im")).setup();
        // NftPostFanUpdateActivity publishes its list fragment through a static field.
        FanUpdateFragment2 list = (FanUpdateFragment2) NftPostFanUpdateActivity.fragment;
        await(() -> !list.fanUpdates.isEmpty());

        List<com.lorberex.sportsfan.footballfan.model.FanUpdate> posts = new java.util.ArrayList<>(list.fanUpdates);
        posts.removeIf(post -> !"lea@im".equals(post.username));
        assertEquals(1, posts.size());
        assertTrue(posts.get(0).isNft());
    }

    @Test
    public void buyingAnNftIsRefusedWhileThePaymentStandInAnswersUnpaid() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "jon@im").put("headline", "TkZU")
                .put("nft", true).put("nftlistingprice", 5).put("nftquantity", 1));
        int id = lastFanUpdateId();
        signIn("kim@im");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        // The fan holds 50 FanCoins, against the post's listing price of 5.
        PrefUtils.setFanCoin(50, RuntimeEnvironment.getApplication());
        FanUpdateDetailActivity screen = Robolectric.buildActivity(FanUpdateDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FanUpdateDetailActivity.class).putExtra("id", id).putExtra("Buy NFT", true)).setup().get();
        await(() -> screen.fanUpdate != null);
        assertEquals(id, screen.fanUpdate.id);

        // The account flag is set on the built screen, before the purchase is started.
        PrefUtils.setHasBsAccount(screen, true);
        screen.termsCheckBox.setChecked(true);
        // With the terms box checked, the action button opens a confirmation dialog.
        screen.actionButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs the work the confirm button queued.
        shadowOf(Looper.getMainLooper()).idle();
        // The submit button is enabled again once the payment attempt has ended.
        await(screen.submitButton::isEnabled);

        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        // After the refusal the button is back to its "Buy NFT" label.
        assertEquals("Buy NFT", screen.submitButton.getText().toString());
    }

    @Test
    public void theAuthorDeletesAPostFromHisTimeline() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "ned@im").put("headline", "S2VlcA=="));
        send("savefanupdate", new JSONObject().put("username", "ned@im").put("headline", "RHJvcA=="));
        // The second post is the one deleted; the first must stay.
        int dropped = lastFanUpdateId();
        signIn("ned@im");
        // Without extras, the screen shows the signed-in fan's own timeline.
        Robolectric.buildActivity(PostFanUpdateActivity.class).setup();
        FanUpdateFragment.FanUpdateFragment3 timeline = PostFanUpdateActivity.fanUpdateFragment;
        await(() -> timeline.updates.size() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        int position = timeline.updates.indexOf(timeline.updates.stream().filter(u -> u.id == dropped).findFirst().get());

        app.dalbevia.PostFanUpdateViewHolder row = (app.dalbevia.PostFanUpdateViewHolder) timeline.recyclerView.findViewHolderForAdapterPosition(position);
        row.menuButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_fanupdate).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row leaves the fragment's list only after the deletion has gone through, so the test
        // waits for it.
        await(() -> timeline.updates.stream().noneMatch(u -> u.id == dropped));

        assertTrue(timeline.updates.stream().noneMatch(u -> u.id == dropped));
        // The backend no longer holds the post either.
        assertTrue(StubBackend.fanUpdates().stream().noneMatch(u -> u.get("id").getAsInt() == dropped));
    }

    @Test
    public void aLikeOnTheTimelineReachesTheServer() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "oli@im").put("headline", "TGlrZSBtZQ=="));
        int id = lastFanUpdateId();
        signIn("pia@im");
        app.dalbevia.PostFanUpdateViewHolder row = rowOnTimelineOf("oli@im", id);
        row.likeButton.performClick();
        // The count on the row changes at once on the tap.
        assertEquals("1", row.likeCount.getText().toString());
        // The server is polled until it reports this fan's like.
        assertTrue(likedAtServer(id, "pia@im", true));
        // a second tap takes the like back
        row.likeButton.performClick();
        assertEquals("0", row.likeCount.getText().toString());
        assertTrue(likedAtServer(id, "pia@im", false));
    }

    @Test
    public void aLikeGivenAgainAfterADislikeIsCountedAndKept() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "abe@im").put("headline", "TGlrZSBtZSBhZ2Fpbg=="));
        int id = lastFanUpdateId();
        signIn("bea@im");
        app.dalbevia.PostFanUpdateViewHolder row = rowOnTimelineOf("abe@im", id);
        row.likeButton.performClick();
        assertTrue(likedAtServer(id, "bea@im", true));
        // A dislike comes between the two likes.
        row.dislikeButton.performClick();
        row.likeButton.performClick();
        assertEquals("1", row.likeCount.getText().toString());
        // The like given after the dislike still stands at the server.
        assertTrue(likedAtServer(id, "bea@im", true));
    }

    @Test
    public void theReportScreenOfAnotherFansPostShowsEveryReasonAtOnce() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "uma@im").put("headline", "UmVwb3J0IG1l"));
        int id = lastFanUpdateId();
        signIn("val@im");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        app.dalbevia.PostFanUpdateViewHolder row = rowOnTimelineOf("uma@im", id);
        row.menuButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_fanupdate).performClick();
        // AppDriver.next gives the ReportIssueActivity that the report item started.
        ReportIssueActivity report = AppDriver.next(ReportIssueActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView reasons = report.findViewById(R.id.reportTypeList);
        // All five reason rows are laid out at the same time in the list.
        assertEquals(5, reasons.getChildCount());
    }

    /** The row of fan update id on its author's timeline (PostFanUpdateActivity), as the signed-in fan sees it. */
    private static app.dalbevia.PostFanUpdateViewHolder rowOnTimelineOf(String author, int id) throws Exception {
        // Opens the author's timeline as seen by the fan already signed in, waits for the post to
        // load, idles the looper so rows are laid out, and returns the holder at the post's
        // position.
        Robolectric.buildActivity(PostFanUpdateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostFanUpdateActivity.class).putExtra("username", author).putExtra("user", 100)).setup();
        FanUpdateFragment.FanUpdateFragment3 timeline = PostFanUpdateActivity.fanUpdateFragment;
        await(() -> timeline.updates.stream().anyMatch(u -> u.id == id));
        shadowOf(Looper.getMainLooper()).idle();
        int position = timeline.updates.indexOf(timeline.updates.stream().filter(u -> u.id == id).findFirst().get());
        return (app.dalbevia.PostFanUpdateViewHolder) timeline.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static boolean likedAtServer(int id, String username, boolean expected) throws Exception {
        // liked starts as the opposite of expected, so the loop makes at least one read. For
        // example, with expected true, liked starts false, and a first read of true ends the loop.
        boolean liked = !expected;
        // At most 20 reads, stopping as soon as the server's "liked" flag matches.
        for (int i = 0; i < 20 && liked != expected; i++) {
            liked = send("getfanupdatebyid", new JSONObject().put("id", id).put("username", username))
                    .getJSONArray("responseData").getJSONObject(0).getBoolean("liked");
        }
        // False means 20 reads never saw the expected state.
        return liked == expected;
    }

    @Test
    public void theAdPlaceOfAShortTimelineShowsNoBlankRow() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "ray@im").put("headline", "T25seQ=="));
        signIn("ray@im");
        Robolectric.buildActivity(PostFanUpdateActivity.class).setup();
        FanUpdateFragment.FanUpdateFragment3 timeline = PostFanUpdateActivity.fanUpdateFragment;
        // The timeline of a fan with a single post still gets an entry of type "emptyAd".
        await(() -> timeline.updates.stream().anyMatch(u -> "emptyAd".equals(u.type)));
        shadowOf(Looper.getMainLooper()).idle();
        int place = timeline.updates.indexOf(timeline.updates.stream().filter(u -> "emptyAd".equals(u.type)).findFirst().get());
        timeline.recyclerView.scrollToPosition(place);
        // The looper is idled after the scroll so a holder exists for that position.
        shadowOf(Looper.getMainLooper()).idle();

        View row = timeline.recyclerView.findViewHolderForAdapterPosition(place).itemView;
        assertEquals(View.GONE, row.getVisibility());
        // The ad place is hidden and takes no height, so no blank row shows.
        assertEquals(0, row.getHeight());
    }
}
