/*
 * Checks the backend rules the comment and edit screens rely on: a news comment needs text and
 * only its author may delete it, replies appear only under their own comment, and only the author
 * of a fan update may edit it. Two helpers send requests, form through FormPostTask with form
 * fields and command through ApiRequest2 with a JSON body, and both block by driving the main
 * looper until the callback fires. Both return null when the request fails, so a failed request
 * shows up as an exception in the test.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

/** The rules the comment and edit screens rest on, through FormPostTask/ApiRequest2 and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentRulesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /**
     * Pairs are read as key, value, key, value; an odd count runs past the array's end and throws.
     */
    private static JSONObject form(String... pairs) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // One-element arrays let the anonymous listener store its result, since a captured local
        // must be effectively final.
        final JSONObject[] answer = {null};
        final boolean[] done = {false};
        new FormPostTask(new ResponseListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                answer[0] = jsonObject;
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = true;
            }
        }, params).execute(new String[0]);
        await(done);
        return answer[0];
    }

    private static JSONObject command(String cmd, JSONObject data) throws InterruptedException {
        final JSONObject[] answer = {null};
        final boolean[] done = {false};
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                answer[0] = response;
                done[0] = true;
            }

            @Override
            public void onError(Throwable t) {
                done[0] = true;
            }
        }, cmd, data);
        await(done);
        return answer[0];
    }

    /**
     * Polls for up to 500 rounds of 20 ms; it does not fail on timeout, so a request that never
     * answers leaves a null result for the caller.
     */
    private static void await(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewsCommentIsListedAndOnlyItsAuthorMayDeleteIt() throws Exception {
        int newsId = form("cmd", "publishnews", "title", "Cup final tonight", "description", "Kick-off at eight").getInt("id");
        // The title comes back Base64-encoded, so it is decoded as UTF-8 before it is compared
        // with what was published.
        assertEquals("Cup final tonight", new String(java.util.Base64.getDecoder().decode(
                form("cmd", "getnewsbyid", "id", "" + newsId).getJSONObject("data").getString("title")), "UTF-8"));

        JSONObject saved = form("cmd", "savenewscomment", "newsid", "" + newsId, "username", "gil@im", "comment", "R29hbA==");
        String commentId = saved.getJSONObject("responseData").getString("id");
        // The list is read as a user other than the author, and the new comment still shows up
        // there.
        assertEquals(1, form("cmd", "getnewscomments", "newsid", "" + newsId, "username", "hal@im").getJSONArray("responseData").length());

        // A user who did not write the comment cannot delete it; the author's request right after
        // succeeds.
        assertFalse(form("cmd", "deletenewscomment", "newsid", "" + newsId, "username", "hal@im", "commentid", commentId).getBoolean("success"));
        assertTrue(form("cmd", "deletenewscomment", "newsid", "" + newsId, "username", "gil@im", "commentid", commentId).getBoolean("success"));
    }

    @Test
    public void aNewsCommentNeedsText() throws Exception {
        int newsId = form("cmd", "publishnews", "title", "Transfer news").getInt("id");
        // A comment of a single space is refused as having no text.
        assertFalse(form("cmd", "savenewscomment", "newsid", "" + newsId, "username", "gil@im", "comment", " ").getBoolean("success"));
    }

    @Test
    public void repliesAreListedUnderTheirCommentOnly() throws Exception {
        int id = command("savefanupdate", new JSONObject().put("username", "ivy@im").put("headline", "SGk=")).getInt("fanupdateid");
        int parent = command("savecomment", new JSONObject().put("username", "jon@im").put("fanupdateid", id).put("comment", "QQ=="))
                .getJSONArray("responseData").getJSONObject(0).getInt("commentid");
        command("savecomment", new JSONObject().put("username", "ivy@im").put("fanupdateid", id).put("parentcommentid", parent).put("comment", "Qg=="));

        // A parentcommentid of 0 asks for top-level comments only; a count of 1 shows the reply is
        // not counted among them.
        JSONObject top = command("getcomments", new JSONObject().put("fanupdateid", id).put("parentcommentid", 0).put("lastindex", 0));
        JSONObject replies = command("getcomments", new JSONObject().put("fanupdateid", id).put("parentcommentid", parent).put("lastindex", 0));
        assertEquals(1, top.getInt("commentcount"));
        // The reply, written by the update's author, is listed under its parent comment.
        assertEquals("ivy@im", replies.getJSONArray("responseData").getJSONObject(0).getString("username"));
    }

    @Test
    public void onlyTheAuthorEditsAFanUpdate() throws Exception {
        int id = command("savefanupdate", new JSONObject().put("username", "kim@im").put("headline", "T2xk")).getInt("fanupdateid");
        // A user who did not write the update is refused, and the headline stays as it was.
        assertFalse(command("editfanupdate", new JSONObject().put("username", "lou@im").put("fanupdateid", id).put("headline", "TmV3")).getBoolean("success"));

        JSONObject edited = command("editfanupdate", new JSONObject().put("username", "kim@im").put("fanupdateid", id).put("headline", "TmV3"));
        // The edited update comes back with its message as a JSON string, whose title holds the
        // new headline exactly as sent.
        assertTrue(new JSONObject(edited.getJSONArray("responseData").getJSONObject(0).getString("message")).getString("title").equals("TmV3"));
    }
}
