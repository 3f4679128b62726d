/*
 * Forwards a click on a team row's button to the adapter's toggleItem, with the row position and
 * view holder captured when the listener was made. The position is the one from bind time, so a
 * holder reused for another row needs a new listener.
 */
package app.callbacks;

import android.view.View;

import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;

public final class TeamListButtonClickListener implements View.OnClickListener {
    public final ViewTeamListActivity.TeamAdapter adapter;
    public final int position;
    public final ViewTeamListActivity.TeamAdapter.ViewHolder item;

    public TeamListButtonClickListener(ViewTeamListActivity.TeamAdapter adapter, int position,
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
