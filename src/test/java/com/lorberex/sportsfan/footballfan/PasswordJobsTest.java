/*
 * Drives the change-password screen against the stub backend and the local chat server. Each test
 * signs up an account, opens the screen with that user's credentials stored, types the old and new
 * password and presses save. It then checks the toast, whether the screen finishes, and which
 * password the backend now accepts through a real log-in. The chat helper is a process-wide
 * singleton, so it is torn down and rebuilt around every test.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.feed2.PrefUtils;
import app.xmpp.SmackHelper;
import app.xmpp.XmppServer;
import backend.StubBackend;

/** Change password from the profile settings (SettingChangePasswordActivity, ClickHandler kind 9): chat and backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Both servers start once for the whole class; the per-test hooks only reset state on
        // them.
        StubBackend.start();
        XmppServer.ensureRunning();
    }

    @Before
    public void chatHelperOfThisApplication() throws Exception {
        // The old singleton is dropped first so that getInstance builds a new helper bound to this
        // test's application rather than returning the earlier one.
        dropChat();
        SmackHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetChat() throws Exception {
        dropChat();
        SignInJobsTest.dropDatabase();
        XmppServer.ensureRunning(); // the test accounts (fan1..fan3, "secret") written again
    }

    /** The chat helper an earlier test left (it holds that test's Application and connection). */
    static void dropChat() throws Exception {
        // Reads the private singleton field by reflection; get and set take null because the field
        // is static.
        java.lang.reflect.Field smack = SmackHelper.class.getDeclaredField("instance");
        smack.setAccessible(true);
        SmackHelper helper = (SmackHelper) smack.get(null);
        if (helper != null) {
            // Only a helper that exists is disconnected; before the first test the field is still
            // null.
            helper.disconnect();
        }
        // Clearing the field makes the next getInstance create a fresh helper.
        smack.set(null, null);
    }

    private static SettingChangePasswordActivity change(String username, String oldPassword, String newPassword) {
        Context app = RuntimeEnvironment.getApplication();
        // The stored password is always "secret", whatever oldPassword is, so a mismatch in the
        // tests below comes from the typed field, not from the stored one.
        PrefUtils.saveCredentials(app, username, "secret");
        PrefUtils.markAlreadyRegistered(app);
        // setup() takes the activity through create, start and resume, so the input fields exist
        // before text is typed into them.
        SettingChangePasswordActivity screen = Robolectric.buildActivity(SettingChangePasswordActivity.class).setup().get();
        screen.oldPasswordInput.setText(oldPassword);
        screen.newPasswordInput.setText(newPassword);
        screen.findViewById(R.id.savePasswordButton).performClick();
        return screen;
    }

    @Test
    public void aFanChangesThePasswordInSettingsAndLogsInWithIt() throws Exception {
        SignInJobsTest.account("fan3", "fan3@example.org", "secret");

        SettingChangePasswordActivity screen = change("fan3", "secret", "secret3");

        assertEquals(screen.getString(R.string.password_changed_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Logging in with the new password shows the change reached the backend, not only the
        // screen.
        SignInJobsTest.logIn("fan3", "secret3");
    }

    @Test
    public void aWrongOldPasswordOrARefusedChangeLeavesThePassword() throws Exception {
        SignInJobsTest.account("forgetfulfan", "forgetfulfan@example.org", "secret");

        // "secret0" differs from the account's "secret", so the screen must refuse before any
        // change is made.
        SettingChangePasswordActivity screen = change("forgetfulfan", "secret0", "secret4");

        assertEquals(screen.getString(R.string.error_invalid_otp), screen.oldPasswordLayout.getError().toString());
        assertFalse(screen.isFinishing());
        // a new password the backend refuses (too short): the fan is told, and the old one stays
        screen = change("forgetfulfan", "secret", "abc");
        assertEquals(screen.getString(R.string.password_not_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The old password still logs in, so neither attempt changed it.
        SignInJobsTest.logIn("forgetfulfan", "secret");
    }
}
