package app.callbacks;

import android.view.View;

import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;

/**
 * Row click. Toggles selection of the team at the position captured when this listener was made.
 */
public final class TeamListItemClickListener implements View.OnClickListener {
    public final ViewTeamListActivity.TeamListAdapter adapter;
    public final int position;
    public final ViewTeamListActivity.TeamListAdapter.TeamSelectionListener item;

    public TeamListItemClickListener(ViewTeamListActivity.TeamListAdapter adapter, int position,
                                     ViewTeamListActivity.TeamListAdapter.TeamSelectionListener item) {
        this.adapter = adapter;
        // The position is fixed at construction, so a rebound row needs a new listener.
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleItem(position, item);
    }
}
