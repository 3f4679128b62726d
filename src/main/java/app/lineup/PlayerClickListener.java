/*
 * Click handler that opens player detail in the owning LineupFragment for a slot fixed at
 * construction. onClick maps the stored index to one of the fragment's starter fields and passes
 * that field's playerId and info.name to openPlayerDetail. The table is many-to-one: several
 * indices share a field, and any index outside 0 to 25 falls back to starter04. The starter fields
 * are read at click time, not captured in the constructor, so whichever player the field holds
 * when tapped is the one opened.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Set once per listener. It only chooses a case in onClick and is never passed on to the
     * owner.
     */
    public final int index;
    public final LineupFragment owner;

    /**
     * The constructor takes the fragment first and the index second.
     */
    public PlayerClickListener(LineupFragment lineupFragment, int i) {
        index = i;
        owner = lineupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Example of the many-to-one mapping: indices 4, 5, 9, 14 and 21 all open starter05, and
        // indices 0, 6 and 18 all open starter10. A starter field, or its info, that is null at
        // click time throws here, and onClick does not catch it.
        switch (index) {
            case 0:
                owner.openPlayerDetail(owner.starter10.playerId, owner.starter10.info.name);
                return;
            case 1:
                owner.openPlayerDetail(owner.starter02.playerId, owner.starter02.info.name);
                return;
            case 2:
                owner.openPlayerDetail(owner.starter03.playerId, owner.starter03.info.name);
                return;
            case 3:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                return;
            case 4:
                owner.openPlayerDetail(owner.starter05.playerId, owner.starter05.info.name);
                return;
            case 5:
                owner.openPlayerDetail(owner.starter05.playerId, owner.starter05.info.name);
                return;
            case 6:
                owner.openPlayerDetail(owner.starter10.playerId, owner.starter10.info.name);
                return;
            case 7:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                return;
            case 8:
                owner.openPlayerDetail(owner.starter03.playerId, owner.starter03.info.name);
                return;
            case 9:
                owner.openPlayerDetail(owner.starter05.playerId, owner.starter05.info.name);
                return;
            case 10:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                return;
            case 11:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                return;
            case 12:
                owner.openPlayerDetail(owner.starter11.playerId, owner.starter11.info.name);
                return;
            case 13:
                owner.openPlayerDetail(owner.starter03.playerId, owner.starter03.info.name);
                return;
            case 14:
                owner.openPlayerDetail(owner.starter05.playerId, owner.starter05.info.name);
                return;
            case 15:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                return;
            case 16:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                return;
            case 17:
                owner.openPlayerDetail(owner.starter08.playerId, owner.starter08.info.name);
                return;
            case 18:
                owner.openPlayerDetail(owner.starter10.playerId, owner.starter10.info.name);
                return;
            case 19:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
                return;
            case 20:
                owner.openPlayerDetail(owner.starter03.playerId, owner.starter03.info.name);
                return;
            case 21:
                owner.openPlayerDetail(owner.starter05.playerId, owner.starter05.info.name);
                return;
            case 22:
                owner.openPlayerDetail(owner.starter07.playerId, owner.starter07.info.name);
                return;
            case 23:
                owner.openPlayerDetail(owner.starter09.playerId, owner.starter09.info.name);
                return;
            case 24:
                owner.openPlayerDetail(owner.starter11.playerId, owner.starter11.info.name);
                return;
            case 25:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
                return;
            // Covers any negative index and any index above 25, and gives the same result as cases
            // 19 and 25.
            default:
                owner.openPlayerDetail(owner.starter04.playerId, owner.starter04.info.name);
        }
    }
}
