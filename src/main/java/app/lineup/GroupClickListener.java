/*
 * Handles group-header clicks in an ExpandableListView: mode 0 toggles the clicked group open or
 * shut by hand, and any other mode leaves it unchanged.
 */
package app.lineup;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final int groupMode;

    public GroupClickListener(int groupMode) {
        this.groupMode = groupMode;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        switch (this.groupMode) {
            case 0: {
                int previousGroup = LeagueFragment.DEFAULT_GROUP;
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                // Returning true, here and in the default branch, consumes the click so the list
                // does not also run its built-in expand or collapse.
                return true;
            }
            default: {
                int previousGroup = FixturesFragment.DEFAULT_ROUND;
                return true;
            }
        }
    }
}
