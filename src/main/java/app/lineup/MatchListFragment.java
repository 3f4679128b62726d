/*
 * Keeps the fixtures list's last expanded group in one static field.
 */
package app.lineup;

import androidx.fragment.app.Fragment;

/**
 * The match list of the fixtures tab. Holds the group its expandable list last expanded, which
 * ExpandListener (kind 0) reads, as SeasonListFragment does for the season list.
 */
public class MatchListFragment extends Fragment {
    /**
     * -1 means no group has been expanded yet; being static, the value is shared by every
     * instance.
     */
    public static int lastExpandedGroup = -1;
}
