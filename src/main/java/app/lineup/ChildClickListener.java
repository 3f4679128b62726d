/*
 * Opens a player's detail screen when a row in an expandable squad list is tapped. The
 * constructor's type picks both the fragment class the listener casts to and which field of the
 * shared FootBallFanApp.paymentHelper it reads as a SquadGroup list: type 0 pairs a SquadFragment2
 * with field d, and any other value pairs a TeamSquadFragment with field b. The tapped group and
 * child positions index that list. Each lookup is null-checked before an Intent carrying the
 * player's common name and id is started from the fragment's activity.
 */
package app.lineup;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;

import java.util.List;

import model.SquadGroup;

public final class ChildClickListener implements  ExpandableListView.OnChildClickListener {
    public final Fragment fragment;
    /**
     * Selects the branch in onChildClick, so it must match the class of the fragment passed with
     * it or the cast there throws ClassCastException.
     */
    public final int type;
    public ChildClickListener(Fragment fragment,int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        switch (type ) {
            case 0: {
                final SquadFragment2 sq2 = ((SquadFragment2) fragment);
                // Each guard below returns early, so a tap on a row whose data is missing or
                // incomplete opens nothing.
                if (FootBallFanApp.paymentHelper == null) {
                    return false;
                }
                // The list is read from the shared helper on every tap, so data published after
                // the listener was built is still seen.
                final List<SquadGroup> groups = (List<SquadGroup>) FootBallFanApp.paymentHelper.d;
                if (groups == null) {
                    return false;
                }
                if (groups.get(groupPosition) == null) {
                    return false;
                }
                if (groups.get(groupPosition).members == null) {
                    return false;
                }
                if (groups.get(groupPosition).members.get(childPosition) == null) {
                    return false;
                }
                if (groups.get(groupPosition).members.get(childPosition).player == null) {
                    return false;
                }
                if (groups.get(groupPosition).members.get(childPosition).player.commonName == null) {
                    return false;
                }
                // A player id of 0 is what optInt yields when a squad response lacks player_id, so
                // such rows are not opened.
                if (groups.get(groupPosition).members.get(childPosition).playerId == 0) {
                    return false;
                }
                // The detail screen is launched from the fragment's activity field, with the
                // common name under "playername" and the int id under "playerid".
                Intent intent = new Intent(sq2.activity, PlayerDetailActivity.class);
                intent.putExtra("playername", groups.get(groupPosition).members.get(childPosition).player.commonName);
                intent.putExtra("playerid", groups.get(groupPosition).members.get(childPosition).playerId);
                sq2.activity.startActivity(intent);

                // Returning false even after launching reports the click to the ExpandableListView
                // as not handled.
                return false;
            }
            default:{
                // This local shadows the field and holds the TeamSquadFragment cast, which the
                // fragment must be for any type other than 0.
                final TeamSquadFragment fragment = ((TeamSquadFragment) this.fragment);
                if (FootBallFanApp.paymentHelper == null) {
                    return false;
                }
                final List<SquadGroup> groups = (List<SquadGroup>) FootBallFanApp.paymentHelper.b;
                if (groups == null) {
                    return false;
                }
                if (groups.get(groupPosition) == null) {
                    return false;
                }
                if (groups.get(groupPosition).members == null) {
                    return false;
                }
                if (groups.get(groupPosition).members.get(childPosition) == null) {
                    return false;

                }

                if (groups.get(groupPosition).members.get(childPosition).player == null) {
                    return false;
                }
                if (groups.get(groupPosition).members.get(childPosition).player.commonName == null) {
                    return false;
                }
                if (groups.get(groupPosition).members.get(childPosition).playerId == 0) {
                    return false;
                }
                Intent intent = new Intent(fragment.activity, PlayerDetailActivity.class);
                intent.putExtra("playername", groups.get(groupPosition).members.get(childPosition).player.commonName);
                intent.putExtra("playerid", groups.get(groupPosition).members.get(childPosition).playerId);
                fragment.activity.startActivity(intent);

                return false;
            }
        }
    }
}
