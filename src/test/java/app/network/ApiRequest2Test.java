/*
 * Checks that ApiRequest2 posts a command and delivers the answer to its callback on the main
 * thread, whether that is an answer or an error. Recorder keeps whatever arrives and notes the
 * looper it ran on, and its await loop drives the main looper until a callback has fired.
 * AccountJobsTest and HubCommandsTest reuse Recorder for their own commands.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

/** ApiRequest2 against the stand-in backend, reached through the hosts and trust store settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequest2Test {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /** Records the answer and the thread it arrived on. */
    static final class Recorder implements ApiRequest2.ApiCallback {
        JSONObject response;
        Throwable error;
        /**
         * Set by whichever callback runs, so a non-null looper is the signal that an answer
         * arrived.
         */
        Looper looper;

        @Override
        public void onSuccess(JSONObject response) {
            this.response = response;
            // Recording the current looper lets the test prove the callback was delivered on the
            // main thread and not on the network thread.
            looper = Looper.myLooper();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            looper = Looper.myLooper();
        }

        /**
         * Polls every 20 ms for up to 500 rounds (about 10 seconds), idling the main looper so the
         * posted callback can run; it returns even on timeout, leaving both fields null.
         */
        Recorder await() throws InterruptedException {
            for (int i = 0; i < 500 && looper == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Test
    public void commandIsPostedAndItsAnswerReachesOnSuccessOnTheMainThread() throws Exception {
        JSONObject follow = new JSONObject().put("username", "ana@im").put("followusername", "ben@im").put("type", "fan");
        Recorder recorder = new Recorder();
        new ApiRequest2(recorder, "savefollowers", follow);
        recorder.await();

        assertNull(recorder.error);
        // Being the main looper shows ApiRequest2 hands the answer back to the main thread.
        assertSame(Looper.getMainLooper(), recorder.looper);
        assertTrue(recorder.response.optBoolean("success"));
        // The follow state comes as the first element of responseData; one follower and followed
        // true show the follow was saved.
        JSONObject state = recorder.response.optJSONArray("responseData").optJSONObject(0);
        assertTrue(state.optBoolean("followed"));
        assertEquals(1, state.optInt("followers"));
    }

    @Test
    public void anErrorAnswerReachesOnError() throws Exception {
        Recorder recorder = new Recorder();
        // An unknown command must end in onError, never in onSuccess.
        new ApiRequest2(recorder, "nosuchcommand", new JSONObject());
        recorder.await();

        assertNull(recorder.response);
        assertNotNull(recorder.error);
        assertSame(Looper.getMainLooper(), recorder.looper);
    }
}
