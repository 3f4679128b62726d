/*
 * Runs whole account flows against the StubBackend: requesting a mailed code, signing up with it,
 * signing in, resetting a forgotten password and changing it. JSON commands go through
 * ApiRequest2, the reset uses the Retrofit ApiService, and sign-in runs SignInTask, whose result
 * is checked through the session flag and the latest toast. Each step relies on the previous one,
 * so the order inside each test matters.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.lorberex.sportsfan.footballfan.api.model.ForgotPassword;
import com.lorberex.sportsfan.footballfan.api.model.OTPVerify;

import api.ApiClient;
import api.ApiService;
import app.feed2.UserSession;
import backend.StubBackend;

/** Account jobs against the stand-in backend: sign up with the mailed code, then log in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /**
     * Reuses ApiRequest2Test's Recorder to wait for the answer; if the command ends in onError the
     * response is null and the caller's optBoolean throws.
     */
    private static JSONObject send(String command, JSONObject request) throws Exception {
        ApiRequest2Test.Recorder r = new ApiRequest2Test.Recorder();
        new ApiRequest2(r, command, request);
        return r.await().response;
    }

    /**
     * SignInTask gives the test no callback, so this simply runs the main looper for a fixed 100
     * rounds of 20 ms (about 2 seconds) to let it finish.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void signUpNeedsTheMailedCodeThenLogInRefusesAWrongPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject form = new JSONObject().put("username", "newfan").put("email", "NewFan@example.org")
                .put("password", "secret1");
        assertTrue(send("sendemailotp", form).optBoolean("success"));
        // A copy of the form carries the wrong code, so the original form stays free of an otp
        // until the real one is added.
        assertFalse(send("signup", new JSONObject(form.toString()).put("otp", "000000x")).optBoolean("success"));
        // The address was sent in mixed case but the code is looked up in lower case, so the
        // backend keys codes on the lowercased address.
        form.put("otp", StubBackend.otpFor("newfan@example.org"));
        assertTrue(send("signup", form).optBoolean("success"));
        assertTrue(StubBackend.hasAccount("newfan"));

        new SignInTask(null, context, "newfan@example.org", "wrong-one").execute();
        idle();
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        // A refused sign-in must both show the error toast and leave the session signed out.
        assertFalse(UserSession.isLogin(context));

        new SignInTask(null, context, "newfan", "secret1").execute();
        idle();
        assertTrue(UserSession.isLogin(context));
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCodeThenChanged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject form = new JSONObject().put("username", "lostfan").put("email", "lost@example.org").put("password", "first1");
        send("sendemailotp", form);
        assertTrue(send("signup", form.put("otp", StubBackend.otpFor("lost@example.org"))).optBoolean("success"));

        ApiService api = ApiClient.createFfapiClient().create(ApiService.class);
        // An address with no account gets success false, not a code.
        assertFalse(api.forgotPassword("forgotpassword", "nobody@example.org", "YOUR_API_KEY").execute().body().getSuccess());
        ForgotPassword sent = api.forgotPassword("forgotpassword", "lost@example.org", "YOUR_API_KEY").execute().body();
        // The code in the reply matches the one StubBackend holds for that address.
        assertEquals(StubBackend.otpFor("lost@example.org"), String.valueOf(sent.getOtp()));
        OTPVerify verified = api.verifyOtp("verifyotp", "lost@example.org", "YOUR_API_KEY").execute().body();
        assertTrue(verified.getSuccess());

        // Signing in with the password handed back by verifyotp proves the reset took effect.
        new SignInTask(null, context, "lostfan", verified.getPassword()).execute();
        idle();
        assertTrue(UserSession.isLogin(context));
        JSONObject change = new JSONObject().put("username", "lostfan").put("password", "short");
        // The first new password is refused and the second accepted, so the backend checks the new
        // password before storing it.
        assertFalse(send("changepassword", change).optBoolean("success"));
        assertTrue(send("changepassword", change.put("password", "second2")).optBoolean("success"));
        // Clearing the flag first means the final isLogin can only be true if the sign-in with the
        // changed password worked.
        UserSession.setLogin(context, false);
        new SignInTask(null, context, "lostfan", "second2").execute();
        idle();
        assertTrue(UserSession.isLogin(context));
    }
}
