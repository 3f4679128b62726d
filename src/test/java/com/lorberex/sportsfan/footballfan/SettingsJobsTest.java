/*
 * Walks the settings sub-screens under Robolectric against StubBackend: notification choices, the
 * data usage choice, app info, and account deletion through Privacy. signedIn makes a real backend
 * account through SignInJobsTest.account and then writes the signed-in flags into PrefUtils.
 * choose answers the single-choice dialog a settings card opens. After each choice a fresh
 * activity is built to show what was stored, and the notification test also reads the backend
 * profile to see what was sent.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.feed2.PrefUtils;
import backend.StubBackend;

/** The settings sub-screens: notifications, data usage, app info, and deleting the account from Privacy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class. Accounts made by signedIn stay at the backend for the rest of
        // the run.
        StubBackend.start();
    }

    /** A fan signed up at the backend (with username@example.org, password "secret1") and signed in on the phone. */
    static Context signedIn(String username) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The account is made over the API first, so the credentials saved next match an account
        // the backend really has.
        SignInJobsTest.account(username, username + "@example.org", "secret1");
        PrefUtils.saveCredentials(app, username, "secret1");
        // Both the registered flag and the logged-in flag are set, as after a finished sign-up.
        PrefUtils.markAlreadyRegistered(app);
        PrefUtils.setLoggedIn(app, true);
        return app;
    }

    /** Taps a choice in the dialog the last tap opened and confirms it. */
    private static void choose(int position) throws Exception {
        // Waits for the dialog that the card tap opened. Because the previous call reset the
        // latest dialog, an old dialog cannot satisfy this wait.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list row at position, passing the position as its id too. The choice takes
        // effect only when the positive button is pressed.
        dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> !dialog.isShowing()); // the button's listener runs from the main looper
        // Forgets the closed dialog so the next choose waits for a newly opened one.
        ShadowDialog.reset();
    }

    @Test
    public void notificationChoicesAreSavedForTheFanAndShownOnReopening() throws Exception {
        signedIn("alertfan");
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        screen.cardsCard.performClick();
        choose(2);
        AppDriver.await(() -> "Off".equals(screen.cardsText.getText().toString()));
        screen.messageCard.performClick();
        choose(1);
        AppDriver.await(() -> "Off".equals(screen.messageText.getText().toString()));

        // A fresh activity reads the choices back. Its "Off" texts show the choices were stored,
        // not only drawn on the first screen.
        NotificationSettingActivity reopened = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        assertEquals("Off", reopened.cardsText.getText().toString());
        assertEquals("Off", reopened.messageText.getText().toString());
        // The backend holds the cards choice as "Off" but the message choice as "no", so the two
        // settings reach it in different forms.
        assertEquals("Off", SignInJobsTest.profile("alertfan").getString("cardsnotification"));
        assertEquals("no", SignInJobsTest.profile("alertfan").getString("messagenotification"));
    }

    @Test
    public void dataUsageAndAppInfoOpenFromSettingsAndTheChoiceStays() throws Exception {
        // No fan is signed in here: the data usage and app info screens are reached without an
        // account.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.settingDataUsage).performClick();
        // AppDriver.next gives the activity that the tap just started, built so its views can be
        // used.
        DataUsageActivity usage = AppDriver.next(DataUsageActivity.class);
        usage.wifiCard.performClick();
        choose(0);
        // A separate, newly built DataUsageActivity shows "Photos", so the wifi choice at position
        // 0 outlives the screen that made it.
        assertEquals("Photos", Robolectric.buildActivity(DataUsageActivity.class).setup().get().wifiStatusText.getText().toString());

        settings.findViewById(R.id.settingAppInfo).performClick();
        AppInfoActivity info = AppDriver.next(AppInfoActivity.class);
        assertEquals("FootBallFan 1.0", ((TextView) info.findViewById(R.id.appInfoVersion)).getText().toString());
    }

    @Test
    public void anAccountIsDeletedFromPrivacyAfterItsNumberIsConfirmed() throws Exception {
        // The number with its country code, as the profile's save stores it.
        PrefUtils.setMobileWithCountryCode(signedIn("gonefan"), "+12025550123");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacyDeleteAccount).performClick();
        DeleteMyAccountActivity confirm = AppDriver.next(DeleteMyAccountActivity.class);
        // The typed number lacks the "+1" country code that is stored. Deletion is expected to go
        // ahead anyway, moving on to the feedback screen.
        confirm.mobileInput.setText("2025550123");
        confirm.deleteButton.performClick();
        DeleteMyAccountFeedbackActivity feedback = AppDriver.next(DeleteMyAccountFeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.deleteReason)).setText("Season is over");
        feedback.findViewById(R.id.deleteConfirm).performClick();

        // The flow ends at StartupActivity, and only then is the backend asked whether the account
        // still exists.
        AppDriver.nextStarted(StartupActivity.class);
        assertFalse(StubBackend.hasAccount("gonefan"));
    }
}
