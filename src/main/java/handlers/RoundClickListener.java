/*
 * Dispatches a click by kind to one of three screens. Case 11 checks or clears all teams, case 18
 * opens the away team's detail, and case 19 opens a league's current round. Each case casts target
 * to its own screen type, so target and kind must be paired.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;

import app.lineup.FixtureDetailFragment2;
import app.lineup.StandingsFragment;

/**
 * R8-merged click listener (one class for several screens): the int kind selects the case and
 * fixes the runtime type of target.
 */
public final class RoundClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RoundClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 11: {
                // ViewTeamListActivity's header checkbox checks or clears every team of the
                // category, filtered out or not; the save action writes them.
                ViewTeamListActivity activity = (ViewTeamListActivity) this.target;
                // The checkbox state is read after the click has already toggled it, so every team
                // takes the new state.
                boolean checked = activity.binding.checkBox.isChecked();
                // teamItems is a static list shared across the screen, so this covers every team
                // in it, not only the visible rows.
                for (int i = 0; i < ViewTeamListActivity.teamItems.size(); i++) {
                    ViewTeamListActivity.teamItems.get(i).isChecked = checked;
                }
                // One full refresh redraws all rows after the bulk change.
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 18: {
                // The away logo of the match stats opens the visiting team, as the home logo
                // (ClickDispatcher kind 18) opens the local team.
                FixtureDetailFragment2 fragment = (FixtureDetailFragment2) this.target;
                // The fixture is a static field of FixtureDetailActivity. When it is not loaded
                // yet, the tap does nothing.
                if (FixtureDetailActivity.fixture == null) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                intent.putExtra("teamid", FixtureDetailActivity.fixture.visitorTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                // The name is taken from the away name view's current text, so it matches what the
                // user sees.
                intent.putExtra("teamname", fragment.awayTeamNameText.getText());
                fragment.activity.startActivity(intent);
                return;
            }
            case 19: {
                // The round button of the team standings opens the current round of the selected
                // league on the matches tab (2) of LeagueDetailActivity; the stats button
                // (ClickHandler kind 20) opens tab 0 of the same season.
                StandingsFragment fragment = (StandingsFragment) this.target;
                // Without a usable league, round id 0 is sent.
                int roundId = 0;
                // With two leagues and selectedIndex 2, the bounds check fails and roundId stays
                // 0. With selectedIndex 1, the second league's currentRoundId is used.
                if (fragment.standings.leagues != null && fragment.selectedIndex < fragment.standings.leagues.size()) {
                    roundId = fragment.standings.leagues.get(fragment.selectedIndex).currentRoundId;
                }
                Intent intent = new Intent(fragment.activity, LeagueDetailActivity.class);
                // chatindex selects LeagueDetailActivity's starting tab, here 2.
                intent.putExtra("chatindex", 2);
                intent.putExtra("seasonid", fragment.seasonId);
                intent.putExtra("round_id", roundId);
                fragment.activity.startActivity(intent);
                return;
            }
            default:
                // An unlisted kind fails loudly rather than ignoring the click.
                throw new IllegalStateException("RoundClickListener: no case " + this.kind);
        }
    }
}
