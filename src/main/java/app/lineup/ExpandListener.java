/*
 * Group-expand listener whose kind picks which list fragment's static lastExpandedGroup it reads:
 * 0 reads MatchListFragment's, and any other value reads SeasonListFragment's.
 */
package app.lineup;

import android.widget.ExpandableListView;
import app.season.SeasonListFragment;

public final class ExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final int kind;

    public ExpandListener(int kn) {
        kind = kn;
    }

    @Override
    public final void onGroupExpand(int i) {
        switch (kind) {
            case 0:
                int matchGroup = MatchListFragment.lastExpandedGroup;
                break;
            default:
                int seasonGroup = SeasonListFragment.lastExpandedGroup;
        }
    }
}
