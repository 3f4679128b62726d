/*
 * Exercises the fixtures tab, its day pager, the match centre and the league screen with its
 * stats, fixtures and top-scorers pages. Fixtures reach the backend as JSON posted over HTTP to
 * its score feed, and the app's fragments and activities are then built under Robolectric.
 * @BeforeClass starts StubBackend and feeds three finished fixtures dated TODAY: two in season 9
 * (Premier) and one in season 10 (Cup). Several tests read these ids and scores, while others post
 * fixtures with their own ids and seasons. Screens load on background threads, so tests wait with
 * await on a field the screen fills, using find to reach fragments nested inside pagers. Static
 * caches on FootBallFanApp are reset first where a value left by an earlier test could satisfy a
 * wait.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorberex.sportsfan.footballfan.fragments.SportFixtureFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed2.FanUtils;
import app.lineup.DayPagerFragment;
import app.lineup.FixturesFragment;
import app.lineup.LeagueFragment;
import app.lineup.MatchInfoFragment;
import app.lineup.TopScorersFragment;
import backend.StubBackend;
import model.LeagueGroup;

/** Fixtures of the day, the match centre and a league table, on fixtures fed to the stand-in backend's score feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchJobsTest {
    /**
     * Takes the current instant from a UTC calendar and cuts it to the start of its UTC day with
     * FanUtils.startOfDayUtc. As a static final it is computed once when the class loads, so every
     * fixture date and every cacheMap lookup in the class uses the same day.
     */
    static final long TODAY = FanUtils.startOfDayUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
        // Season 9 gets Rovers 2-1 United and Athletic 0-0 City. That gives four teams and 3 goals
        // in total, both of which later tests rely on.
        feed(701, 9, "Premier", "Rovers", "United", 2, 1);
        feed(702, 9, "Premier", "Athletic", "City", 0, 0);
        // The only season 10 fixture, id 703. The match centre tests look it up by id.
        feed(703, 10, "Cup", "Town", "Wanderers", 1, 3);
    }

    /** Posts one finished fixture of today to the score feed (POST /Fixtures). */
    static void feed(int id, int season, String league, String home, String away, int homeGoals, int awayGoals) throws Exception {
        // Team ids come from the fixture id: the home team is id*10 and the visitor is id*10+1, so
        // fixture 701 gets teams 7010 and 7011. Each fixture therefore brings two teams of its
        // own.
        String body = "{\"fixture_id\":" + id + ",\"season_id\":" + season + ",\"league_name\":\"" + league + "\",\"fixtureDate\":" + TODAY
                + ",\"status\":\"FT\",\"time\":{\"status\":\"FT\",\"minute\":90},\"events\":{\"data\":[]},\"stats\":{\"data\":[]},\"localteam_id\":" + id * 10 + ",\"visitorteam_id\":" + (id * 10 + 1)
                + ",\"localTeam\":{\"data\":{\"name\":\"" + home + "\"}},\"visitorTeam\":{\"data\":{\"name\":\"" + away + "\"}}"
                + ",\"scores\":{\"localteam_score\":" + homeGoals + ",\"visitorteam_score\":" + awayGoals + "}}";
        // The fixture goes to the Fixtures path of the score feed.
        post("Fixtures", body);
    }

    /** Posts a JSON body to the stand-in backend's score and club feed. */
    static void post(String path, String body) throws Exception {
        // The request is made on a real HttpURLConnection, so StubBackend must already be running,
        // which startBackend ensures before the first feed.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.matchday.example:7043/" + path).openConnection();
        c.setRequestMethod("POST");
        // setDoOutput is required before getOutputStream, or the connection refuses to send a
        // body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status. Asserting 200 makes a rejected
        // fixture fail the setup at once instead of in a later test.
        assertEquals(200, c.getResponseCode());
    }

    /** The fixtures tab loads the fixtures around today, grouped by league in today's entry. */
    @Test
    public void fixturesOfTheDayAreGroupedByLeague() throws Exception {
        // Cleared so the wait below only ends on this fragment's own load.
        FootBallFanApp.cacheMap = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment is added, so its views inflate under the app theme.
        host.setTheme(R.style.AppTheme);
        // commitNow attaches the fragment synchronously, so its load starts before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFixtureFragment()).commitNow();
        await(() -> FootBallFanApp.cacheMap != null);

        // cacheMap is keyed by the day's start in milliseconds as a string, and today's entry is a
        // list of LeagueGroup.
        List<LeagueGroup> today = (List<LeagueGroup>) FootBallFanApp.cacheMap.get(String.valueOf(TODAY));
        // Two groups: Premier holding fixtures 701 and 702, then Cup holding 703.
        assertEquals(2, today.size());
        assertEquals(2, today.get(0).fixtures.size());
        assertEquals(1, today.get(1).fixtures.size());
    }

    /** West of Greenwich, today's day tab still names today's UTC date, the day its fixtures belong to. */
    @Test
    public void dayTabsNameTheirUtcDaysInAZoneBehindUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Set before the fragment is built so the day tabs are labelled under this zone. It is
        // restored in finally because the default zone is shared by the whole JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.setTheme(R.style.AppTheme);
            SportFixtureFragment fixtures = new SportFixtureFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fixtures).commitNow();
            // Draining the main looper lets the pager build its day tabs and their subtitles.
            shadowOf(Looper.getMainLooper()).idle();
            DayPagerFragment days = (DayPagerFragment) fixtures.getChildFragmentManager().findFragmentById(R.id.fixtureContainer);

            // The expected label is TODAY formatted as "dd MMM" in UTC. For example, at 02:00 UTC
            // New York is still on the previous date, and a label in local time would show that
            // earlier day.
            SimpleDateFormat utcDay = new SimpleDateFormat("dd MMM", Locale.getDefault());
            utcDay.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The test treats index 7 of the subtitles as today's tab.
            assertEquals(utcDay.format(new Date(TODAY)), days.subtitles.get(7));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The match centre loads its fixture by id and titles itself with both teams. */
    @Test
    public void matchCentreShowsTheFixture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FixtureDetailActivity screen = Robolectric.buildActivity(FixtureDetailActivity.class,
                new Intent(app, FixtureDetailActivity.class).putExtra("fixtureid", 703).putExtra("fixturename", "Cup")).setup().get();
        // The title is built as home name, " Vs ", away name from the loaded fixture. The test
        // waits for it because it arrives after setup returns.
        await(() -> "Town Vs Wanderers".contentEquals(screen.getTitle()));

        assertEquals("Town Vs Wanderers", screen.getTitle().toString());
        // fixture is a static field of FixtureDetailActivity, set by the load.
        assertEquals(703, FixtureDetailActivity.fixture.fixtureId);
    }

    /** The league screen opened on its table computes it from the season's finished fixtures and takes the league's name. */
    @Test
    public void leagueTableRanksTheSeasonsTeams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new empty list, so the wait below only ends once this screen has filled in its table.
        FootBallFanApp.sessionList = new java.util.ArrayList();
        // The leaguename extra is "League", but the title expected below is "Premier". This shows
        // the backend's name replaces the caller's.
        LeagueDetailActivity screen = Robolectric.buildActivity(LeagueDetailActivity.class, new Intent(app, LeagueDetailActivity.class)
                .putExtra("seasonid", 9).putExtra("chatindex", 2).putExtra("round_id", 1).putExtra("leaguename", "League")).setup().get();
        await(() -> !FootBallFanApp.sessionList.isEmpty());
        // the league's name arrives with its own answer, which may come after the table's
        await(() -> "Premier".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        org.json.JSONArray table = ((app.model.StandingGroup) FootBallFanApp.sessionList.get(0)).standings;
        // From the season 9 results: Rovers 3 points (+1), Athletic 1 (0), City 1 (0), United 0
        // (-1). Four teams, with Rovers first and United fourth.
        assertEquals(4, table.length());
        assertEquals("Rovers", table.getJSONObject(0).getString("team_name"));
        assertEquals("United", table.getJSONObject(3).getString("team_name"));
    }

    /** A fixture the feed does not know leaves the screen on the caller's title and an empty fixture. */
    @Test
    public void unknownFixtureKeepsTheCallersTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FixtureDetailActivity screen = Robolectric.buildActivity(FixtureDetailActivity.class,
                new Intent(app, FixtureDetailActivity.class).putExtra("fixtureid", 799).putExtra("fixturename", "Cup")).setup().get();
        // No fixture 799 was fed to the backend. A shut-down executor shows the load has ended
        // without setting a title.
        await(() -> screen.executor.isShutdown());

        assertTrue(screen.executor.isShutdown());
        // The action bar keeps the "Cup" passed in as fixturename.
        assertEquals("Cup", screen.getSupportActionBar().getTitle().toString());
    }

    /** The first fragment of this type under the manager (and its children) that the condition accepts. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type, java.util.function.Predicate<T> accept) {
        // A depth-first search in the order of getFragments: each fragment is tested first, then
        // its child fragments. The result is null when nothing matches.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && accept.test(type.cast(f))) {
                return type.cast(f);
            }
            // Only an added fragment is searched below, since a fragment that is not added has no
            // child manager to look into.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type, accept) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Tapping a fixture in the day's list, under its league opened by the row's toggle, opens that fixture's match centre. */
    @Test
    public void tappingAFixtureOpensItsMatchCentre() throws Exception {
        // Cleared so that leftovers from the other fixtures-tab test cannot affect this load.
        FootBallFanApp.cacheMap = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFixtureFragment()).commitNow();
        // A one-element array lets the lambda below keep the fragment it found, since a lambda can
        // only capture effectively final locals.
        LeagueFragment[] day = new LeagueFragment[1];
        // Waits for the day page whose time is TODAY, and for its list to show at least one group
        // row.
        await(() -> (day[0] = find(host.getSupportFragmentManager(), LeagueFragment.class, f -> f.time == TODAY)) != null
                && day[0].expandableList.getChildCount() > 0);
        ExpandableListView list = day[0].expandableList;
        // The first group's expand toggle opens that league's fixtures.
        list.getChildAt(0).findViewById(R.id.ivExpand).performClick();
        // Group rows only gain children after the toggle, so the test waits until more than one
        // row is laid out.
        await(() -> list.getChildCount() > 1);
        View fixtureRow = list.getChildAt(1);
        // Flat position 1 is the first fixture under the first group: 701, Rovers against United.
        list.performItemClick(fixtureRow, 1, list.getItemIdAtPosition(1));

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(FixtureDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(701, opened.getIntExtra("fixtureid", 0));
        // The match centre is handed its title as "home Vs away".
        assertEquals("Rovers Vs United", opened.getStringExtra("fixturename"));
    }

    /** The league screen of a season: its stats, a round's fixtures, and the top players that the stats page links to. */
    @Test
    public void leaguePagesShowStatsFixturesAndTopScorers() throws Exception {
        // Two days before TODAY: 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms earlier.
        long day = TODAY - 2 * 24L * 60 * 60 * 1000;
        // A goal event with the minute left open. Two copies at minutes 12 and 80 give Sol
        // Striker, of the home side 9510, 2 goals.
        String goal = "{\"type\":\"goal\",\"team_id\":9510,\"player_id\":951,\"player_name\":\"Sol Striker\",\"related_player_id\":952,\"related_player_name\":\"Art Assist\",\"minute\":%d}";
        // One yellow card for the visitors, so the season has cards as well as goals.
        String card = "{\"type\":\"yellowcard\",\"team_id\":9511,\"player_id\":953,\"player_name\":\"Ben Booked\",\"minute\":70}";
        // Fixture 951 in season 95, round 9501, finished 2-0 to Hill Town.
        post("Fixtures", "{\"fixture_id\":951,\"season_id\":95,\"round_id\":9501,\"league_name\":\"Hill League\",\"fixtureDate\":" + day
                + ",\"status\":\"FT\",\"localteam_id\":9510,\"visitorteam_id\":9511,\"localTeam\":{\"data\":{\"name\":\"Hill Town\"}},\"visitorTeam\":{\"data\":{\"name\":\"Dale\"}}"
                + ",\"scores\":{\"localteam_score\":2,\"visitorteam_score\":0},\"events\":{\"data\":[" + String.format(goal, 12) + "," + String.format(goal, 80) + "," + card + "]}}");
        // the round's other match is still to come, so the round is one of those the fixtures page lists
        post("Fixtures", "{\"fixture_id\":952,\"season_id\":95,\"round_id\":9501,\"league_name\":\"Hill League\",\"fixtureDate\":" + (day + 4 * 24L * 60 * 60 * 1000)
                + ",\"status\":\"NS\",\"localteam_id\":9511,\"visitorteam_id\":9510,\"localTeam\":{\"data\":{\"name\":\"Dale\"}},\"visitorTeam\":{\"data\":{\"name\":\"Hill Town\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        LeagueDetailActivity screen = Robolectric.buildActivity(LeagueDetailActivity.class, new Intent(app, LeagueDetailActivity.class)
                .putExtra("seasonid", 95).putExtra("chatindex", 1).putExtra("round_id", 9501).putExtra("leaguename", "Hill League")).setup().get();
        MatchInfoFragment[] stats = new MatchInfoFragment[1];
        FixturesFragment[] fixtures = new FixturesFragment[1];
        // Waits for both pages together: the stats page with its goal count filled in, and the
        // fixtures page with at least one group.
        await(() -> (stats[0] = find(screen.getSupportFragmentManager(), MatchInfoFragment.class, f -> true)) != null
                && stats[0].numberOfGoals.getText().length() > 0
                && (fixtures[0] = find(screen.getSupportFragmentManager(), FixturesFragment.class, f -> true)) != null
                && !fixtures[0].fixtures.isEmpty());

        assertEquals("2", stats[0].numberOfGoals.getText().toString());
        assertEquals("Sol Striker", stats[0].topScorerName.getText().toString());
        // The round shown is read by building the round adapter's view for the spinner's selected
        // position.
        View round = fixtures[0].roundAdapter.getView(fixtures[0].seasonSpinner.getSelectedItemPosition(), null, fixtures[0].seasonSpinner);
        assertEquals("Match Day 1", ((android.widget.TextView) round.findViewById(R.id.name)).getText().toString());
        // Both fixtures of round 9501 are listed, with the finished 951 first inside the first
        // group.
        assertEquals(2, fixtures[0].fixtures.size());
        assertEquals(951, fixtures[0].fixtures.get(0).fixtures.get(0).fixtureId);

        // The stats page's season link opens TopScoreActivity, which is built from the intent it
        // started.
        stats[0].seasonLinkText.performClick();
        Intent top = shadowOf(screen).getNextStartedActivity();
        TopScoreActivity players = Robolectric.buildActivity(TopScoreActivity.class, top).setup().get();
        TopScorersFragment[] page = new TopScorersFragment[1];
        await(() -> (page[0] = find(players.getSupportFragmentManager(), TopScorersFragment.class, f -> true)) != null
                && page[0].listLayout.getChildCount() > 0);

        // The top-players page has three sections, and Sol Striker heads the first group of the
        // first one.
        assertEquals(3, page[0].sections.size());
        assertEquals("Sol Striker", ((wd.ScorerGroup) ((wd.ScorerCategory) page[0].sections.get(0)).groups.get(0)).entries.get(0).player.name);
    }

    /** Opened without a round, the league screen's second page shows the season's stats where it has some, else its top players. */
    @Test
    public void leagueWithoutARoundShowsStatsOrTopScorers() throws Exception {
        // One base intent, copied with new Intent(league) for each screen. Season 98 has no
        // fixtures posted in this class, while season 9 has two.
        Intent league = new Intent(RuntimeEnvironment.getApplication(), LeagueDetailActivity.class).putExtra("chatindex", 2);
        LeagueDetailActivity without = Robolectric.buildActivity(LeagueDetailActivity.class, new Intent(league).putExtra("seasonid", 98)).setup().get();
        LeagueDetailActivity with = Robolectric.buildActivity(LeagueDetailActivity.class, new Intent(league).putExtra("seasonid", 9)).setup().get();
        MatchInfoFragment[] stats = new MatchInfoFragment[1];
        await(() -> (stats[0] = find(with.getSupportFragmentManager(), MatchInfoFragment.class, f -> true)) != null
                && stats[0].numberOfGoals.getText().length() > 0);

        // Season 9's goals: 2 + 1 + 0 + 0 = 3.
        assertEquals("3", stats[0].numberOfGoals.getText().toString());
        assertTrue(find(without.getSupportFragmentManager(), TopScorersFragment.class, f -> true) != null);
    }

    /** A season answer whose goals by minute lack a bucket, or hold null for one, still fills the rest of the stats page. */
    @Test
    public void seasonStatsWithoutAGoalsBucketStillShowTheCards() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        MatchInfoFragment stats = new MatchInfoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        // populateSeasonStats is given a season answer directly. In it the "15-30" bucket is null
        // and every other bucket is missing.
        MatchInfoFragment.populateSeasonStats(stats, new org.json.JSONObject("{\"stats\":{\"data\":{\"goals_scored_minutes\":{\"0-15\":\"37.5%\",\"15-30\":null},\"number_of_yellowcards\":3}}}"));

        // "37.5%" shows as 38, so the half is rounded up.
        assertEquals(38, stats.progressGoalsMinute0To15.getProgress());
        assertEquals("3", stats.yellowCardsText.getText().toString());
    }

    /** A fixture that the feed sent without its "time" still opens: the Info page shows its score (the parse error is logged). */
    @Test
    @Config(application = FootBallFanApp.class)
    public void aFixtureWithoutItsTimeOpensTheMatchCentre() throws Exception {
        // Fixture 961 has no "time", no fixtureDate and no events.
        post("Fixtures", "{\"fixture_id\":961,\"season_id\":96,\"status\":\"FT\",\"localteam_id\":9610,\"visitorteam_id\":9611"
                + ",\"localTeam\":{\"data\":{\"name\":\"Port\"}},\"visitorTeam\":{\"data\":{\"name\":\"Bay\"}},\"scores\":{\"localteam_score\":3,\"visitorteam_score\":1}}");
        Application app = RuntimeEnvironment.getApplication();
        FixtureDetailActivity screen = Robolectric.buildActivity(FixtureDetailActivity.class,
                new Intent(app, FixtureDetailActivity.class).putExtra("fixtureid", 961).putExtra("fixturename", "")).setup().get();
        app.lineup.FixtureInfoFragment[] info = new app.lineup.FixtureInfoFragment[1];
        // Waits for an Info page that has a view and shows the home score first: "3 : 1".
        await(() -> (info[0] = find(screen.getSupportFragmentManager(), app.lineup.FixtureInfoFragment.class, f -> f.getView() != null)) != null
                && "3 : 1".contentEquals(((android.widget.TextView) info[0].getView().findViewById(R.id.scoreText)).getText()));

        assertEquals("3 : 1", ((android.widget.TextView) info[0].getView().findViewById(R.id.scoreText)).getText().toString());
        assertEquals("Port Vs Bay", screen.getSupportActionBar().getTitle().toString());
    }
}
