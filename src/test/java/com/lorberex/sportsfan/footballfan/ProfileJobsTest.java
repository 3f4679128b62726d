/*
 * Exercises the signed-in fan's own profile screen against the stub backend. Each scenario builds
 * the screen and waits through AppDriver.await until the asynchronous load fills a field. It then
 * clicks through the form or the counts and checks which screen AppDriver reports as started next.
 * Saved values are checked by reopening the screen with the local copies cleared, or by reading
 * the backend's stored profile, so they prove the save reached the server.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.PopupMenu;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import app.callbacks.EmailOtpDialog;
import app.feed2.PrefUtils;
import backend.StubBackend;

/** The own profile (NewProfileActivity): edit from its menu, save (ProfileSaveCallback), e-mail change verified by a code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Only the backend is needed; no chat server is started for this class.
        StubBackend.start();
    }

    /** A signed-in fan's profile, loaded from the backend, with its form opened from the menu's "edit". */
    private static NewProfileActivity editProfile(String username) throws Exception {
        SettingsJobsTest.signedIn(username);
        // The e-mail is expected as the username at example.org; the wait below ends once the
        // field shows it, meaning the load has finished.
        String email = username + "@example.org";
        NewProfileActivity screen = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        // The profile loads off the main thread, so the menu is opened only after the e-mail field
        // matches.
        AppDriver.await(() -> email.equals(screen.binding.emailInput.getText().toString()));
        screen.binding.headerMenuImage.performClick();
        // The header click shows a popup menu, and Robolectric keeps the last one shown; the edit
        // item is chosen by invoking the menu's listener with it, as a tap would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit_profile_button));
        return screen;
    }

    @Test
    public void aFanEditsNameAndBioAndSeesThemAfterReopening() throws Exception {
        NewProfileActivity screen = editProfile("biofan");
        screen.binding.nameInput.setText("Celtic Sam");
        screen.binding.bioInput.setText("Hoops since 1998");
        screen.binding.saveButton.performClick();
        // Saving ends by starting the main screen, which the test takes as the save having
        // completed.
        AppDriver.nextStarted(MainActivity.class);

        // Reopened where nothing is stored on the phone (as after signing in elsewhere): the backend's values show.
        PrefUtils.setNickname(RuntimeEnvironment.getApplication(), null);
        PrefUtils.setBio(RuntimeEnvironment.getApplication(), null);
        NewProfileActivity reopened = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        // The backend answer arrives asynchronously, so the name is read only after the bio has
        // been filled.
        AppDriver.await(() -> reopened.binding.bioInput.getText().length() > 0);
        assertEquals("Celtic Sam", reopened.binding.nameInput.getText().toString());
        assertEquals("Hoops since 1998", reopened.binding.bioInput.getText().toString());
    }

    @Test
    public void aChangedEmailIsSavedOnceTheMailedCodeIsEntered() throws Exception {
        NewProfileActivity screen = editProfile("mailfan");
        screen.binding.emailInput.setText("newmail@example.org");
        screen.binding.saveButton.performClick();
        // The verification dialog appears after a backend round trip, so the test waits for the
        // fragment tagged "emailotp".
        AppDriver.await(() -> screen.getSupportFragmentManager().findFragmentByTag("emailotp") != null);
        EmailOtpDialog dialog = (EmailOtpDialog) screen.getSupportFragmentManager().findFragmentByTag("emailotp");
        AppDriver.await(() -> dialog.otp != null);
        // The first code is kept so the test can detect that resend really replaced it.
        String first = dialog.otp;

        dialog.resendView.performClick();
        AppDriver.await(() -> !first.equals(dialog.otp));
        // The code entered is the one the backend holds for the new address after the resend.
        dialog.pinEditText.setText(StubBackend.otpFor("newmail@example.org"));
        dialog.submitButton.performClick();

        AppDriver.nextStarted(MainActivity.class);
        // Reading the profile from the backend shows the new address was stored there, not only in
        // the form.
        assertEquals("newmail@example.org", SignInJobsTest.profile("mailfan").getString("email"));
    }

    @Test
    public void theCountsOpenTheirListsOnceNotEmptyAndTheTeamOpensTheTeamScreen() throws Exception {
        // countfan follows idolfan, so countfan's following count becomes 1 and its follower count
        // stays 0.
        AppDriver.send("savefollowers", new JSONObject().put("username", "countfan").put("followusername", "idolfan"));
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "countfan", "secret1");
        NewProfileActivity screen = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        // The counts arrive from the backend asynchronously, so the layouts are clicked only after
        // the following count shows 1.
        AppDriver.await(() -> "1".equals(screen.binding.followingCountText.getText().toString()));
        screen.binding.followerLayout.performClick(); // nobody follows countfan yet: nothing opens
        screen.binding.followingLayout.performClick();
        // The follower click started nothing, so the next started screen must come from the
        // following click.
        AppDriver.nextStarted(FollowingListActivity.class);

        AppDriver.send("savefollowers", new JSONObject().put("username", "idolfan").put("followusername", "countfan"));
        // The task reloads the profile; idolfan now follows back, so the follower count must
        // become 1.
        new NewProfileActivity.RefreshProfileTask().execute();
        AppDriver.await(() -> "1".equals(screen.binding.followerCountText.getText().toString()));
        screen.binding.followerLayout.performClick();
        AppDriver.nextStarted(FollowerListActivity.class);
        screen.binding.teamLogoImage.performClick();
        AppDriver.nextStarted(TeamActivity.class);
    }
}
