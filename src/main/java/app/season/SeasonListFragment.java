/*
 * Fragment used as a holder for static fields, so the values belong to no instance and persist
 * across screens for the life of the process.
 */
package app.season;

import androidx.fragment.app.Fragment;

/**
 * The season list of the teams tab. Holds the state its neighbours share: the group the list
 * last expanded, and the flags that TeamActivity sets after the followed teams change
 * (refreshNeeded, teamUpdated) and that MainActivity clears after reloading.
 */
public class SeasonListFragment extends Fragment {
    /**
     * -1 means no group has been expanded yet.
     */
    public static int lastExpandedGroup = -1;
    public static boolean teamUpdated;
    public static boolean refreshNeeded;
}
