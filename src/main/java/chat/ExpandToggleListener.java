/*
 * Toggles one group of an ExpandableListView when its arrow is clicked, choosing the direction
 * from the expanded flag fixed at construction rather than one read at click time.
 */
package chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

public final class ExpandToggleListener implements View.OnClickListener {
    public final boolean isLeagueExpanded;
    public final ImageView expandArrow;
    public final ViewGroup parent;

    public ExpandToggleListener(boolean isLeagueExpanded, ImageView expandArrow, ViewGroup parent) {
        this.isLeagueExpanded = isLeagueExpanded;
        this.expandArrow = expandArrow;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the group position as an Integer, and the parent must
        // be the ExpandableListView itself, or the casts throw.
        if (isLeagueExpanded) {
            expandArrow.animate().rotation(90).setDuration(200).start();
            ((ExpandableListView) parent).collapseGroup((Integer) v.getTag());
        } else {
            expandArrow.animate().rotation(0).setDuration(200).start();
            ((ExpandableListView) parent).expandGroup((Integer) v.getTag());
        }
    }
}
