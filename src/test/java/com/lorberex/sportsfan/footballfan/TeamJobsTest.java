/*
 * Drives the team screens under Robolectric, with StubBackend started once for the class. Teams
 * are seeded through the app's content provider, and results are checked in PrefUtils settings,
 * the ChatDbHelper database and the screens' views. Robolectric only records screens started for a
 * result and does not launch them. So each test takes the next recorded intent from the calling
 * screen's shadow, builds that activity itself and passes the result code and intent back with
 * receiveResult, walking a chain of pickers by hand.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.chatdb.CategoryProvider;
import app.chatdb.ChatDbHelper;
import app.chatdb.MyTeamUris;
import app.feed2.PrefUtils;
import backend.StubBackend;

/**
 * Team selection jobs through the app's screens, against the stand-in backend: picking a team at sign-up
 * from the launch data's teams, saving the user's teams (TeamActivity) and the select-all switch of the team
 * filter (TeamCategoryActivity).
 * Waits in src/test/teams-pending until TeamActivity and TeamCategoryActivity are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test of the class; the saving, launch-data and player-feed tests
        // all need the server to answer.
        StubBackend.start();
    }

    @After
    public void closeScreensAndDatabase() {
        AppDriver.closeAll();
        // Robolectric gives each test a new application, so the helper is closed and its static
        // instance cleared; the next test's getInstance then builds a new helper instead of
        // returning this closed one.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /**
     * Every seeded team goes into category 1 with multicheck 0, through the same provider URI the
     * screens read, so select-all starts from no team checked.
     */
    private static void team(Application app, int id, String name) {
        ContentValues row = new ContentValues();
        row.put("categoryid", 1);
        row.put("teamid", id);
        row.put("teamname", name);
        row.put("teamlogo", "https://logos.example/" + id + ".png");
        row.put("multicheck", 0);
        app.getContentResolver().insert(MyTeamUris.CONTENT_URI, row);
    }

    /**
     * Opens the team filter with extra "value" 6 and runs it through setup; the category-list test
     * passes 3 instead, and there a tapped category starts team search.
     */
    private static TeamCategoryActivity filterScreen(Application app) {
        return Robolectric.buildActivity(TeamCategoryActivity.class,
                new Intent(app, TeamCategoryActivity.class).putExtra("value", 6)).setup().get();
    }

    /** The primary team that the team screen's picker answers is saved on apply: on the server and in the settings, then the screen closes. */
    @Test
    public void savingTeamsKeepsThemAndClosesTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved before the screen is built, so the signed-in user is already in the settings when
        // the screen starts and when apply saves.
        PrefUtils.saveCredentials(app, "tara@tm", "secret1");
        PrefUtils.setLoggedIn(app, true);
        // Team 33 is seeded so that the picker's answer of teamid 33 can be shown as the name
        // Rovers.
        team(app, 33, "Rovers");
        TeamActivity screen = Robolectric.buildActivity(TeamActivity.class).setup().get();
        screen.binding.addPrimaryTeam.performClick();
        // The add button must have asked for a result from the team filter screen; Robolectric
        // records the request instead of opening it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TeamCategoryActivity.class.getName(), picker.getComponent().getClassName());
        // Answers that recorded request directly with RESULT_OK and teamid 33, without building
        // the picker screen.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("teamid", 33));
        assertEquals("Rovers", screen.binding.primaryTeamName.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.apply);
        // Apply does not finish at once, so the test waits on the same condition it then asserts
        // before reading the settings.
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(33, PrefUtils.getPrimaryTeam(app));
        // A completed save also clears the first-selection flag.
        assertFalse(PrefUtils.isFirstTeamSelection(app));
    }

    /**
     * A new install gets the teams with the launch data, then picks one at sign-up: the team screen's "Choose
     * team" lists the leagues, a league its teams (on the action bar's screen), and the team chosen is kept.
     */
    @Test
    @Config(application = FootBallFanApp.class)
    public void aNewFanPicksATeamFromTheLaunchDataAtSignUp() throws Exception {
        // The posted fixture is in league 55, and its visitor team 5502 is the team the sign-up
        // later picks from the launch data.
        MatchJobsTest.post("Fixtures", "{\"fixture_id\":781,\"season_id\":78,\"league_id\":55,\"league_name\":\"Coast League\",\"status\":\"NS\""
                + ",\"localteam_id\":5501,\"visitorteam_id\":5502,\"localTeam\":{\"data\":{\"name\":\"Harbour Town\"}},\"visitorTeam\":{\"data\":{\"name\":\"Cliff Rovers\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver();
        // AppDriver collects in driver.started the intents the launch opens; the sign-up team
        // prompt must be among them, else the failure lists them all.
        driver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent prompt = driver.started.stream().filter(i -> i.getComponent().getClassName().equals(SignupTeamActivity.class.getName()))
                .findFirst().orElseThrow(() -> new AssertionError(driver.started.toString()));
        SignupTeamActivity signup = Robolectric.buildActivity(SignupTeamActivity.class, prompt).setup().get();

        signup.chooseTeamButton.performClick();
        // The chain runs sign-up, then league list, then team grid, each screen built from the
        // intent its caller recorded.
        Intent leagues = shadowOf(signup).getNextStartedActivityForResult().intent;
        TeamCategoryActivity categories = Robolectric.buildActivity(TeamCategoryActivity.class, leagues).setup().get();
        // Leagues fill in later, so any row is awaited before searching by name.
        await(() -> categories.adapter.getCount() > 0);
        int league = position(categories.adapter, "categoryname", "Coast League");
        categories.binding.listview.performItemClick(null, league, league);
        Intent teams = shadowOf(categories).getNextStartedActivityForResult().intent;
        TeamSearchActivity search = Robolectric.buildActivity(TeamSearchActivity.class, teams).setup().get();
        assertEquals("Coast League", search.getSupportActionBar().getTitle().toString());
        // The fixture names two teams of the league, so more than one row is awaited before
        // looking up the visitor team.
        await(() -> search.adapter.getCount() > 1);
        int team = position(search.adapter, "teamname", "Cliff Rovers");
        search.binding.gridView.performItemClick(null, team, team);
        // Results are handed back from the innermost screen outward: the league list's result is
        // read only after it has received the search's.
        shadowOf(categories).receiveResult(teams, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(signup).receiveResult(leagues, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        assertEquals("Cliff Rovers", signup.teamName.getText().toString());
        signup.continueButton.performClick();
        // 5502 is the fixture's visitor team id, the team picked by name above.
        assertEquals(5502, PrefUtils.getPrimaryTeam(app));
    }

    /** The row of the adapter's cursor whose column holds the value. */
    private static int position(android.widget.CursorAdapter adapter, String column, String value) {
        // CursorAdapter.getItem returns the cursor moved to row i, so the column is read from that
        // row; the first matching row wins, and no match, an empty adapter included, throws an
        // AssertionError naming the value.
        for (int i = 0; i < adapter.getCount(); i++) {
            android.database.Cursor row = (android.database.Cursor) adapter.getItem(i);
            if (value.equals(row.getString(row.getColumnIndexOrThrow(column)))) {
                return i;
            }
        }
        throw new AssertionError(value + " is not listed");
    }

    /** Confirming the select-all switch checks every team and counts them in the title. */
    @Test
    public void selectAllConfirmedChecksEveryTeam() {
        Application app = RuntimeEnvironment.getApplication();
        team(app, 1, "Athletic");
        team(app, 2, "United");
        TeamCategoryActivity screen = filterScreen(app);
        // The switch does not check teams at once; it opens a confirm dialog whose positive button
        // is pressed next.
        screen.binding.checkBox.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the confirm, so the database and title are
        // updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ChatDbHelper.getInstance(app).isAllTeamsChecked());
        // The title is the teams_selected text, a space and the count; two seeded teams give a
        // count of 2.
        assertEquals(screen.getString(R.string.teams_selected) + " 2", screen.binding.row1Text.getText().toString());
    }

    /** A tapped category of the team list opens team search (its action bar titled with the category); a tapped team goes back. */
    @Test
    public void teamSearchOpensFromTheCategoryListAndReturnsTheTappedTeam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues category = new ContentValues();
        category.put("categoryid", 1);
        category.put("categoryname", "Premier League");
        category.put("categorylogo", "");
        // Category id 1 is the categoryid team() gives every team, so Rovers is listed under
        // Premier League.
        app.getContentResolver().insert(CategoryProvider.CONTENT_URI, category);
        team(app, 33, "Rovers");
        TeamCategoryActivity categories = Robolectric.buildActivity(TeamCategoryActivity.class,
                new Intent(app, TeamCategoryActivity.class).putExtra("value", 3)).setup().get();
        // Exactly one row is awaited, the single category inserted above.
        await(() -> categories.adapter.getCount() == 1);
        categories.binding.listview.performItemClick(null, 0, 0);

        TeamSearchActivity search = Robolectric.buildActivity(TeamSearchActivity.class,
                shadowOf(categories).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Premier League", search.getSupportActionBar().getTitle().toString());
        await(() -> search.adapter.getCount() == 1);
        search.binding.gridView.performItemClick(null, 0, 0);
        // 0 is the default of getIntExtra, so a result without teamid fails here.
        assertEquals(33, shadowOf(search).getResultIntent().getIntExtra("teamid", 0));
        assertTrue(search.isFinishing());
    }

    /** The player screen shows the bio the club feed holds for the player. */
    @Test
    public void playerScreenShowsTheBio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Player 51 matches the playerid extra below, and team 33's name is what the bio shows.
        MatchJobsTest.post("Players", "{\"player_id\":51,\"team_id\":33,\"season_id\":9,\"position_name\":\"Goalkeeper\","
                + "\"fullname\":\"Sam Keeper\",\"position\":\"Goalkeeper\",\"nationality\":\"Wales\",\"team\":{\"name\":\"Rovers\"}}");
        PlayerDetailActivity screen = Robolectric.buildActivity(PlayerDetailActivity.class, new Intent(app, PlayerDetailActivity.class)
                .putExtra("playerid", 51).putExtra("playername", "Sam Keeper")).setup().get();
        app.lineup.PlayerBioFragment bio = (app.lineup.PlayerBioFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // Nationality fills in only after the feed answers, so it is awaited before any field is
        // read.
        await(() -> bio.nationalityView.getText().length() > 0);

        assertEquals("Sam Keeper", bio.fullNameView.getText().toString());
        assertEquals("Rovers", bio.teamNameView.getText().toString());
        assertEquals("Wales", bio.nationalityView.getText().toString());
    }

    /** The coach screen shows the coach its caller hands over, under the coach's team. */
    @Test
    public void coachScreenShowsTheCoach() {
        Application app = RuntimeEnvironment.getApplication();
        // The playername extra and the coach JSON's fullname are both "Ann Boss", so the name
        // check holds whichever of them the fragment shows.
        CoachDetailActivity screen = Robolectric.buildActivity(CoachDetailActivity.class, new Intent(app, CoachDetailActivity.class)
                .putExtra("playername", "Ann Boss").putExtra("teamname", "Rovers").putExtra("teamimage", "")
                .putExtra("coach", "{\"data\":{\"fullname\":\"Ann Boss\",\"nationality\":\"Chile\"}}")).setup().get();
        app.lineup.CoachFragment coach = (app.lineup.CoachFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mainContainer);

        assertEquals("Ann Boss", coach.nameView.getText().toString());
        assertEquals("Rovers", coach.teamView.getText().toString());
        assertEquals("Chile", coach.nationalityView.getText().toString());
    }

    /** A player the feed does not know shows the error message instead of the bio. */
    @Test
    public void unknownPlayerShowsTheErrorMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No player 59 is posted, so the feed knows none; the hidden content is awaited and the
        // error view must then be visible.
        PlayerDetailActivity screen = Robolectric.buildActivity(PlayerDetailActivity.class, new Intent(app, PlayerDetailActivity.class)
                .putExtra("playerid", 59).putExtra("playername", "Nobody")).setup().get();
        app.lineup.PlayerBioFragment bio = (app.lineup.PlayerBioFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        await(() -> bio.contentLayout.getVisibility() == android.view.View.GONE);

        assertEquals(android.view.View.VISIBLE, bio.errorView.getVisibility());
    }

    /** Declining it puts the switch back and checks no team. */
    @Test
    public void selectAllDeclinedChangesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        team(app, 1, "Athletic");
        TeamCategoryActivity screen = filterScreen(app);
        screen.binding.checkBox.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.binding.checkBox.isChecked());
        assertFalse(ChatDbHelper.getInstance(app).isAllTeamsChecked());
    }
}
