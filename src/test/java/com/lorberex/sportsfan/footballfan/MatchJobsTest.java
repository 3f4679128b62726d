package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.fragments.SportFixtureFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed2.FanUtils;
import backend.StubBackend;
import model.LeagueGroup;

/** Fixtures of the day, the match centre and a league table, on fixtures fed to the stand-in backend's score feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchJobsTest {
    static final long TODAY = FanUtils.startOfDayUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
        feed(701, 9, "Premier", "Rovers", "United", 2, 1);
        feed(702, 9, "Premier", "Athletic", "City", 0, 0);
        feed(703, 10, "Cup", "Town", "Wanderers", 1, 3);
    }

    /** Posts one finished fixture of today to the score feed (POST /Fixtures). */
    static void feed(int id, int season, String league, String home, String away, int homeGoals, int awayGoals) throws Exception {
        String body = "{\"fixture_id\":" + id + ",\"season_id\":" + season + ",\"league_name\":\"" + league + "\",\"fixtureDate\":" + TODAY
                + ",\"status\":\"FT\",\"time\":{\"status\":\"FT\",\"minute\":90},\"events\":{\"data\":[]},\"stats\":{\"data\":[]},\"localteam_id\":" + id * 10 + ",\"visitorteam_id\":" + (id * 10 + 1)
                + ",\"localTeam\":{\"data\":{\"name\":\"" + home + "\"}},\"visitorTeam\":{\"data\":{\"name\":\"" + away + "\"}}"
                + ",\"scores\":{\"localteam_score\":" + homeGoals + ",\"visitorteam_score\":" + awayGoals + "}}";
        post("Fixtures", body);
    }

    /** Posts a JSON body to the stand-in backend's score and club feed. */
    static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.matchday.example:7043/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The fixtures tab loads the fixtures around today, grouped by league in today's entry. */
    @Test
    public void fixturesOfTheDayAreGroupedByLeague() throws Exception {
        FootBallFanApp.cacheMap = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFixtureFragment()).commitNow();
        await(() -> FootBallFanApp.cacheMap != null);

        List<LeagueGroup> today = (List<LeagueGroup>) FootBallFanApp.cacheMap.get(String.valueOf(TODAY));
        assertEquals(2, today.size());
        assertEquals(2, today.get(0).fixtures.size());
        assertEquals(1, today.get(1).fixtures.size());
    }

    /** The match centre loads its fixture by id and titles itself with both teams. */
    @Test
    public void matchCentreShowsTheFixture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FixtureDetailActivity screen = Robolectric.buildActivity(FixtureDetailActivity.class,
                new Intent(app, FixtureDetailActivity.class).putExtra("fixtureid", 703).putExtra("fixturename", "Cup")).setup().get();
        await(() -> "Town Vs Wanderers".contentEquals(screen.getTitle()));

        assertEquals("Town Vs Wanderers", screen.getTitle().toString());
        assertEquals(703, FixtureDetailActivity.fixture.fixtureId);
    }

    /** The league screen opened on its table computes it from the season's finished fixtures and takes the league's name. */
    @Test
    public void leagueTableRanksTheSeasonsTeams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FootBallFanApp.sessionList = new java.util.ArrayList();
        LeagueDetailActivity screen = Robolectric.buildActivity(LeagueDetailActivity.class, new Intent(app, LeagueDetailActivity.class)
                .putExtra("seasonid", 9).putExtra("chatindex", 2).putExtra("round_id", 1).putExtra("leaguename", "League")).setup().get();
        await(() -> !FootBallFanApp.sessionList.isEmpty());
        // the league's name arrives with its own answer, which may come after the table's
        await(() -> "Premier".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        org.json.JSONArray table = ((app.model.StandingGroup) FootBallFanApp.sessionList.get(0)).standings;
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
        await(() -> screen.executor.isShutdown());

        assertTrue(screen.executor.isShutdown());
        assertEquals("Cup", screen.getSupportActionBar().getTitle().toString());
    }
}
