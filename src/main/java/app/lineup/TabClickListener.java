/*
 * Click handler that opens a player's detail screen from a LineupFragment2. Each listener is built
 * with a fixed index, and onClick maps that index to one of the fragment's starter fields. It then
 * passes that starter's playerId and its player's playerKey to openPlayerDetail. The fields are
 * read at click time, not at construction, so the fragment must have filled them before the click.
 */
package app.lineup;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Chooses the starter when the view is clicked. Several indexes map to the same starter; for
     * example, 0, 11, 16 and 23 all use starter11.
     */
    public final int clickIndex;
    public final LineupFragment2 fragment;

    public TabClickListener(LineupFragment2 fragment, int index) {
        clickIndex = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0 to 25 each have their own case, and any other value, including negatives and
        // 26 upward, falls to default. For example, index 7 passes starter3.playerId and
        // starter3.player.playerKey.
        switch (clickIndex) {
            case 0:
                fragment.openPlayerDetail(fragment.starter11.playerId, fragment.starter11.player.playerKey);
                break;
            case 1:
                fragment.openPlayerDetail(fragment.starter2.playerId, fragment.starter2.player.playerKey);
                break;
            case 2:
                fragment.openPlayerDetail(fragment.starter4.playerId, fragment.starter4.player.playerKey);
                break;
            case 3:
                fragment.openPlayerDetail(fragment.starter6.playerId, fragment.starter6.player.playerKey);
                break;
            case 4:
                fragment.openPlayerDetail(fragment.starter8.playerId, fragment.starter8.player.playerKey);
                break;
            case 5:
                fragment.openPlayerDetail(fragment.starter10.playerId, fragment.starter10.player.playerKey);
                break;
            case 6:
                // Index 6 opens the same starter as index 1, starter2.
                fragment.openPlayerDetail(fragment.starter2.playerId, fragment.starter2.player.playerKey);
                break;
            case 7:
                fragment.openPlayerDetail(fragment.starter3.playerId, fragment.starter3.player.playerKey);
                break;
            case 8:
                fragment.openPlayerDetail(fragment.starter5.playerId, fragment.starter5.player.playerKey);
                break;
            case 9:
                fragment.openPlayerDetail(fragment.starter7.playerId, fragment.starter7.player.playerKey);
                break;
            case 10:
                fragment.openPlayerDetail(fragment.starter9.playerId, fragment.starter9.player.playerKey);
                break;
            case 11:
                fragment.openPlayerDetail(fragment.starter11.playerId, fragment.starter11.player.playerKey);
                break;
            case 12:
                fragment.openPlayerDetail(fragment.starter3.playerId, fragment.starter3.player.playerKey);
                break;
            case 13:
                fragment.openPlayerDetail(fragment.starter5.playerId, fragment.starter5.player.playerKey);
                break;
            case 14:
                fragment.openPlayerDetail(fragment.starter7.playerId, fragment.starter7.player.playerKey);
                break;
            case 15:
                fragment.openPlayerDetail(fragment.starter9.playerId, fragment.starter9.player.playerKey);
                break;
            case 16:
                fragment.openPlayerDetail(fragment.starter11.playerId, fragment.starter11.player.playerKey);
                break;
            // From index 17 the cases reuse starters already mapped earlier: 17 gives starter9, 18
            // gives starter2, and so on up to 25, which gives starter4.
            case 17:
                fragment.openPlayerDetail(fragment.starter9.playerId, fragment.starter9.player.playerKey);
                break;
            case 18:
                fragment.openPlayerDetail(fragment.starter2.playerId, fragment.starter2.player.playerKey);
                break;
            case 19:
                fragment.openPlayerDetail(fragment.starter3.playerId, fragment.starter3.player.playerKey);
                break;
            case 20:
                fragment.openPlayerDetail(fragment.starter5.playerId, fragment.starter5.player.playerKey);
                break;
            case 21:
                fragment.openPlayerDetail(fragment.starter7.playerId, fragment.starter7.player.playerKey);
                break;
            case 22:
                fragment.openPlayerDetail(fragment.starter9.playerId, fragment.starter9.player.playerKey);
                break;
            case 23:
                fragment.openPlayerDetail(fragment.starter11.playerId, fragment.starter11.player.playerKey);
                break;
            case 24:
                fragment.openPlayerDetail(fragment.starter5.playerId, fragment.starter5.player.playerKey);
                break;
            case 25:
                fragment.openPlayerDetail(fragment.starter4.playerId, fragment.starter4.player.playerKey);
                break;
            // Reached for every index outside 0 to 25; it opens starter6, the same starter that
            // index 3 opens.
            default:
                fragment.openPlayerDetail(fragment.starter6.playerId, fragment.starter6.player.playerKey);
                break;

        }
    }

}
