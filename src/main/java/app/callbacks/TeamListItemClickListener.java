/*
 * Forwards a click on a whole team row to the adapter's toggleItem, the same action as the button
 * listener. It uses the position and view holder fixed at construction, not values read from the
 * view at click time.
 */
package app.callbacks;

import android.view.View;

import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;

public final class TeamListItemClickListener implements View.OnClickListener {
    public final ViewTeamListActivity.TeamAdapter adapter;
    public final int position;
    public final ViewTeamListActivity.TeamAdapter.ViewHolder item;

    public TeamListItemClickListener(ViewTeamListActivity.TeamAdapter adapter, int position,
                                     ViewTeamListActivity.TeamAdapter.ViewHolder item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleItem(position, item);
    }
}
