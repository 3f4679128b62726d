/*
 * Opens a player's detail screen on click, choosing the player from a fixed table that maps
 * caseIndex to one of the LineupFragment2 fields starter2 to starter11. The field is read when the
 * click happens, so a starter replaced after the listener was attached is the one that opens. That
 * starter and its info must be set by then, or reading playerId or info.name throws
 * NullPointerException.
 */
package app.lineup;

import android.view.View;

public final class MatchClickListener implements View.OnClickListener {
    /**
     * Set at construction. Several indices lead to the same starter, so the index alone does not
     * identify a player.
     */
    public final int caseIndex;
    public final LineupFragment2 fragment;

    public MatchClickListener(LineupFragment2 fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // The table is not in order: for example, 0 opens starter9, 9 opens starter5 and 17 opens
        // starter8.
        switch(this.caseIndex) {

            case 0:
                this.fragment.openPlayerDetail(
                        this.fragment.starter9.playerId,
                        this.fragment.starter9.info.name);
                break;
            // Cases 1 and 2 both open starter11.
            case 1:
                this.fragment.openPlayerDetail(
                        this.fragment.starter11.playerId,
                        this.fragment.starter11.info.name);
                break;
            case 2:
                this.fragment.openPlayerDetail(
                        this.fragment.starter11.playerId,
                        this.fragment.starter11.info.name);
                break;
            case 3:
                this.fragment.openPlayerDetail(
                        this.fragment.starter4.playerId,
                        this.fragment.starter4.info.name);
                break;
            case 4:
                this.fragment.openPlayerDetail(
                        this.fragment.starter6.playerId,
                        this.fragment.starter6.info.name);
                break;
            case 5:
                this.fragment.openPlayerDetail(
                        this.fragment.starter5.playerId,
                        this.fragment.starter5.info.name);
                break;
            case 6:
                this.fragment.openPlayerDetail(
                        this.fragment.starter10.playerId,
                        this.fragment.starter10.info.name);
                break;
            case 7:
                this.fragment.openPlayerDetail(
                        this.fragment.starter2.playerId,
                        this.fragment.starter2.info.name);
                break;
            case 8:
                this.fragment.openPlayerDetail(
                        this.fragment.starter3.playerId,
                        this.fragment.starter3.info.name);
                break;
            // starter5 is shared by indices 5, 9, 14 and 21.
            case 9:
                this.fragment.openPlayerDetail(
                        this.fragment.starter5.playerId,
                        this.fragment.starter5.info.name);
                break;
            case 10:
                this.fragment.openPlayerDetail(
                        this.fragment.starter7.playerId,
                        this.fragment.starter7.info.name);
                break;
            case 11:
                // starter9 is reached from indices 0, 11, 16 and 23.
                this.fragment.openPlayerDetail(
                        this.fragment.starter9.playerId,
                        this.fragment.starter9.info.name);
                break;
            case 12:
                this.fragment.openPlayerDetail(
                        this.fragment.starter2.playerId,
                        this.fragment.starter2.info.name);
                break;
            case 13:
                this.fragment.openPlayerDetail(
                        this.fragment.starter3.playerId,
                        this.fragment.starter3.info.name);
                break;
            case 14:
                this.fragment.openPlayerDetail(
                        this.fragment.starter5.playerId,
                        this.fragment.starter5.info.name);
                break;
            case 15:
                this.fragment.openPlayerDetail(
                        this.fragment.starter7.playerId,
                        this.fragment.starter7.info.name);
                break;
            case 16:
                this.fragment.openPlayerDetail(
                        this.fragment.starter9.playerId,
                        this.fragment.starter9.info.name);
                break;
            case 17:
                this.fragment.openPlayerDetail(
                        this.fragment.starter8.playerId,
                        this.fragment.starter8.info.name);
                break;
            case 18:
                this.fragment.openPlayerDetail(
                        this.fragment.starter10.playerId,
                        this.fragment.starter10.info.name);
                break;
            case 19:
                this.fragment.openPlayerDetail(
                        this.fragment.starter4.playerId,
                        this.fragment.starter4.info.name);
                break;
            case 20:
                this.fragment.openPlayerDetail(
                        this.fragment.starter3.playerId,
                        this.fragment.starter3.info.name);
                break;
            case 21:
                this.fragment.openPlayerDetail(
                        this.fragment.starter5.playerId,
                        this.fragment.starter5.info.name);
                break;
            case 22:
                this.fragment.openPlayerDetail(
                        this.fragment.starter7.playerId,
                        this.fragment.starter7.info.name);
                break;
            case 23:
                this.fragment.openPlayerDetail(
                        this.fragment.starter9.playerId,
                        this.fragment.starter9.info.name);
                break;
            case 24:
                this.fragment.openPlayerDetail(
                        this.fragment.starter11.playerId,
                        this.fragment.starter11.info.name);
                break;
            case 25:
                this.fragment.openPlayerDetail(
                        this.fragment.starter4.playerId,
                        this.fragment.starter4.info.name);
                break;
            // Any index outside 0 to 25, negative ones included, opens starter4, as do indices 3,
            // 19 and 25.
            default:
                this.fragment.openPlayerDetail(
                this.fragment.starter4.playerId,
                this.fragment.starter4.info.name);
        }
    }
}
