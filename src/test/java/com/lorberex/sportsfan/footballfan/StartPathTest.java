package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed2.PrefUtils;
import backend.StubBackend;

/** The app's start: FootBallFanApp, the launcher StartupActivity and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private static final String PKG = "com.lorberex.sportsfan.footballfan";

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /**
     * What an earlier session of a signed-up user leaves behind: the account, the registered flag (the
     * e-mail OTP step) from which every resume sets "logged in", and that flag.
     */
    private static void signedUp(String username) {
        PrefUtils.saveCredentials(app(), username, "secret");
        PrefUtils.markAlreadyRegistered(app());
        PrefUtils.setLoggedIn(app(), true);
    }

    @Test
    public void aNewUserGoesFromTheSplashToTheSignUpTeamScreen() throws Exception {
        PrefUtils.setAnonymousUsername(app(), "guest-start@im");

        AppDriver driver = new AppDriver();
        driver.start(launcher());

        // The launch check (UpdateMaintenance, then FootBallFanApp's Profile receiver) asks a new user for a
        // primary team; it races the launch data, which opens MainActivity, as on a device.
        Intent signup = driver.started.stream()
                .filter(i -> i.getComponent().getClassName().equals(PKG + ".SignupTeamActivity"))
                .findFirst().orElseThrow(() -> new AssertionError(driver.started.toString()));
        assertTrue(signup.getBooleanExtra("isPrimaryTeamEmpty", false));
        assertNotNull(PrefUtils.getFeedObject(app()));
    }

    @Test
    public void aLoggedInUserGoesFromTheSplashToMainActivityWithItsNavigation() throws Exception {
        signedUp("ana");

        AppDriver driver = new AppDriver();
        Activity shown = driver.start(launcher());

        assertEquals(driver.started.toString(), MainActivity.class, shown.getClass());
        BottomNavigationView navigation = shown.findViewById(2131362208);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertEquals(4, navigation.getMenu().size());

        // The fixtures tab: its fragment in the nav host, its title in the header.
        navigation.setSelectedItemId(R.id.navigation_schedule);
        driver.settle();
        MainActivity main = (MainActivity) shown;
        assertEquals(R.id.navigation_schedule, main.navController.getCurrentDestination().getId());
        assertEquals("Fixtures", main.binding.header.titleView.getText().toString());
    }

    @Test
    public void aProfileNotificationIsRoutedThroughMainActivityToThatFansProfile() throws Exception {
        signedUp("ana");
        Intent notification = launcher()
                .putExtra("chattype", "event")
                .putExtra("AppScreen", "Profile")
                .putExtra("Followusername", "ben")
                .putExtra("Followtype", "fan")
                .putExtra("Source_item_id", "7");

        AppDriver driver = new AppDriver();
        driver.start(notification);

        Intent profile = driver.started.stream()
                .filter(i -> i.getComponent().getClassName().equals(PKG + ".MainActivity"))
                .findFirst().orElseThrow(AssertionError::new);
        // StartupActivity hands the notification's screen and fan on to MainActivity, which opens the profile.
        assertEquals("Profile", profile.getStringExtra("AppScreen"));
        assertEquals("ben", profile.getStringExtra("Followusername"));
        Intent user = driver.started.stream()
                .filter(i -> i.getComponent().getClassName().equals(PKG + ".UserActivity"))
                .findFirst().orElseThrow(() -> new AssertionError(driver.started.toString()));
        assertEquals("ben@xmpp.example", user.getStringExtra(PKG + ".To"));
    }

    @Test
    public void aFixtureNotificationOpensThatFixturesMatchCentre() throws Exception {
        MatchJobsTest.post("Fixtures", "{\"fixture_id\":771,\"season_id\":77,\"status\":\"NS\",\"localteam_id\":7710,\"visitorteam_id\":7711"
                + ",\"localTeam\":{\"data\":{\"name\":\"North End\"}},\"visitorTeam\":{\"data\":{\"name\":\"South Park\"}}}");
        signedUp("ana");
        Intent notification = launcher()
                .putExtra("chattype", "event")
                .putExtra("AppScreen", "Fixture")
                .putExtra("Source_item_id", "771");

        AppDriver driver = new AppDriver();
        FixtureDetailActivity[] matchCentre = new FixtureDetailActivity[1];
        driver.onShown = shown -> matchCentre[0] = shown instanceof FixtureDetailActivity ? (FixtureDetailActivity) shown : matchCentre[0];
        driver.start(notification);

        // StartupActivity loads the day's fixtures, then MainActivity opens the match centre, which titles itself from the fixture.
        assertNotNull(driver.started.toString(), matchCentre[0]);
        assertEquals(771, matchCentre[0].getIntent().getIntExtra("fixtureid", 0));
        AppDriver.await(() -> "North End Vs South Park".contentEquals(matchCentre[0].getSupportActionBar().getTitle()));
        assertEquals("North End Vs South Park", matchCentre[0].getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aLaunchRequestThatFailsLeavesTheAppOnAUsableScreen() throws Exception {
        // No account and no guest name yet: the backend refuses getdatatolaunchapp.
        AppDriver driver = new AppDriver();
        Activity shown = driver.start(launcher());

        // No main screen without launch data; the launch check still runs and asks the new user for a team.
        assertFalse(driver.started.stream().anyMatch(i -> i.getComponent().getClassName().equals(PKG + ".MainActivity")));
        assertEquals(SignupTeamActivity.class, shown.getClass());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.chooseTeamButton).getVisibility());
    }

    @Test
    public void aBackendUnderMaintenanceShowsTheMaintenanceScreenWithItsMessage() throws Exception {
        PrefUtils.setAnonymousUsername(app(), "guest-start@im");
        System.setProperty("stub.maintenance", "Back after the final whistle");
        try {
            Activity shown = new AppDriver().start(launcher());

            assertEquals(UpdateMaintenanceActivity.class, shown.getClass());
            assertEquals("Back after the final whistle", ((TextView) shown.findViewById(R.id.updateMessage)).getText().toString());
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }
}
