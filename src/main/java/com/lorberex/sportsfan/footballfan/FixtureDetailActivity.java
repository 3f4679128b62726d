/*
 * Hosts FixtureTabsFragment for one fixture id and sends the first full fixture request, handing
 * this activity to FixtureLiveCallback. The static fixture, lineup and events outlive the
 * activity. Reopening the same id keeps what was loaded, while another id resets all three before
 * the fragment is added. The executor is created here for the fixture callbacks to use, and
 * autoRefreshLiveScoreOnly is the entry for each poll. onDestroy shuts the executor so no poll
 * outlives the screen.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import api.ApiClient;
import api.ApiService;

import app.lineup.FixtureTabsFragment;
import model.Fixture;
import model.MatchEvent;
import models.FixtureModel;

/**
 * The match centre of one fixture: a toolbar titled with the "fixturename" extra over the fixture
 * tabs (score and events, info and commentary, line-ups, standings). The fixture, its line-ups and
 * its commentary lines are static and shared by the pages, which read them and replace them when
 * a refresh reply arrives.
 */
public class FixtureDetailActivity extends AppCompatActivity {
    /** The fixture on screen; callers set it before starting the activity (or leave it empty). */
    public static Fixture fixture;
    /** Both teams' starters and benches of the fixture on screen. */
    public static FixtureModel lineup;
    /** The commentary lines of the fixture on screen. */
    public static List<MatchEvent> events = new ArrayList<>();
    /** Polls the score of a live fixture; the fixture callbacks replace or shut it down. */
    public ScheduledExecutorService executor;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fixture_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        // A missing extra gives 0, which the request guard below treats as no fixture to load.
        int fixtureId = getIntent().getIntExtra("fixtureid", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The window title, not a fixed toolbar title, so FixtureLiveCallback's "Home Vs Away" replaces it.
        setTitle(getIntent().getStringExtra("fixturename"));
        // A caller that only knows the id (a notification, a news item) leaves an empty fixture;
        // the pages then load it by this id. Data of another fixture is not shown.
        if (fixture == null || fixture.fixtureId != fixtureId) {
            fixture = new Fixture();
            fixture.fixtureId = fixtureId;
            lineup = null;
            events.clear();
        }
        Bundle arguments = new Bundle();
        arguments.putInt("fixtureid", fixtureId);
        FixtureTabsFragment tabsFragment = new FixtureTabsFragment();
        tabsFragment.setArguments(arguments);
        // commitAllowingStateLoss lets the tabs be added even after the state was saved, at the
        // cost of that transaction not being part of the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, tabsFragment).commitAllowingStateLoss();
        // The full fixture is loaded once; a live fixture, or one played today, is then polled.
        executor = Executors.newScheduledThreadPool(1);
        // With id 0 no request is sent, so the screen keeps the empty fixture and nothing here
        // uses the executor.
        if (fixtureId != 0) {
            ApiClient.createBackupClient().create(ApiService.class).getFixture(fixtureId).enqueue(new FixtureLiveCallback(this, fixtureId));
        }
    }

    /** One poll of a live fixture: the reply replaces the fixture and broadcasts "REFRESHFIXTURE". */
    public final void autoRefreshLiveScoreOnly(int fixtureId) {
        ApiClient.createBackupClient().create(ApiService.class).getFixture(fixtureId).enqueue(new FixtureRefreshCallback(this, fixtureId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdownNow drops scheduled polls and interrupts a running one, so nothing keeps
            // requesting after the screen is gone.
            executor.shutdownNow();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow finishes the screen, but the item still goes to super, whose result is
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
