/*
 * Opens TeamDetailActivity for the team in one row of the league table drawn by
 * LeagueTableFragment2, identified by the group and row indices the fragment passed in.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import org.json.JSONObject;

public final class TeamRowClickListener implements View.OnClickListener {
    public final LeagueTableFragment2 fragment;
    public final int groupIndex;
    public final int childIndex;

    public TeamRowClickListener(LeagueTableFragment2 fragment, int groupIndex, int childIndex) {
        this.fragment=fragment;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onClick(View view) {
        // The row's JSON is fetched from FootBallFanApp.sessionList at click time, so it reflects
        // that list as it is now. An absent "team_id" or "season_id" becomes 0, and an absent name
        // becomes an empty string.
        JSONObject leaguesData = ((app.model.StandingGroup) FootBallFanApp.sessionList.get(groupIndex)).standings.optJSONObject(childIndex);
        Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
        intent.putExtra("teamid", leaguesData.optInt("team_id"));
        intent.putExtra("seasonid", leaguesData.optInt("season_id"));
        intent.putExtra("teamname", leaguesData.optString("team_name"));
        fragment.activity.startActivity(intent);
    }
}
