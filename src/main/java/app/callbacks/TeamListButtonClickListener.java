package app.callbacks;

import android.view.View;

import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;

/**
 * Button click in a team row. Toggles the same selection as a row click, at the captured position.
 */
public final class TeamListButtonClickListener implements View.OnClickListener {
    public final ViewTeamListActivity.TeamListAdapter adapter;
    public final int position;
    public final ViewTeamListActivity.TeamListAdapter.TeamSelectionListener item;

    public TeamListButtonClickListener(ViewTeamListActivity.TeamListAdapter adapter, int position,
                                       ViewTeamListActivity.TeamListAdapter.TeamSelectionListener item) {
        this.adapter = adapter;
        this.position = position;
        // The position is fixed at construction, so a rebound row needs a new listener.
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleItem(position, item);
    }
}
