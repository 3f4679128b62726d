package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import backend.StubBackend;

/** News, comment, reply and edit screens through the app's classes, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentScreensJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    private static void signIn(String username) {
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), username, "secret1");
        PrefUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
    }

    private static JSONObject send(String cmd, JSONObject data) throws Exception {
        final JSONObject[] answer = {null};
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                answer[0] = response;
            }

            @Override
            public void onError(Throwable t) {
                answer[0] = new JSONObject();
            }
        }, cmd, data);
        await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void newsOpenedByIdShowsItsTitleAndOpensItsComments() throws Exception {
        int id = send("publishnews", new JSONObject().put("title", "Derby moved to Sunday")).getInt("id");
        NewsFeedDetailActivity screen = Robolectric.buildActivity(NewsFeedDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsFeedDetailActivity.class).putExtra("id", id)).setup().get();
        await(() -> screen.feed != null);

        assertEquals("Derby moved to Sunday", screen.newsTitle.getText().toString());
        screen.commentsButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("newsid", 0));
    }

    @Test
    public void aFanCommentsOnANewsItem() throws Exception {
        int id = send("publishnews", new JSONObject().put("title", "Keeper injured")).getInt("id");
        signIn("nia@im");
        NewsCommentActivity screen = Robolectric.buildActivity(NewsCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class).putExtra("newsid", id)).setup().get();
        screen.commentInput.setText("Get well soon");
        screen.postComment();
        await(() -> screen.comments.size() == 1);

        assertEquals("nia@im", screen.comments.get(0).optString("username"));
        assertEquals(1, NewsCommentActivity.commentCount);
    }

    @Test
    public void aFanCommentsOnAFanUpdateAndAnotherReplies() throws Exception {
        int id = send("savefanupdate", new JSONObject().put("username", "ole@im").put("headline", "R29hbA==")).getInt("fanupdateid");
        signIn("pam@im");
        ViewCommentsActivity comments = Robolectric.buildActivity(ViewCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewCommentsActivity.class).putExtra("id", id)).setup().get();
        comments.binding.commentInput.setText("What a strike");
        comments.binding.sendButton.performClick();
        await(() -> comments.comments.size() == 1);

        signIn("ole@im");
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
    public void theAuthorEditsTheHeadlineOfAFanUpdate() throws Exception {
        signIn("quin@im");
        int id = send("savefanupdate", new JSONObject().put("username", "quin@im").put("headline", "T2xk")).getInt("fanupdateid");
        com.lorberex.sportsfan.footballfan.model.FanUpdate update = new com.lorberex.sportsfan.footballfan.model.FanUpdate();
        update.id = id;
        update.title = "T2xk";
        update.caption = "";
        EditFanUpdateActivity screen = Robolectric.buildActivity(EditFanUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditFanUpdateActivity.class).putExtra("object", (java.io.Serializable) update)).setup().get();
        screen.binding.titleInput.setText("New headline");
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);

        JSONObject stored = send("getfanupdatebyid", new JSONObject().put("id", id)).getJSONArray("responseData").getJSONObject(0);
        assertEquals(app.feed2.FanUtils.encode("New headline"), new JSONObject(stored.getString("message")).getString("title"));
    }
}
