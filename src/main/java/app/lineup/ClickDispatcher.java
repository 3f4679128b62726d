/*
 * Routes a click on one of a lineup's player views to LineupFragment.openPlayerDetail, passing the
 * id and info.name of the starter field that this dispatcher's fixed position maps to. Each
 * instance is built with a fragment and a position, and the switch in onClick turns that position
 * into one of the fragment's starter01 to starter09 fields. Several positions share a starter, and
 * any position outside 0 to 25 falls back to starter07. The starter is read from the fragment when
 * the click happens, not when the dispatcher is created, so whatever the fragment holds at that
 * moment is what opens.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

/**
 * Holds only two final fields, so repeated clicks on the same view always resolve to the same
 * starter field, though that field's value on the fragment may change in between.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Case key for the switch in onClick; values 0 to 25 have explicit cases, and anything else,
     * including negatives, takes the default branch.
     */
    public final int position;

    /**
     * Fragment whose starter fields are read and whose openPlayerDetail is called on every click;
     * it is held by reference for as long as this listener is reachable.
     */
    public final LineupFragment fragment;



    /**
     * Nothing checks the position, so any int is accepted here and is later handled by the default
     * case if it is out of range.
     */
    public ClickDispatcher(LineupFragment lineupFragment, int position) {
        this.position = position;
        this.fragment = lineupFragment;
    }


    /**
     * Each case copies the fragment into a local, passes the chosen starter's id and info.name to
     * openPlayerDetail, then returns; if that starter or its info is null at click time, the
     * access throws a NullPointerException inside the click handler.
     */
    @Override
    public final void onClick(View view) {
        // The mapping is not ordered by starter: position 1 opens starter04 while position 5 opens
        // starter02, so the starter for a position has to be looked up case by case rather than
        // derived from the number.
        switch (this.position) {
            case 0: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter01.id, lineupFragment.starter01.info.name);
                return;
            }
            case 1: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter04.id, lineupFragment.starter04.info.name);
                return;
            }
            case 2: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter05.id, lineupFragment.starter05.info.name);
                return;
            }
            case 3: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter08.id, lineupFragment.starter08.info.name);
                return;
            }
            case 4: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter09.id, lineupFragment.starter09.info.name);
                return;
            }
            case 5: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter02.id, lineupFragment.starter02.info.name);
                return;
            }
            // Positions 5 and 6 both resolve to starter02, as do 19 and 23, so four positions open
            // the same player.
            case 6: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter02.id, lineupFragment.starter02.info.name);
                return;
            }
            case 7: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter04.id, lineupFragment.starter04.info.name);
                return;
            }
            case 8: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter06.id, lineupFragment.starter06.info.name);
                return;
            }
            case 9: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter08.id, lineupFragment.starter08.info.name);
                return;
            }
            case 10: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter09.id, lineupFragment.starter09.info.name);
                return;
            }
            case 11: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter04.id, lineupFragment.starter04.info.name);
                return;
            }
            case 12: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter03.id, lineupFragment.starter03.info.name);
                return;
            }
            case 13: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter06.id, lineupFragment.starter06.info.name);
                return;
            }
            case 14: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter08.id, lineupFragment.starter08.info.name);
                return;
            }
            case 15: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter09.id, lineupFragment.starter09.info.name);
                return;
            }
            // Positions 15 and 16 both open starter09, which is also the target of 4, 10, 18 and
            // 22, making starter09 the field reached by the most positions, six in all.
            case 16: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter09.id, lineupFragment.starter09.info.name);
                return;
            }
            case 17: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter03.id, lineupFragment.starter03.info.name);
                return;
            }
            case 18: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter09.id, lineupFragment.starter09.info.name);
                return;
            }
            case 19: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter02.id, lineupFragment.starter02.info.name);
                return;
            }
            case 20: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter06.id, lineupFragment.starter06.info.name);
                return;
            }
            case 21: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter08.id, lineupFragment.starter08.info.name);
                return;
            }
            case 22: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter09.id, lineupFragment.starter09.info.name);
                return;
            }
            case 23: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter02.id, lineupFragment.starter02.info.name);
                return;
            }
            case 24: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter03.id, lineupFragment.starter03.info.name);
                return;
            }
            case 25: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter05.id, lineupFragment.starter05.info.name);
                return;
            }
            // Reached for any position below 0 or above 25; for example position 26 or -1 opens
            // starter07, which has no numbered case of its own.
            default: {
                LineupFragment lineupFragment = this.fragment;
                lineupFragment.openPlayerDetail(lineupFragment.starter07.id, lineupFragment.starter07.info.name);
                return;
            }
        }
    }
}
