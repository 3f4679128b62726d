/*
 * Launches the app under Robolectric against a local backend stub and follows each start path
 * through StartupActivity to the screens it opens. The paths begin from the launcher intent, a
 * push, a notification or a browsable link. Tests check AppDriver's started intents, its current
 * or shown activity, and FootBallFanApp.fanUpdates, the shared list behind the Home timeline.
 * Backend outages and maintenance are switched on through the stub.unavailable and
 * stub.maintenance system properties, which each test that sets them clears in a finally block.
 * After each test the screens are closed and the ChatDbHelper singleton is closed and dropped;
 * after the class, the default uncaught-exception handler is reset.
 */
package com.lorberex.sportsfan.footballfan;

import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static com.lorberex.sportsfan.footballfan.AppDriver.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chatdb.ChatDbHelper;
import app.feed2.PrefUtils;
import backend.StubBackend;
import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

/** The app's start: FootBallFanApp, the launcher StartupActivity and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Package prefix used to match started intents by their component class name.
     */
    private static final String PKG = "com.lorberex.sportsfan.footballfan";

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    @After
    public void closeScreens() {
        // Closing the screens and dropping the database singleton gives the next test a fresh
        // database helper for its application.
        AppDriver.closeAll();
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /**
     * FootBallFanApp starts AppLovin, whose handler becomes the JVM's default uncaught-exception handler and
     * ends the test JVM on a later test class's uncaught background exception: the default is given back.
     */
    @AfterClass
    public static void dropSdkExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent launcher() {
        // The launcher intent is resolved through the package manager, so these tests start from
        // the launch entry the app declares.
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
        AppDriver driver = new AppDriver();
        // No credentials are saved, so the launch takes the new-user path.
        driver.start(launcher());

        // The launch check (UpdateMaintenance, then FootBallFanApp's Profile receiver) asks a new user for a
        // primary team; it races the launch data, which opens MainActivity, as on a device.
        Intent signup = driver.started.stream()
                .filter(i -> i.getComponent().getClassName().equals(PKG + ".SignupTeamActivity"))
                .findFirst().orElseThrow(() -> new AssertionError(driver.started.toString()));
        // The sign-up screen is told the primary team is empty, and the launch data is still
        // cached as the feed object.
        assertTrue(signup.getBooleanExtra("isPrimaryTeamEmpty", false));
        assertNotNull(PrefUtils.getFeedObject(app()));
    }

    private static long onHome(int fanUpdateId) {
        // Counts matches rather than testing for presence, so a post added twice gives 2 and fails
        // the once-only checks.
        return FootBallFanApp.fanUpdates.stream().filter(u -> u.id == fanUpdateId).count();
    }

    @Test
    public void aReturningFanSeesNewPostsOnceWithTheirHeadlinesAndControls() throws Exception {
        signedUp("rae@im");
        new AppDriver().start(launcher());
        // his own post, from the composer: the open Home timeline loads it again
        NewFanUpdateActivity composer = org.robolectric.Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        composer.binding.titleInput.setText("Matchday");
        composer.binding.captionInput.setText("Off to the ground");
        composer.binding.submitButton.performClick();
        await(composer::isFinishing);
        // Takes the id of the last post the backend stored, which is the composer's own post.
        int own = StubBackend.fanUpdates().get(StubBackend.fanUpdates().size() - 1).get("id").getAsInt();
        await(() -> onHome(own) == 1);
        assertEquals(1, onHome(own));

        // another fan's post: seen when he opens the app again (the feed is cached now)
        int other = send("savefanupdate", new JSONObject().put("username", "sam@im").put("headline", "QXdheSBkYXk=")).getInt("fanupdateid");
        // A second driver runs the launcher again in the same process, as reopening the app would.
        AppDriver reopened = new AppDriver();
        reopened.start(launcher());
        await(() -> onHome(other) == 1);

        // The fan's own post must still appear exactly once, so reopening does not duplicate posts
        // already on Home.
        assertEquals(1, onHome(own));
        assertEquals(1, onHome(other));
        // The reopen must start MainActivity exactly once.
        assertEquals(1, reopened.started.stream().filter(i -> i.getComponent().getClassName().equals(PKG + ".MainActivity")).count());
        // The list is reached through the static timelineAdapter's host fragment.
        RecyclerView list = HomeTimelineFragment.timelineAdapter.host.binding.recyclerView;
        FanUpdate post = FootBallFanApp.fanUpdates.stream().filter(u -> u.id == own).findFirst().get();
        // Scrolling to the post's index and idling the looper lays out that row, so it can be
        // looked up by adapter position.
        list.scrollToPosition(FootBallFanApp.fanUpdates.indexOf(post));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(FootBallFanApp.fanUpdates.indexOf(post)).itemView;
        assertEquals("Matchday", ((TextView) row.findViewById(R.id.timeline_headline)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeline_like_button).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeline_comment_button).getVisibility());
        row.findViewById(R.id.timeline_like_button).performClick();
        // The like must reach the backend, and the fresh post's local like count goes from 0 to 1.
        assertTrue(FeedJobsTest.likedAtServer(own, "rae@im", true));
        assertEquals(1, post.likeCount);
    }

    /** The timeline adapter reads the shared list on the main thread: a reload changes it only there. */
    @Test
    public void aReloadedFeedReachesTheHomeListOnTheMainThread() throws Exception {
        // A single cached story with id 7 is the whole feed the loader reads.
        PrefUtils.setFeedObject(app(), "[{\"id\":7,\"itemType\":\"fanstory\",\"message\":\"{\\\"type\\\":\\\"image\\\"}\"}]");
        FootBallFanApp.fanUpdates.clear();
        // Each AsyncTask runs on a new thread that is joined before execute returns, so the
        // background work finishes off the main thread before the checks run.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(load -> {
            Thread worker = new Thread(load);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The test relies on construction alone to start the load; with the executor above, the
        // load has finished when the constructor returns.
        new app.feed2.FeedLoader(app(), null);
        // The background work is done but the list is still empty, because the result must be
        // posted to the main thread rather than written from the worker.
        assertEquals(0, FootBallFanApp.fanUpdates.size());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Running the queued main-looper work applies the reload, which adds post 7 once.
        assertEquals(1, onHome(7));
    }

    /** The same for the launch data loaded again after a fan is blocked. */
    @Test
    public void launchDataLoadedAgainReachesTheHomeListOnTheMainThread() throws Exception {
        int post = send("savefanupdate", new JSONObject().put("username", "yan@im").put("headline", "SGk=")).getInt("fanupdateid");
        // The activity is passed as both arguments of ProfileSync.
        BlockFanStoryContactActivity screen = org.robolectric.Robolectric.buildActivity(BlockFanStoryContactActivity.class).setup().get();
        java.util.List<Runnable> loads = new java.util.ArrayList<>();
        // Submitted tasks are collected instead of run, so the test can run the first one on its
        // own thread at a chosen moment.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(loads::add);
        FootBallFanApp.fanUpdates.clear();
        new app.feed2.ProfileSync(screen, screen);
        // Waits until at least one task has been submitted.
        await(() -> !loads.isEmpty());
        Thread worker = new Thread(loads.get(0));
        worker.start();
        worker.join();
        // After the worker ends the post is still absent, which shows the update waits for the
        // main looper.
        assertEquals(0, onHome(post));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, onHome(post));
    }

    /** A content group of a fan story and then a news item: the splash's launch data gives each child its own text. */
    @Test
    public void aContentGroupsNewsItemTakesNoTextFromTheFanStoryBeforeIt() throws Exception {
        // The story has a caption and the news item has none, and the group lists the story first
        // and the news item second.
        int story = send("savefanupdate", new JSONObject().put("username", "ida@im").put("headline", "Q3VwIHJ1bg==").put("caption", "V2hhdCBhIGdvYWw=")).getInt("fanupdateid");
        int news = send("publishnews", new JSONObject().put("title", "Keeper signs").put("urls", "https://news.example/keeper.jpg")).getInt("id");
        // putContentGroup returns the group's id, which the finally block uses to remove the group
        // so later tests don't see it.
        int group = StubBackend.putContentGroup("trending", "fanstory:" + story, "news:" + news);
        ActivityController<StartupActivity> splash = Robolectric.buildActivity(StartupActivity.class, launcher());
        try {
            splash.setup();
            // Waits for the splash's launch data to put a content group on Home.
            await(() -> FootBallFanApp.fanUpdates.stream().anyMatch(u -> "contentGroup".equals(u.label)));
            FanUpdate shown = FootBallFanApp.fanUpdates.stream().filter(u -> "contentGroup".equals(u.label)).findFirst().get();

            assertEquals(2, shown.children.size());
            assertEquals("V2hhdCBhIGdvYWw=", shown.children.get(0).caption);
            assertEquals("https://news.example/keeper.jpg", shown.children.get(1).thumbLink);
            // The news child's caption is empty instead of the story's caption before it, so each
            // child is read on its own.
            assertEquals("", shown.children.get(1).caption);
        } finally {
            StubBackend.removeContentGroup(group);
            // The splash is torn down in finally, so a failed check leaves no running activity.
            splash.pause().stop().destroy();
        }
    }

    @Test
    public void aFanFollowsANamedSuggestionFromTheHomeTab() throws Exception {
        send("savefanupdate", new JSONObject().put("username", "tia@im").put("headline", "SGk="));
        signedUp("uma@im");
        AppDriver driver = new AppDriver();
        driver.start(launcher());
        driver.current.findViewById(R.id.timeline_follow_similar).performClick();
        // After settle, driver.current must be the suggestions screen, as the cast below requires.
        driver.settle();

        FollowSimillerPeople_Activity suggestions = (FollowSimillerPeople_Activity) driver.current;
        // The first suggestion's username is kept, so the test can follow it and check the follow
        // afterwards.
        String name = suggestions.adapter.users.get(0).username;
        View row = suggestions.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        String shown = ((TextView) row.findViewById(R.id.suggestion_message_text)).getText().toString();
        // The row shows the suggestion's display name, which must not be empty.
        assertEquals(suggestions.adapter.users.get(0).name, shown);
        assertFalse(shown.isEmpty());
        // Tapping the name follows the fan, and the followed suggestion then leaves the adapter's
        // list.
        row.findViewById(R.id.suggestion_name_text).performClick();
        await(() -> suggestions.adapter.users.stream().noneMatch(f -> name.equals(f.username)));

        assertTrue(suggestions.adapter.users.stream().noneMatch(f -> name.equals(f.username)));
        // The followers that fan has at the backend must now include the signed-in user, checked
        // as a quoted name in the JSON text.
        assertTrue(send("getfollowers", new JSONObject().put("username", name)).getJSONArray("responseData").toString().contains("\"uma@im\""));
    }

    @Test
    public void aFanReadsWhoFollowedHimAndLikedHisPostInHisNotifications() throws Exception {
        int post = send("savefanupdate", new JSONObject().put("username", "vic@im").put("headline", "R29hbA==")).getInt("fanupdateid");
        // Another fan follows the poster and then likes the post, which gives two notifications.
        send("savefollowers", new JSONObject().put("username", "wes@im").put("followusername", "vic@im"));
        send("savelike", new JSONObject().put("username", "wes@im").put("fanupdateid", post));
        signedUp("vic@im");
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.start(launcher());
        main.binding.header.notificationButton.performClick();
        driver.settle();

        ListView list = driver.current.findViewById(R.id.notification_list);
        // The like is first in the list and the follow second, the reverse of the order in which
        // they were sent.
        assertEquals("New like\nwes@im liked your fan story", list.getAdapter().getItem(0));
        assertEquals("New follower\nwes@im started following you", list.getAdapter().getItem(1));
        // Clicking position 1, the follower row, opens that follower's profile screen.
        list.performItemClick(null, 1, 1);
        driver.settle();
        assertEquals(PKG + ".UserActivity", driver.lastStarted());
    }

    @Test
    public void aFirstLaunchWhoseLaunchDataFailsStillOpensMainActivity() throws Exception {
        // Both the maintenance check and the launch data request fail at the backend for this
        // test.
        System.setProperty("stub.unavailable", "checkmaintenance,getdatatolaunchapp");
        try {
            AppDriver driver = new AppDriver();
            driver.start(launcher());

            assertTrue(driver.started.toString(), driver.started.stream()
                    .anyMatch(i -> i.getComponent().getClassName().equals(PKG + ".MainActivity")));
        } finally {
            // Cleared in finally, so the outage does not leak into later tests.
            System.clearProperty("stub.unavailable");
        }
    }

    @Test
    public void aFanWithNoCachedFeedStartingOfflineReachesMainActivity() throws Exception {
        signedUp("kai");
        // With no active network the device appears offline.
        org.robolectric.Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver driver = new AppDriver();
        driver.start(launcher());

        assertTrue(driver.started.toString(), driver.started.stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(PKG + ".MainActivity")));
    }

    @Test
    public void aPopUpPushIsSentOnceThoughTheSplashResumesAgain() throws Exception {
        // A one-element array lets the anonymous receiver count, because it can only capture
        // effectively final locals.
        int[] popUps = {0};
        BroadcastReceiver counter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                popUps[0]++;
            }
        };
        LocalBroadcastManager.getInstance(app()).registerReceiver(counter, new IntentFilter(PKG + ".action.ModalPopUp.All"));
        // A broadcast-all push with a message id, delivered as extras on the launcher intent.
        Intent push = launcher().putExtra("subtype", "broadcastall").putExtra("messageid", "m1").putExtra("message", "Cup final tonight");

        ActivityController<StartupActivity> splash = Robolectric.buildActivity(StartupActivity.class, push).setup();
        // The pause and resume replay the splash's resume, which must not send the pop-up a second
        // time.
        splash.pause().resume();
        // A new driver is used only to settle pending main-thread work, so any queued local
        // broadcast is delivered before the count is read.
        new AppDriver().settle();
        splash.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app()).unregisterReceiver(counter);

        assertEquals(1, popUps[0]);
    }

    @Test
    public void aLoggedInUserGoesFromTheSplashToMainActivityWithItsNavigation() throws Exception {
        signedUp("ana");

        AppDriver driver = new AppDriver();
        Activity shown = driver.start(launcher());

        assertEquals(driver.started.toString(), MainActivity.class, shown.getClass());
        BottomNavigationView navigation = shown.findViewById(2131362208);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        // The bottom bar holds four tabs.
        assertEquals(4, navigation.getMenu().size());

        // The fixtures tab: its fragment in the nav host, its title in the header.
        navigation.setSelectedItemId(R.id.navigation_schedule);
        driver.settle();
        MainActivity main = (MainActivity) shown;
        // Both the nav controller's destination and the header title must follow the selected tab.
        assertEquals(R.id.navigation_schedule, main.navController.getCurrentDestination().getId());
        assertEquals("Fixtures", main.binding.header.titleView.getText().toString());
    }

    @Test
    public void theHeaderKeepsTheFansCoinsThroughItsTimedRefresh() throws Exception {
        signedUp("cora");
        // 1500 coins should show in the header as 1,500, with a grouping separator.
        StubBackend.setFanCoins("cora", 1500);

        MainActivity main = (MainActivity) new AppDriver().start(launcher());
        AppDriver.await(() -> main.binding.header.coinText.getText().toString().equals("1,500"));
        // the header refresh runs every 4 s and redraws the count from what the app stored
        Thread.sleep(4500);
        // After the wait the header must still show the same 1,500 rather than a cleared or reset
        // count.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("1,500", main.binding.header.coinText.getText().toString());
    }

    @Test
    public void aProfileNotificationIsRoutedThroughMainActivityToThatFansProfile() throws Exception {
        signedUp("ana");
        // The notification's extras ride on the launcher intent: the Profile screen, the fan to
        // open and that fan's type.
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
        // The profile is addressed by the fan's chat address, which is the name plus the chat
        // domain.
        assertEquals("ben@xmpp.example", user.getStringExtra(PKG + ".To"));
    }

    @Test
    public void aProfileInviteLinkOpensThatFansProfile() throws Exception {
        signedUp("fan1");
        // The payload is JSON encoded with the app's own FanUtils.encode, so the link carries what
        // the app would produce.
        String payload = app.feed2.FanUtils.encode("{\"id\":\"fan2\",\"type\":\"profileinvite\"}");
        // The link as a browser hands it on; Android's package manager picks the screen that takes it.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://link.app-links.example/?q=" + payload))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link checks that the app declares a screen that takes it, and that screen
        // is then set as the intent's explicit target.
        android.content.pm.ActivityInfo taker = app().getPackageManager()
                .resolveActivity(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo;

        AppDriver driver = new AppDriver();
        driver.start(link.setClassName(taker.packageName, taker.name));

        // FFDeepLinkActivity keeps the link's payload, MainActivity opens the profile of the fan it names.
        Intent user = driver.started.stream()
                .filter(i -> i.getComponent().getClassName().equals(PKG + ".UserActivity"))
                .findFirst().orElseThrow(() -> new AssertionError(driver.started.toString()));
        assertEquals("fan2@xmpp.example", user.getStringExtra(PKG + ".To"));
    }

    @Test
    public void aFixtureNotificationOpensThatFixturesMatchCentre() throws Exception {
        // Stores fixture 771 with its two team names at the backend; the match centre builds its
        // title from them.
        MatchJobsTest.post("Fixtures", "{\"fixture_id\":771,\"season_id\":77,\"status\":\"NS\",\"localteam_id\":7710,\"visitorteam_id\":7711"
                + ",\"localTeam\":{\"data\":{\"name\":\"North End\"}},\"visitorTeam\":{\"data\":{\"name\":\"South Park\"}}}");
        signedUp("ana");
        Intent notification = launcher()
                .putExtra("chattype", "event")
                .putExtra("AppScreen", "Fixture")
                .putExtra("Source_item_id", "771");

        AppDriver driver = new AppDriver();
        FixtureDetailActivity[] matchCentre = new FixtureDetailActivity[1];
        // Records the match centre when it is shown, and keeps the earlier value when another
        // screen appears.
        driver.onShown = shown -> matchCentre[0] = shown instanceof FixtureDetailActivity ? (FixtureDetailActivity) shown : matchCentre[0];
        driver.start(notification);

        // StartupActivity loads the day's fixtures, then MainActivity opens the match centre, which titles itself from the fixture.
        assertNotNull(driver.started.toString(), matchCentre[0]);
        assertEquals(771, matchCentre[0].getIntent().getIntExtra("fixtureid", 0));
        // The title is set only after the fixture loads, so the check waits for it.
        AppDriver.await(() -> "North End Vs South Park".contentEquals(matchCentre[0].getSupportActionBar().getTitle()));
        assertEquals("North End Vs South Park", matchCentre[0].getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aBackendUnderMaintenanceShowsTheMaintenanceScreenWithItsMessage() throws Exception {
        // An anonymous username is set, so the launch has a user without saved credentials.
        PrefUtils.setAnonymousUsername(app(), "guest-start@im");
        // This message must appear on the maintenance screen.
        System.setProperty("stub.maintenance", "Back after the final whistle");
        try {
            // The maintenance screen starts a task of its own; the launch data, which races the
            // maintenance check, may still open MainActivity after it.
            AppDriver driver = new AppDriver();
            Activity[] maintenance = {null};
            // Keeps the maintenance screen even if MainActivity is shown after it.
            driver.onShown = shown -> maintenance[0] = shown instanceof UpdateMaintenanceActivity ? shown : maintenance[0];
            driver.start(launcher());

            assertNotNull(maintenance[0]);
            assertEquals("Back after the final whistle", ((TextView) maintenance[0].findViewById(R.id.updateMessage)).getText().toString());
        } finally {
            System.clearProperty("stub.maintenance");
        }
    }
}
