/*
 * Drives the match centre and the team screen against rows posted into StubBackend through
 * MatchJobsTest.post. It then finds the wanted fragment in the nested fragment managers and reads
 * its views. Controllers opened through open, or added to screens, are paused, stopped and
 * destroyed after each test, so answers that arrive late touch no live window. Loading is
 * asynchronous, so every check first waits with AppDriver.await on a condition that holds once the
 * relevant answer is bound. Fixture, season and team ids differ per test so posted rows do not
 * mix.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.lineup.LineupFragment2;
import app.lineup.MatchTabsFragment;
import app.lineup.TeamSquadFragment;
import app.lineup.TeamStatsFragment;
import backend.StubBackend;
import model.SquadGroup;

/** A match's line-ups in the match centre, and a team's squad and season record on the team screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineupSquadJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /**
     * JUnit builds a new test instance for every test, so this list starts empty each time and
     * holds only that test's controllers.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** Sets the screen up; it is destroyed after the test, so answers that land late touch no window. */
    private <T extends android.app.Activity> T open(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            // Runs the lifecycle down in order for every controller the test registered.
            screen.pause().stop().destroy();
        }
    }

    private static String player(int id, int number, int place, String name) {
        // Builds one line-up entry as JSON text; place becomes formation_position. For example,
        // player(3, 9, 11, name) gives player_id 3, number 9 and formation_position 11.
        return "{\"player_id\":" + id + ",\"number\":" + number + ",\"formation_position\":" + place + ",\"detail\":{\"fullname\":\"" + name + "\"}}";
    }

    /** The first fragment of this type under the manager, searched through the child managers. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth first: each fragment is tested before its children, and children are searched only
        // for fragments that are added.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null when nothing matches; callers use that inside their wait conditions to keep
        // polling.
        return null;
    }

    /**
     * A finished match shows its line-ups and its commentary on opening, also when its only answer (no live poll
     * follows) comes before the line-up and info pages are made.
     */
    @Test
    public void aFinishedMatchShowsItsLineupsAndCommentary() throws Exception {
        // One finished fixture: the home side has one starter, and the away side has two starters
        // and one substitute, plus one comment. The counts asserted below follow from these.
        MatchJobsTest.post("Fixtures", "{\"fixture_id\":741,\"season_id\":31,\"status\":\"FT\",\"time\":{\"status\":\"FT\",\"minute\":90}"
                + ",\"events\":{\"data\":[]},\"stats\":{\"data\":[]},\"scores\":{\"localteam_score\":0,\"visitorteam_score\":0},\"localteam_id\":81,\"visitorteam_id\":82"
                + ",\"localTeam\":{\"data\":{\"name\":\"Harbour\"}},\"visitorTeam\":{\"data\":{\"name\":\"Valley\"}}"
                + ",\"formations\":{\"localteam_formation\":\"4-4-2\",\"visitorteam_formation\":\"4-3-3\"}"
                + ",\"lineup\":{\"locallineup\":[" + player(1, 1, 1, "Home Keeper") + "],\"localbench\":[]"
                + ",\"visitorlineup\":[" + player(2, 1, 1, "Away Keeper") + "," + player(3, 9, 11, "Away Striker") + "]"
                + ",\"visitorbench\":[" + player(4, 12, 0, "Away Sub") + "]}"
                + ",\"comments\":[{\"minute\":90,\"comment\":\"Full time at the harbour\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<FixtureDetailActivity> controller = Robolectric.buildActivity(FixtureDetailActivity.class,
                new Intent(app, FixtureDetailActivity.class).putExtra("fixtureid", 741).putExtra("fixturename", "Match"));
        screens.add(controller);
        // Only create runs here, so the fixture answer can arrive before the line-up and info
        // pages exist, which is the order this test covers.
        FixtureDetailActivity screen = controller.create().get();
        // Waits on the static fixture until the visiting team's name is bound; String.valueOf
        // gives a string even while the field is still null.
        AppDriver.await(() -> String.valueOf(FixtureDetailActivity.fixture.visitorTeam).contains("Valley"));
        // The rest of the lifecycle runs only now, so the pages are made after the data is already
        // there.
        controller.start().resume().visible();
        // A one-element array lets the await lambda keep the fragment it found for the assertions.
        LineupFragment2[] page = new LineupFragment2[1];
        // All of these must hold at once: the away page is found, its starters list has both
        // starters, and the static events list holds the one comment.
        AppDriver.await(() -> (page[0] = find(screen.getSupportFragmentManager(), LineupFragment2.class)) != null
                && page[0].startersList != null && page[0].startersList.getChildCount() == 2
                && FixtureDetailActivity.events.size() == 1);

        assertEquals("Valley", page[0].teamName.getText().toString());
        assertEquals("4-3-3", page[0].formationText.getText().toString());
        // Starter rows read as number, two spaces, then full name; child 1 is the second away
        // starter.
        assertEquals("9  Away Striker", ((TextView) page[0].startersList.getChildAt(1)).getText().toString());
        assertEquals("12  Away Sub", ((TextView) page[0].benchList.getChildAt(0)).getText().toString());
        // The player posted with formation_position 11 is the one held as starter11.
        assertEquals("Away Striker", page[0].starter11.info.name);
        // the home page lists its side's players under the pitch (a pitch needs all eleven)
        assertEquals(1, find(screen.getSupportFragmentManager(), fragments.LineupFragment.class).playerList.getAdapter().getCount());
        // the info page lists the commentary
        android.widget.ListView commentary = find(screen.getSupportFragmentManager(), app.lineup.FixtureInfoFragment.class).getView().findViewById(R.id.event_list);
        // The commentary list gets its own wait, since its adapter may be bound after the line-up
        // pages.
        AppDriver.await(() -> commentary.getAdapter() != null && commentary.getAdapter().getCount() == 1);
        assertEquals(1, commentary.getAdapter().getCount());
    }

    /** The team screen's squad page groups the club feed's players of the team's season by position. */
    @Test
    public void teamSquadIsShown() throws Exception {
        // Two players of team 91 in season 32 and one of team 92 in the same season; only the
        // first two belong to the squad opened below.
        MatchJobsTest.post("Players", "{\"player_id\":61,\"team_id\":91,\"season_id\":32,\"position_name\":\"Goalkeeper\",\"number\":1,\"detail\":{\"fullname\":\"Gus Gloves\"}}");
        MatchJobsTest.post("Players", "{\"player_id\":62,\"team_id\":91,\"season_id\":32,\"position_name\":\"Attacker\",\"number\":9,\"detail\":{\"fullname\":\"Ace Forward\"}}");
        MatchJobsTest.post("Players", "{\"player_id\":63,\"team_id\":92,\"season_id\":32,\"position_name\":\"Attacker\",\"number\":7,\"detail\":{\"fullname\":\"Other Club\"}}");
        Application app = RuntimeEnvironment.getApplication();
        // Registered through open, so the screen is torn down after the test.
        TeamDetailActivity screen = open(Robolectric.buildActivity(TeamDetailActivity.class, new Intent(app, TeamDetailActivity.class)
                .putExtra("teamid", 91).putExtra("seasonid", 32).putExtra("teamname", "Harriers")));
        TeamSquadFragment[] page = new TeamSquadFragment[1];
        // The adapter being set is the sign that the squad answer was grouped and bound.
        AppDriver.await(() -> (page[0] = find(screen.getSupportFragmentManager(), TeamSquadFragment.class)) != null
                && page[0].squadList != null && page[0].squadList.getExpandableListAdapter() != null);

        // Two groups come from the team's two players: group 0 is Goalkeeper, and group 1 holds
        // the attacker read below.
        assertEquals(2, page[0].adapter.getGroupCount());
        assertEquals("Goalkeeper", ((SquadGroup) page[0].adapter.getGroup(0)).title);
        // A null convert view makes the adapter build a new row for group 1, child 0.
        android.view.View row = page[0].adapter.getChildView(1, 0, true, null, page[0].squadList);
        assertEquals("Ace Forward", ((TextView) row.findViewById(R.id.playerName)).getText().toString());
    }

    /** The team screen's stats page counts the team's results in the season's finished fixtures, home and away. */
    @Test
    public void teamSeasonRecordIsCounted() throws Exception {
        // The first finished fixture is a 2-0 home win for team 95.
        MatchJobsTest.post("Fixtures", "{\"fixture_id\":751,\"season_id\":33,\"league_name\":\"Shield\",\"status\":\"FT\",\"localteam_id\":95,\"visitorteam_id\":96"
                + ",\"localTeam\":{\"data\":{\"name\":\"Quay\"}},\"visitorTeam\":{\"data\":{\"name\":\"Moor\"}},\"scores\":{\"localteam_score\":2,\"visitorteam_score\":0}}");
        // The second is a 1-1 away draw for team 95, in the same season.
        MatchJobsTest.post("Fixtures", "{\"fixture_id\":752,\"season_id\":33,\"league_name\":\"Shield\",\"status\":\"FT\",\"localteam_id\":96,\"visitorteam_id\":95"
                + ",\"localTeam\":{\"data\":{\"name\":\"Moor\"}},\"visitorTeam\":{\"data\":{\"name\":\"Quay\"}},\"scores\":{\"localteam_score\":1,\"visitorteam_score\":1}}");
        Application app = RuntimeEnvironment.getApplication();
        TeamDetailActivity screen = open(Robolectric.buildActivity(TeamDetailActivity.class, new Intent(app, TeamDetailActivity.class)
                .putExtra("teamid", 95).putExtra("seasonid", 33).putExtra("teamname", "Quay")));
        TeamStatsFragment[] page = new TeamStatsFragment[1];
        AppDriver.await(() -> (page[0] = find(screen.getSupportFragmentManager(), TeamStatsFragment.class)) != null
                && page[0].avgGoalsScored != null && page[0].avgGoalsScored.length() > 0); // set after the other counts

        // Worked from the two fixtures: one home win, one away draw, goals for 2 + 1 = 3, one
        // clean sheet from the 2-0 game, and an average scored of 3 / 2 = 1.5.
        assertEquals("1", page[0].winHome.getText().toString());
        assertEquals("1", page[0].drawAway.getText().toString());
        assertEquals("3", page[0].goalsForTotal.getText().toString());
        assertEquals("1", page[0].cleanSheetTotal.getText().toString());
        assertEquals("1.5", page[0].avgGoalsScored.getText().toString());
    }

    /** The profile header's menu button opens the profile menu; its leaderboard item opens the leaderboard. */
    @Test
    public void profileMenuOpensTheLeaderboard() {
        // Built with no intent extras; only the menu navigation is checked.
        NewProfileActivity screen = open(Robolectric.buildActivity(NewProfileActivity.class));
        screen.binding.headerMenuImage.performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the leaderboard item, as a tap on that
        // item would.
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuItemLeader));

        // The next started intent's component names the screen the menu opened.
        assertEquals(LeaderBoardActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
