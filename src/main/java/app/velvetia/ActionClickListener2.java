/*
 * Sends a click to one of three screens, chosen by the action code, after casting screen to the
 * type that code expects. Action 0 passes index to ActivityHolder.handleItemClick. Action 1 opens
 * the top-players screen from a MatchInfoFragment, using index as the season id. Any other value
 * applies the sort option at index on a ProductListActivity.SortOptionAdapter. Whoever creates the
 * listener must pair the action with the right screen type, or the cast throws ClassCastException.
 */
package app.velvetia;

import android.content.Intent;
import android.view.View;

import app.lineup.MatchInfoFragment;

import com.lorberex.sportsfan.footballfan.TopScoreActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductListActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    public final Object screen;
    public final int action;
    public final int index;

    public ActionClickListener2(Object screen, int index, int action) {
        this.action = action;
        this.screen = screen;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ActivityHolder activityHolder = (ActivityHolder) this.screen;
                int index = this.index;
                // The same index is passed as both arguments.
                activityHolder.handleItemClick(index, index);
                return;
            case 1:
                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) this.screen;
                // For this action index holds the season id, so a value of 42 is sent as the
                // "seasonid" extra 42.
                int seasonId = this.index;
                //Top Player's screen
                Intent topScoreActivity = new Intent(matchInfoFragment.activity, TopScoreActivity.class);
                topScoreActivity.putExtra("seasonid", seasonId);
                // The title extra is always the fixed text "Top Players".
                topScoreActivity.putExtra("teamname", "Top Players");
                matchInfoFragment.activity.startActivity(topScoreActivity);
                return;
            default:
                ProductListActivity.SortOptionAdapter adapter = (ProductListActivity.SortOptionAdapter) this.screen;
                int index2 = this.index;
                adapter.applySortOption(index2);
                return;
        }
    }
}
