/*
 * Opens TeamDetailActivity for the clicked team row, passing the row's team id, season id and team
 * name. The row is looked up in the app-wide sessionList: the element at groupIndex is cast to
 * StandingGroup, and its standings array is indexed by childIndex. Both indices must therefore
 * still match sessionList at the time of the click.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import org.json.JSONObject;
import app.model.StandingGroup;

public class TeamClickListener3 implements View.OnClickListener {
    public final LeagueTableFragment3 parent;
    public final int groupIndex;
    public final int childIndex;


    public TeamClickListener3(LeagueTableFragment3 parent, int groupIndex, int childIndex) {
        this.parent = parent;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View view) {
        LeagueTableFragment3 parent = this.parent;
        int groupIndex = this.groupIndex;
        int childIndex = this.childIndex;
        int defaultIndex = 0;
        parent.getClass();
        // optJSONObject returns null when there is no object at childIndex, and the optInt call on
        // the next line then throws NullPointerException.
        JSONObject team = ((StandingGroup)FootBallFanApp.sessionList.get(groupIndex)).standings.optJSONObject(childIndex);
        Intent intent;
        (intent = new Intent(parent.activity, TeamDetailActivity.class)).putExtra("teamid", team.optInt("team_id"));
        // A missing id is sent as 0 by optInt.
        intent.putExtra("seasonid", team.optInt("season_id"));
        intent.putExtra("teamname", team.optString("team_name"));
        parent.activity.startActivity(intent);
    }
}
