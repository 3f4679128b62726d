/*
 * Opens TeamDetailActivity for one league-table row. groupIndex picks a StandingGroup in
 * FootBallFanApp.sessionList and childIndex picks an entry in its standings array; that entry's
 * team_id, season_id and team_name become the "teamid", "seasonid" and "teamname" extras.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import org.json.JSONObject;

import app.model.StandingGroup;

public final class TeamItemClickListener implements View.OnClickListener {
        public final int groupIndex, childIndex;
        public final LeagueTableFragment host;

        public TeamItemClickListener(LeagueTableFragment host, int groupIndex, int childIndex) {
            super();
            this.host = host;
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        @Override
        public final void onClick(View v) {


            // The cast requires the sessionList entry to be a StandingGroup. An out-of-range
            // childIndex makes obj null, and the first optInt call then throws.
            JSONObject obj = ((StandingGroup) FootBallFanApp.sessionList.get(groupIndex)).standings.optJSONObject(childIndex);
            Intent intent = new Intent(host.activity, TeamDetailActivity.class);
            intent.putExtra("teamid", obj.optInt("team_id"));
            intent.putExtra("seasonid", obj.optInt("season_id"));
            intent.putExtra("teamname", obj.optString("team_name"));
            host.activity.startActivity(intent);

        }
    }
