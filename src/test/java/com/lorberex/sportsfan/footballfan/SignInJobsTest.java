/*
 * Runs sign-up, login and the forgotten-password reset through their activities under Robolectric,
 * against StubBackend and a chat server from XmppServer. The static helpers are reused by other
 * test classes: account makes a backend account by the mailed-code flow through ApiRequest2,
 * profile reads a fan's profile back, and logIn drives MobileActivity until MainActivity starts.
 * Mailed codes are read from StubBackend.otpFor instead of a mailbox. The chat database helper and
 * the chat helper are dropped between tests, because each holds the Application of the test that
 * opened it.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import app.chatdb.ChatDbHelper;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.xmpp.SmackHelper;
import app.xmpp.XmppServer;
import backend.StubBackend;

/** Sign-up, login and the forgotten-password reset, tapped through their screens against the stand-in backend (and chat server). */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
        // Makes sure the chat server is up for the class. Only the reset test signs in to it.
        XmppServer.ensureRunning();
    }

    /**
     * FootBallFanApp starts AppLovin, whose handler becomes the JVM's default uncaught-exception handler and
     * ends the test JVM on a later test class's uncaught background exception: the default is given back.
     */
    @AfterClass
    public static void dropSdkExceptionHandler() {
        // Passing null leaves the JVM with no default handler at all.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void closeDatabase() {
        // Runs after every test, so the next test's Application gets a database helper of its own.
        dropDatabase();
    }

    /** The chat database a login opens (UserProfileCallback's coin balance) holds this test's Application: closed after it. */
    static void dropDatabase() {
        // The open helper is closed first. Then the static field is cleared, so the next
        // getInstance call builds a new helper for whichever Application asks.
        ChatDbHelper.getInstance(app()).close();
        ChatDbHelper.instance = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An account made at the backend as the sign-up screens make it (mailed code, then signup). */
    public static void account(String username, String email, String password) throws Exception {
        // One form object serves both calls. sendemailotp gets username, email and password, then
        // "otp" is added and the same fields go to signup.
        JSONObject form = new JSONObject().put("username", username).put("email", email).put("password", password);
        ApiRequest2.execute("sendemailotp", form);
        // The code is the one StubBackend issued for that email. If signup does not report
        // success, the assertion fails here rather than in a later step.
        assertTrue(ApiRequest2.execute("signup", form.put("otp", StubBackend.otpFor(email))).optBoolean("success"));
    }

    /** The backend's profile of a fan (getuserprofile). */
    static JSONObject profile(String username) throws Exception {
        // Takes the first entry of responseData. A username with no profile ends in a
        // JSONException rather than a null.
        return ApiRequest2.execute("getuserprofile", new JSONObject().put("username", username))
                .getJSONArray("responseData").getJSONObject(0);
    }

    /** The login screen: user name and password typed, then "Log in"; the main screen opens. */
    static void logIn(String username, String password) throws Exception {
        MobileActivity login = Robolectric.buildActivity(MobileActivity.class).setup().get();
        login.binding.emailInput.setText(username);
        login.binding.passwordInput.setText(password);
        login.binding.submitButton.performClick();
        // Fails unless submitting the login leads to MainActivity being started.
        AppDriver.nextStarted(MainActivity.class);
    }

    @Test
    public void aNewFanSignsUpWithThePickedTeamAndNumberAndStaysSignedInAcrossScreens() throws Exception {
        // The first screen of a new fan: the team comes back from the team list (TeamCategoryActivity).
        SignupTeamActivity team = Robolectric.buildActivity(SignupTeamActivity.class).setup().get();
        // Tapping the button starts the team list. Instead of driving that list, its result (team
        // id 53, "Celtic") is handed straight back to the team screen.
        team.chooseTeamButton.performClick();
        Intent pick = AppDriver.nextStarted(TeamCategoryActivity.class);
        shadowOf(team).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("teamid", 53).putExtra("teamname", "Celtic"));
        team.continueButton.performClick();
        // Continuing opens MainActivity even though no account exists yet.
        AppDriver.nextStarted(MainActivity.class);

        MobileActivity login = Robolectric.buildActivity(MobileActivity.class).setup().get();
        // Tapping the login screen's title opens the sign-up form.
        login.binding.titleView.performClick();
        SignupActivity form = AppDriver.next(SignupActivity.class);
        form.binding.nameInput.requestFocus();
        form.binding.nameInput.setText("teamfan");
        // The name field is focused and then left. The focus change starts the backend check of
        // the user name, and usernameValid is awaited before submitting.
        form.binding.emailInput.requestFocus(); // leaving the user name checks it at the backend
        form.binding.emailInput.setText("teamfan@example.org");
        form.binding.dateInput.setText("secret1");
        form.binding.phoneInput.setText("2025550123");
        AppDriver.await(() -> form.usernameValid);
        form.binding.submitButton.performClick();

        ActivityEmailOTP code = AppDriver.next(ActivityEmailOTP.class);
        // emailOtp fills once the code has been sent. The pin typed is the one StubBackend issued
        // for that address.
        AppDriver.await(() -> !code.emailOtp.isEmpty());
        code.binding.pinEditText.setText(StubBackend.otpFor("teamfan@example.org"));
        code.binding.button.performClick();

        // Signed up: the team screen follows; its resume rewrites the login flag from the registered flag.
        AppDriver.next(SignupTeamActivity.class);
        // The team picked before sign-up, id 53, was stored at the backend as primaryteam.
        assertEquals(53, profile("teamfan").getInt("primaryteam"));
        assertTrue(PrefUtils.isLoggedIn(app()));

        // The number went with the sign-up: the profile (reloaded from the backend) shows it, deletion takes it.
        assertEquals("2025550123", profile("teamfan").getString("mobile"));
        // The profile screen shows the number it loaded from the backend's profile.
        NewProfileActivity own = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        assertEquals("2025550123", own.binding.mobileInput.getText().toString());
        DeleteMyAccountActivity delete = Robolectric.buildActivity(DeleteMyAccountActivity.class).setup().get();
        delete.mobileInput.setText("2025550123");
        // Deleting with the same number moves on to the feedback screen, which shows that the
        // entered number matched.
        delete.deleteButton.performClick();
        AppDriver.nextStarted(DeleteMyAccountFeedbackActivity.class);
    }

    @Test
    public void aFanResetsAForgottenPasswordByCodeAndLogsInWithTheNewOneInChatToo() throws Exception {
        // A base-36 timestamp suffix makes each run's username new. The chat server keeps accounts
        // between runs, so a fixed name would already exist.
        String fan = "resetfan" + Long.toString(System.currentTimeMillis(), 36); // prosody keeps its accounts until mvn clean
        account(fan, fan + "@example.org", "first1");
        // Drops any chat helper left from earlier, so getInstance builds one for this test's
        // Application.
        PasswordJobsTest.dropChat();
        SmackHelper chat = SmackHelper.getInstance(app());
        // Logging in with the old password makes the chat account. Disconnecting afterwards means
        // the later send has to connect again.
        chat.login(fan, "first1", true); // the chat account the first connect registers
        chat.disconnect();

        MobileActivity login = Robolectric.buildActivity(MobileActivity.class).setup().get();
        // The login screen's subtitle opens the forgotten-password screen.
        login.binding.subtitleView.performClick();
        ForgotActivity forgot = AppDriver.next(ForgotActivity.class);
        forgot.binding.inputField.setText(fan + "@example.org");
        forgot.binding.submitButton.performClick();
        // Asking for the reset shows an AlertDialog. Confirming it leads to OTPActivity.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        OTPActivity otp = AppDriver.next(OTPActivity.class);
        otp.binding.pinInput.setText(StubBackend.otpFor(fan + "@example.org"));
        otp.binding.verifyButton.performClick();
        ChangePasswordActivity change = AppDriver.next(ChangePasswordActivity.class);
        change.binding.inputEditText.setText("second2");
        change.binding.submitButton.performClick();
        // Setting the new password ends on MainActivity.
        AppDriver.nextStarted(MainActivity.class);

        // Clearing the flag makes the following login run through MobileActivity as a signed-out
        // fan, using the new password.
        PrefUtils.setLoggedIn(app(), false);
        logIn(fan, "second2");
        assertTrue(PrefUtils.isAlreadyRegistered(app()));

        // the fan's chat signs in with the saved new password, and a text reaches fan1
        BlockingQueue<Message> inbox = new LinkedBlockingQueue<>(); // with any messages left for fan1 while away
        // fan1 is an account the chat server already has. Everything it receives, including
        // messages waiting from earlier, goes into inbox.
        XMPPTCPConnection fan1 = XmppServer.client("fan1", "secret", inbox);
        try {
            Message text = new Message(JidCreate.from("fan1@xmpp.example"), Message.Type.chat);
            // The stanza id includes the run's username, so messages from different runs differ.
            text.setStanzaId("back-" + fan);
            text.setBody("Back in");
            // Sent through the helper that was disconnected before the reset. It is then expected
            // to be authenticated with the password saved at login.
            chat.sendChatMessage(text, null);
            assertTrue(chat.isAuthenticated());
            // The check looks for the body among all received messages, since the inbox may also
            // hold older ones.
            BooleanSupplier received = () -> inbox.stream().anyMatch(m -> m.getBody().equals("Back in"));
            AppDriver.await(received);
            assertTrue(received.getAsBoolean());
        } finally {
            // fan1 is disconnected and the chat state dropped even when an assertion fails.
            fan1.disconnect();
            PasswordJobsTest.dropChat();
        }
    }
}
