/*
 * Expansion listener for expandable lists; each expansion reads SeasonSquadFragment.DEFAULT_VALUE
 * into a local and changes nothing else.
 */
package app.lineup;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    @Override
    public final void onGroupExpand(int i) {
        int lastExpandedGroupPosition = SeasonSquadFragment.DEFAULT_VALUE;
    }
}
