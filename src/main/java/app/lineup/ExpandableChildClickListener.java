/*
 * Handles taps on child rows of expandable lists in three screens and opens the matching detail
 * activity. The type given at construction picks the branch and the class the held fragment is
 * cast to: 0 opens PlayerDetailActivity for a squad member, while 1 and any other value open
 * FixtureDetailActivity for a fixture from LeagueFragment or FixturesFragment. The two fixture
 * branches share their steps: they pick the fixture by group and child position, build a title
 * from the two team names, put the Fixture into the static FixtureDetailActivity.fixture and pass
 * the title and id as extras.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;

import java.util.List;
import java.util.Objects;

import model.Fixture;
import model.SquadGroup;
import org.json.JSONObject;

public final class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    public final Fragment fragment;
    /**
     * Branch selector: 0 for SeasonSquadFragment, 1 for LeagueFragment, any other value for
     * FixturesFragment. It has to agree with the runtime class of fragment, because each branch
     * casts it without a check.
     */
    public final int type;

    public ExpandableChildClickListener(Fragment fragment,int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView exlv, View view, int groupPosition, int childPosition, long id) {
        switch (type) {
            case 0:
                SeasonSquadFragment squadFragment = (SeasonSquadFragment) fragment;
                // The member is reached through FootBallFanApp.paymentHelper.c, read as a list and
                // indexed by group and then by child position. Each step of that chain is
                // null-checked and a player id of 0 counts as missing; in those cases no screen
                // opens.
                if (FootBallFanApp.paymentHelper != null) {
                    if (FootBallFanApp.paymentHelper.c != null && ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition) != null &&
                            ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members != null &&
                            ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members.get(childPosition) != null &&
                            ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members.get(childPosition).player != null &&
                            ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members.get(childPosition).player.name != null &&
                            ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members.get(childPosition).playerId != 0) {
                        Intent intent = new Intent(squadFragment.activity, PlayerDetailActivity.class);
                        intent.putExtra("playername", ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members.get(childPosition).player.name);
                        intent.putExtra("playerid", ((SquadGroup) ((List<?>) FootBallFanApp.paymentHelper.c).get(groupPosition)).members.get(childPosition).playerId);
                        squadFragment.activity.startActivity(intent);
                    }
                }
                // Returns false even after starting the activity, which tells ExpandableListView
                // the click was not consumed. The other branches fall through to return true.
                return false;
            case 1:
                LeagueFragment leagueFragment = (LeagueFragment) fragment;
                try {
                    Fixture fixtureItem = leagueFragment.leagueList.get(groupPosition).fixtures.get(childPosition);
                    // Fixture.localTeam and visitorTeam hold team objects as JSON text with the
                    // name under "data". For example, {"data":{"name":"Home"}} and a visitor named
                    // "Away" give the title "Home Vs Away".
                    JSONObject localTeamNameObj = new JSONObject(fixtureItem.localTeam).optJSONObject("data");
                    JSONObject visitorTeamNameObj = new JSONObject(fixtureItem.visitorTeam).optJSONObject("data");
                    // A missing "data" object makes requireNonNull throw, and the catch below
                    // turns that into a printed stack trace with no screen opened.
                    Objects.requireNonNull(localTeamNameObj);
                    String teamA = localTeamNameObj.optString("name");
                    Objects.requireNonNull(visitorTeamNameObj);
                    String teamB = visitorTeamNameObj.optString("name");
                    String fixtureName = teamA + " Vs " + teamB;
                    // The whole Fixture is handed over through this static field, set before
                    // startActivity; only the title and id travel as extras.
                    FixtureDetailActivity.fixture = fixtureItem;
                    Intent intent = new Intent(leagueFragment.activity, FixtureDetailActivity.class);
                    intent.putExtra("fixturename", fixtureName);
                    intent.putExtra("fixtureid", fixtureItem.fixtureId);
                    leagueFragment.startActivity(intent);
                } catch (Exception e) {
                    // Any failure, such as a bad index, unparsable team JSON or a missing data
                    // object, is printed, and the click still reports as handled.
                    e.printStackTrace();
                }
                break;
            default:
                FixturesFragment fixturesFragment = (FixturesFragment) fragment;
                try {
                    // Same steps as the league branch, but the fixture comes from
                    // FixturesFragment.fixtures and the intent is built from its context field.
                    Fixture fixtureItem = fixturesFragment.fixtures.get(groupPosition).fixtures.get(childPosition);
                    JSONObject localTeamNameObj = new JSONObject(fixtureItem.localTeam).optJSONObject("data");
                    JSONObject visitorTeamNameObj = new JSONObject(fixtureItem.visitorTeam).optJSONObject("data");
                    Objects.requireNonNull(localTeamNameObj);
                    String teamA = localTeamNameObj.optString("name");
                    Objects.requireNonNull(visitorTeamNameObj);
                    String teamB = visitorTeamNameObj.optString("name");
                    String fixtureName = teamA + " Vs " + teamB;
                    FixtureDetailActivity.fixture = fixtureItem;
                    Intent intent = new Intent(fixturesFragment.context, FixtureDetailActivity.class);
                    intent.putExtra("fixturename", fixtureName);
                    intent.putExtra("fixtureid", fixtureItem.fixtureId);
                    fixturesFragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return true;
    }
}
