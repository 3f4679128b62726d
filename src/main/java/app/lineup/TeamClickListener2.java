/*
 * Opens a player's detail screen on click from LineupFragment2, mapping caseIndex through its own
 * fixed table to one of the fields starter2 to starter11. This table differs from the one in
 * MatchClickListener. The starter is read at click time, and it and its info must be non-null
 * then, or reading playerId or info.name throws NullPointerException.
 */
package app.lineup;

import android.view.View;

public final class TeamClickListener2 implements View.OnClickListener {
    /**
     * Only chooses a switch branch, and the same starter can sit behind several indices.
     */
    public final int caseIndex;
    public final LineupFragment2 fragment;

    public TeamClickListener2(LineupFragment2 fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // Example: 0 opens starter10, 4 opens starter5 and 12 opens starter11.
        switch(this.caseIndex) {

            case 0:
                this.fragment.openPlayerDetail(
                        this.fragment.starter10.playerId,
                        this.fragment.starter10.info.name);
                break;
            case 1:
                this.fragment.openPlayerDetail(
                        this.fragment.starter2.playerId,
                        this.fragment.starter2.info.name);
                break;
            case 2:
                this.fragment.openPlayerDetail(
                        this.fragment.starter3.playerId,
                        this.fragment.starter3.info.name);
                break;
            case 3:
                this.fragment.openPlayerDetail(
                        this.fragment.starter7.playerId,
                        this.fragment.starter7.info.name);
                break;
            case 4:
                this.fragment.openPlayerDetail(
                        this.fragment.starter5.playerId,
                        this.fragment.starter5.info.name);
                break;
            case 5:
                this.fragment.openPlayerDetail(
                        this.fragment.starter9.playerId,
                        this.fragment.starter9.info.name);
                break;
            case 6:
                this.fragment.openPlayerDetail(
                        this.fragment.starter11.playerId,
                        this.fragment.starter11.info.name);
                break;
            case 7:
                this.fragment.openPlayerDetail(
                        this.fragment.starter7.playerId,
                        this.fragment.starter7.info.name);
                break;
            case 8:
                this.fragment.openPlayerDetail(
                        this.fragment.starter4.playerId,
                        this.fragment.starter4.info.name);
                break;
            case 9:
                this.fragment.openPlayerDetail(
                        this.fragment.starter6.playerId,
                        this.fragment.starter6.info.name);
                break;
            // starter8 is reached from indices 10, 15 and 22.
            case 10:
                this.fragment.openPlayerDetail(
                        this.fragment.starter8.playerId,
                        this.fragment.starter8.info.name);
                break;
            case 11:
                this.fragment.openPlayerDetail(
                        this.fragment.starter10.playerId,
                        this.fragment.starter10.info.name);
                break;
            case 12:
                this.fragment.openPlayerDetail(
                        this.fragment.starter11.playerId,
                        this.fragment.starter11.info.name);
                break;
            case 13:
                this.fragment.openPlayerDetail(
                        this.fragment.starter4.playerId,
                        this.fragment.starter4.info.name);
                break;
            case 14:
                this.fragment.openPlayerDetail(
                        this.fragment.starter6.playerId,
                        this.fragment.starter6.info.name);
                break;
            case 15:
                this.fragment.openPlayerDetail(
                        this.fragment.starter8.playerId,
                        this.fragment.starter8.info.name);
                break;
            // starter10 is shared by indices 0, 11, 16 and 23.
            case 16:
                this.fragment.openPlayerDetail(
                        this.fragment.starter10.playerId,
                        this.fragment.starter10.info.name);
                break;
            case 17:
                this.fragment.openPlayerDetail(
                        this.fragment.starter2.playerId,
                        this.fragment.starter2.info.name);
                break;
            case 18:
                this.fragment.openPlayerDetail(
                        this.fragment.starter11.playerId,
                        this.fragment.starter11.info.name);
                break;
            case 19:
                this.fragment.openPlayerDetail(
                        this.fragment.starter9.playerId,
                        this.fragment.starter9.info.name);
                break;
            case 20:
                this.fragment.openPlayerDetail(
                        this.fragment.starter4.playerId,
                        this.fragment.starter4.info.name);
                break;
            case 21:
                this.fragment.openPlayerDetail(
                        this.fragment.starter6.playerId,
                        this.fragment.starter6.info.name);
                break;
            case 22:
                this.fragment.openPlayerDetail(
                        this.fragment.starter8.playerId,
                        this.fragment.starter8.info.name);
                break;
            case 23:
                this.fragment.openPlayerDetail(
                        this.fragment.starter10.playerId,
                        this.fragment.starter10.info.name);
                break;
            case 24:
                this.fragment.openPlayerDetail(
                        this.fragment.starter2.playerId,
                        this.fragment.starter2.info.name);
                break;
            // starter3 is reached only from indices 2 and 25.
            case 25:
                this.fragment.openPlayerDetail(
                        this.fragment.starter3.playerId,
                        this.fragment.starter3.info.name);
                break;
            // Indices outside 0 to 25, negative ones included, open starter5, which otherwise only
            // index 4 reaches.
            default:
                this.fragment.openPlayerDetail(
                        this.fragment.starter5.playerId,
                        this.fragment.starter5.info.name);
        }
    }
}
