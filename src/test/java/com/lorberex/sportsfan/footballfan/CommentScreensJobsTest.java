/*
 * Drives the news, comment, reply, post-edit and post-detail screens end to end. Each test seeds
 * its data through AppDriver.send against StubBackend, builds the activity under Robolectric with
 * the extras it reads, and acts on its views. It then waits with await until the screen's
 * background load or save has finished, and checks either the screen's own fields or the data read
 * back with another send. StubBackend is started once for the class, and a user is signed in
 * through PrefUtils before any screen that posts under that name. After each test the timeline
 * activity, if one was built, is taken down, and the ChatDbHelper singleton is closed and cleared.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static com.lorberex.sportsfan.footballfan.AppDriver.send;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import backend.StubBackend;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.PostFanUpdateActivity;

/** News, comment, reply and edit screens through the app's classes, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentScreensJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the whole class, so each test works with the ids its own send calls return
        // instead of assuming an empty backend.
        StubBackend.start();
    }

    /** The timeline screen a test brought up: its fragment hears the feed's broadcasts until the screen is taken down. */
    private ActivityController<PostFanUpdateActivity> timelineController;

    @After
    public void closeScreensAndDatabase() {
        // JUnit makes a new instance of the class for each test, so this is non-null only after
        // the timeline test has set it.
        if (timelineController != null) {
            // Walks the activity through pause, stop and destroy in lifecycle order, so its
            // fragment stops hearing the feed's broadcasts before the next test starts.
            timelineController.pause().stop().destroy();
        }
        // Closing the helper and then nulling the static instance makes the next getInstance build
        // a new helper on the next test's application; Robolectric creates a fresh application for
        // every test.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /**
     * Saves the user's credentials with a fixed password and sets the logged-in flag. The screens
     * post under the saved username, which the assertions later compare against.
     */
    private static void signIn(String username) {
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), username, "secret1");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void newsOpenedByIdShowsItsTitleAndOpensItsComments() throws Exception {
        // send returns the backend's JSON answer, and publishnews reports the new item's id under
        // "id".
        int id = send("publishnews", new JSONObject().put("title", "Derby moved to Sunday")).getInt("id");
        NewsFeedDetailActivity screen = Robolectric.buildActivity(NewsFeedDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsFeedDetailActivity.class).putExtra("id", id)).setup().get();
        // The detail screen loads the item off the main thread. Waiting until feed is set keeps
        // the title read below from seeing an empty view.
        await(() -> screen.feed != null);

        assertEquals("Derby moved to Sunday", screen.newsTitle.getText().toString());
        screen.commentsButton.performClick();
        // Robolectric records the started intent without launching it, so the test can check its
        // target class and its extras directly.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), next.getComponent().getClassName());
        // The comments screen gets the same id under the key "newsid", not "id".
        assertEquals(id, next.getIntExtra("newsid", 0));
    }

    @Test
    public void aFanCommentsOnANewsItem() throws Exception {
        int id = send("publishnews", new JSONObject().put("title", "Keeper injured")).getInt("id");
        signIn("nia@im");
        NewsCommentActivity screen = Robolectric.buildActivity(NewsCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class).putExtra("newsid", id)).setup().get();
        screen.commentInput.setText("Get well soon");
        // postComment is called directly here, while the fan-update screens below go through their
        // send button.
        screen.postComment();
        await(() -> screen.comments.size() == 1);

        assertEquals("nia@im", screen.comments.get(0).optString("username"));
        // commentCount is read as a static field on the class, not on this screen instance.
        assertEquals(1, NewsCommentActivity.commentCount);
    }

    @Test
    public void aFanCommentsOnAFanUpdateAndAnotherReplies() throws Exception {
        // The post is saved under ole@im, and savefanupdate reports the new post's id under
        // "fanupdateid".
        int id = send("savefanupdate", new JSONObject().put("username", "ole@im").put("headline", "R29hbA==")).getInt("fanupdateid");
        // pam@im writes the comment; ole@im, the post's author, writes the reply further down.
        signIn("pam@im");
        ViewCommentsActivity comments = Robolectric.buildActivity(ViewCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewCommentsActivity.class).putExtra("id", id)).setup().get();
        comments.binding.commentInput.setText("What a strike");
        comments.binding.sendButton.performClick();
        await(() -> comments.comments.size() == 1);

        // Switching the sign-in before the reply screen is built makes the reply carry ole@im,
        // which is checked at the end.
        signIn("ole@im");
        // The reply screen takes the parent comment's id as "id" and the fan update's id as "fid".
        NestedCommentsActivity replies = Robolectric.buildActivity(NestedCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NestedCommentsActivity.class)
                        .putExtra("id", comments.comments.get(0).commentId).putExtra("fid", id)).setup().get();
        replies.replyInput.setText("Thanks!");
        replies.postReply();
        await(() -> replies.comments.size() == 1);

        assertEquals("ole@im", replies.comments.get(0).username);
        assertEquals(1, replies.commentCount);
    }

    @Test
    public void theAuthorEditsTheTextOfAPostFromHisTimelineAndKeepsItsHeadline() throws Exception {
        signIn("quin@im");
        // Headline and caption go through FanUtils.encode, the form the backend keeps. The final
        // assertions therefore compare against encoded values.
        int id = send("savefanupdate", new JSONObject().put("username", "quin@im").put("headline", FanUtils.encode("Old headline"))
                .put("caption", FanUtils.encode("Old text"))).getInt("fanupdateid");
        // Kept in the field so that @After destroys this screen.
        timelineController = Robolectric.buildActivity(PostFanUpdateActivity.class).setup();
        PostFanUpdateActivity timelineScreen = timelineController.get();
        // The fragment is reached through a static field of PostFanUpdateActivity, which is read
        // after setup.
        FanUpdateFragment.FanUpdateFragment3 timeline = PostFanUpdateActivity.fanUpdateFragment;
        // Waits until the timeline's list holds this test's post, matched by id.
        await(() -> timeline.updates.stream().anyMatch(u -> u.id == id));
        // Draining the main looper lets the RecyclerView lay out its rows. Without it,
        // findViewHolderForAdapterPosition can return null for the post's row.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter position is the index of the first update whose id matches the saved post.
        int position = timeline.updates.indexOf(timeline.updates.stream().filter(u -> u.id == id).findFirst().get());
        ((app.dalbevia.PostFanUpdateViewHolder) timeline.recyclerView.findViewHolderForAdapterPosition(position)).menuButton.performClick();
        // The row's menu button opens a dialog, and the edit entry is clicked inside the most
        // recent one.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_fanupdate).performClick();

        // Building the edit screen from the intent the timeline started gives it exactly the
        // extras the timeline passed.
        EditFanUpdateActivity screen = Robolectric.buildActivity(EditFanUpdateActivity.class, shadowOf(timelineScreen).getNextStartedActivity()).setup().get();
        assertEquals("Old headline", screen.binding.titleInput.getText().toString());
        screen.binding.captionInput.setText("New text");
        screen.binding.submitButton.performClick();
        // isFinishing turns true once the screen closes itself after submitting.
        await(screen::isFinishing);

        // getfanupdatebyid answers with a responseData array. The first element's "message" is
        // itself a JSON string, so it is parsed a second time.
        JSONObject message = new JSONObject(send("getfanupdatebyid", new JSONObject().put("id", id)).getJSONArray("responseData").getJSONObject(0).getString("message"));
        // Only the caption was edited, so the stored title must still be the encoded old headline.
        assertEquals(FanUtils.encode("Old headline"), message.getString("title"));
        assertEquals(FanUtils.encode("New text"), message.getString("caption"));
    }

    @Test
    public void theAuthorAddsAPhotoFromTheGalleryToHisPostOnTheEditScreen() throws Exception {
        EditFanUpdateActivity screen = editScreenWithAPickedPhoto("una@im", "Match day", "stand.jpg");
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);

        JSONObject message = postMessage(screen.fanUpdate.id);
        // Adding a photo changes the post's type to "image".
        assertEquals("image", message.getString("type"));
        // the photo went up first: the post carries the link it is served at
        try (java.io.InputStream served = new java.net.URL(message.getString("value")).openStream()) {
            // The bytes served at the link in "value" must equal the file written in the cache
            // directory. This proves the upload carried the picked file unchanged.
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(screen.getCacheDir(), "stand.jpg").toPath()),
                    served.readAllBytes());
        }
    }

    @Test
    public void aPhotoPickedOnTheEditScreenStillGoesUpWhenTheAddSheetIsOpenedAgainAndClosed() throws Exception {
        EditFanUpdateActivity screen = editScreenWithAPickedPhoto("uli@im", "Away day", "terrace.jpg");
        // the fan opens the source sheet again and closes it without picking
        screen.binding.addMediaButton.performClick();
        // cancel closes the sheet without choosing any source.
        ShadowDialog.getLatestDialog().cancel();
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);

        assertEquals("image", postMessage(screen.fanUpdate.id).getString("type"));
    }

    /** The edit screen of a new text post of the user, with a photo picked from the gallery through its add button. */
    private static EditFanUpdateActivity editScreenWithAPickedPhoto(String username, String headline, String fileName) throws Exception {
        signIn(username);
        // The FanUpdate model is built locally to match the saved post and reaches the screen as
        // the Serializable extra "object".
        com.lorberex.sportsfan.footballfan.model.FanUpdate post = new com.lorberex.sportsfan.footballfan.model.FanUpdate();
        post.id = send("savefanupdate", new JSONObject().put("username", username).put("headline", FanUtils.encode(headline))).getInt("fanupdateid");
        post.title = FanUtils.encode(headline);
        // The caption is an empty string, so the post starts as a text post with a headline only.
        post.caption = "";
        // Granting the media permission up front lets the gallery pick go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        EditFanUpdateActivity screen = Robolectric.buildActivity(EditFanUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditFanUpdateActivity.class).putExtra("object", (java.io.Serializable) post)).setup().get();
        screen.binding.addMediaButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The picker intent is captured so that the result can be handed back against it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(screen.getCacheDir(), fileName);
        // Writes a seven-byte file into the screen's cache directory as the picked photo.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6, (byte) 0xFF, (byte) 0xD9});
        // Delivers RESULT_OK with the file's Uri, as if the gallery had returned that photo.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        return screen;
    }

    /** The message (type, title, caption, media link) of the backend's post id. */
    private static JSONObject postMessage(int id) throws Exception {
        // Same unwrapping as the edit test: the first entry of responseData holds its message as a
        // JSON string.
        return new JSONObject(send("getfanupdatebyid", new JSONObject().put("id", id)).getJSONArray("responseData").getJSONObject(0).getString("message"));
    }

    @Test
    public void aFanOpensTheLikersAndTheCommentsOfAPostFromItsDetailAndComments() throws Exception {
        int id = send("savefanupdate", new JSONObject().put("username", "rob@im").put("headline", FanUtils.encode("Derby"))).getInt("fanupdateid");
        // One like by sia@im, so the detail screen should show "1 likes".
        send("savelike", new JSONObject().put("fanupdateid", id).put("username", "sia@im"));
        signIn("tex@im");
        FanUpdateDetailActivity detail = Robolectric.buildActivity(FanUpdateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FanUpdateDetailActivity.class).putExtra("id", id)).setup().get();
        // The detail screen loads the post in the background, and fanUpdate stays null until that
        // load is done.
        await(() -> detail.fanUpdate != null);
        assertEquals("1 likes", detail.likeCountText.getText().toString());

        detail.likeCountText.performClick();
        // The likers screen is started for a result, with the post's id under "id".
        Intent likers = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ViewLikesActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals(id, likers.getIntExtra("id", 0));
        detail.commentCountText.performClick();
        // The request code is kept so it can be checked and so the result can be routed back.
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        ViewCommentsActivity comments = Robolectric.buildActivity(ViewCommentsActivity.class, open.intent).setup().get();
        comments.binding.commentInput.setText("What a derby");
        comments.binding.sendButton.performClick();
        await(() -> comments.comments.size() == 1);
        // Going back sets the comments screen's result code and intent.
        comments.onBackPressed();
        // Robolectric does not carry results between activities that were built separately, so the
        // test hands the comments screen's result to the detail screen itself.
        shadowOf(detail).receiveResult(open.intent, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());

        // The test pins 2005 as the request code the detail screen uses for its comments screen.
        assertEquals(2005, open.requestCode);
        // The comment count shown on the detail screen is updated from the returned result.
        assertEquals("1 comments", detail.commentCountText.getText().toString());
        assertEquals("tex@im", comments.comments.get(0).username);
    }
}
