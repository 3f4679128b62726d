/*
 * Click listener bound to one fixed row index in a lineup view. On click, the index picks one of
 * LineupFragment's starter fields, and that player's playerId and info.name are passed to the
 * fragment's openPlayerDetail. Several indexes lead to the same starter; for example 1, 7, 12 and
 * 19 all open starter09. Any index outside 0 to 24 falls to the default branch and opens
 * starter10, the same player as index 3.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built, so each row view needs its own instance carrying its own
     * index.
     */
    public final int index;
    /**
     * Read at click time, so the starter fields reflect the lineup loaded by then, not when the
     * listener was created.
     */
    public final LineupFragment owner;

    public RowClickListener(LineupFragment lineupFragment, int fn) {
        index = fn;
        owner = lineupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch reads the starter field and its info object when the click happens. If
        // either is still null, the click throws a NullPointerException. For example, index 9 and
        // index 14 both open starter02.
        switch (index) {
            case 0:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                break;
            case 1:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                break;
            case 2:
                owner.openPlayerDetail(owner.starter11.playerId, owner.starter11.info.name);
                break;
            case 3:
                owner.openPlayerDetail(owner.starter10.playerId, owner.starter10.info.name);
                break;
            case 4:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
                break;
            case 5:
                owner.openPlayerDetail(owner.starter08.playerId, owner.starter08.info.name);
                break;
            case 6:
                owner.openPlayerDetail(owner.starter06.playerId, owner.starter06.info.name);
                break;
            case 7:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                break;
            case 8:
                owner.openPlayerDetail(owner.starter11.playerId, owner.starter11.info.name);
                break;
            case 9:
                owner.openPlayerDetail(owner.starter02.playerId, owner.starter02.info.name);
                break;
            case 10:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
                break;
            case 11:
                owner.openPlayerDetail(owner.starter06.playerId, owner.starter06.info.name);
                break;
            case 12:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                break;
            case 13:
                owner.openPlayerDetail(owner.starter11.playerId, owner.starter11.info.name);
                break;
            case 14:
                owner.openPlayerDetail(owner.starter02.playerId, owner.starter02.info.name);
                break;
            case 15:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
                break;
            case 16:
                owner.openPlayerDetail(owner.starter06.playerId, owner.starter06.info.name);
                break;
            case 17:
                owner.openPlayerDetail(owner.starter05.playerId, owner.starter05.info.name);
                break;
            case 18:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                break;
            case 19:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                break;
            case 20:
                owner.openPlayerDetail(owner.starter11.playerId, owner.starter11.info.name);
                break;
            case 21:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                break;
            case 22:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
                break;
            case 23:
                owner.openPlayerDetail(owner.starter06.playerId, owner.starter06.info.name);
                break;
            case 24:
                owner.openPlayerDetail(owner.starter08.playerId, owner.starter08.info.name);
                break;
            // Covers negative indexes and any index above 24.
            default:
                owner.openPlayerDetail(owner.starter10.playerId, owner.starter10.info.name);
                break;
        }
    }
}
