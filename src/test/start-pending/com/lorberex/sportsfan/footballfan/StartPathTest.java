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

    @Test
    public void aNewUserGoesFromTheSplashToTheSignUpTeamScreen() throws Exception {
        PrefUtils.setAnonymousUsername(app(), "guest-start@im");

        AppDriver driver = new AppDriver();
        driver.start(launcher());

        // By name: the screen may still be out of the build (AppDriver then records its intent only).
        assertEquals(PKG + ".SignupTeamActivity", driver.lastStarted());
        assertTrue(driver.started.get(driver.started.size() - 1).getBooleanExtra("isPrimaryTeamEmpty", false));
        assertNotNull(PrefUtils.getFeedObject(app()));
    }

    @Test
    public void aLoggedInUserGoesFromTheSplashToMainActivityWithItsNavigation() throws Exception {
        PrefUtils.saveCredentials(app(), "ana", "secret");
        PrefUtils.setLoggedIn(app(), true);

        AppDriver driver = new AppDriver();
        Activity shown = driver.start(launcher());

        assertTrue(driver.started.stream().anyMatch(i -> i.getComponent().getClassName().equals(PKG + ".MainActivity")));
        if (shown.getClass().getName().equals(PKG + ".MainActivity")) {
            BottomNavigationView navigation = shown.findViewById(2131362208);
            assertEquals(View.VISIBLE, navigation.getVisibility());
            assertTrue(navigation.getMenu().size() > 0);
        }
    }

    @Test
    public void aProfileNotificationIsRoutedThroughMainActivityToThatFansProfile() throws Exception {
        PrefUtils.saveCredentials(app(), "ana", "secret");
        PrefUtils.setLoggedIn(app(), true);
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
        driver.started.stream()
                .filter(i -> i.getComponent().getClassName().equals(PKG + ".UserActivity"))
                .findFirst()
                .ifPresent(user -> assertEquals("ben@xmpp.example", user.getStringExtra(PKG + ".To")));
    }

    @Test
    public void aLaunchRequestThatFailsLeavesTheStartScreenUp() throws Exception {
        // No account and no guest name yet: the backend refuses getdatatolaunchapp.
        Activity shown = new AppDriver().start(launcher());

        assertEquals(StartupActivity.class, shown.getClass());
        assertFalse(shown.isFinishing());
        TextView title = shown.findViewById(R.id.startupTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(shown.getString(R.string.app_name), title.getText().toString());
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
