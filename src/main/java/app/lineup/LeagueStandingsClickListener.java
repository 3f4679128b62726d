/*
 * Opens a player's detail page from the lineup screen. Each instance holds a fixed index, and on
 * click the switch maps that index to one of the fragment's starter fields, then hands that
 * player's id and name to openPlayerDetail. The starter is read from the fragment at click time,
 * not when the listener is built, so replacing a starter field changes what an existing listener
 * opens.
 */
package app.lineup;

import android.view.View;

import app.model.LineupPlayer;

public final class LeagueStandingsClickListener implements View.OnClickListener {
    /**
     * Selects the starter: values 0 to 24 have their own cases, and any other value, including
     * negatives, falls to the default.
     */
    public final int index;
    /**
     * Source of the starter fields and of the detail navigation.
     */
    public final LineupFragment2 fragment;

    public LeagueStandingsClickListener(LineupFragment2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Several indexes lead to the same starter: starter4 for 10, 15 and 22; starter5 for 0, 9
        // and 17; starter6 for 6, 11, 16 and 23; starter7 for 18 and 21; starter8 for 1, 5 and 24;
        // starter9 for 7, 12 and 19; starter11 for 8, 13, 14 and 20. starter2 (index 3) and
        // starter3 (index 4) each have one index, and starter10 has index 2 and the default.
        switch (this.index) {
            case 0: {
                LineupFragment2 lineupFragment = fragment;
                // The chosen starter and its info must be non-null when clicked; otherwise reading
                // info.name throws NullPointerException inside the click handler.
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                // Every case ends here with the id and display name of the same player object,
                // then returns, so no case falls through to the next.
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 1: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter8;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 2 opens starter10, the same player the default branch opens for out-of-range
            // indexes.
            case 2: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter10;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 3 is the only route to starter2 in this listener.
            case 3: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter2;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 4 is the only route to starter3 in this listener.
            case 4: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter3;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 5 repeats index 1 and opens starter8 again.
            case 5: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter8;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 6 opens starter6, which indexes 11, 16 and 23 also open.
            case 6: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter6;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 7: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter9;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 8: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter11;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 9 opens starter5, as index 0 and index 17 do.
            case 9: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 10 opens starter4, shared with 15 and 22.
            case 10: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter4;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 11: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter6;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 12: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter9;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 13: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter11;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 14 opens starter11, as 8, 13 and 20 do.
            case 14: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter11;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 15: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter4;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 16: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter6;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 17: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 18 is the first index to open starter7; index 21 is the only other one.
            case 18: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 19: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter9;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 20: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter11;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 21: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 22: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter4;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 23: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter6;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 24 is the last explicit case and opens starter8; index 25 or higher goes to
            // the default.
            case 24: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter8;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Any index outside 0 to 24, for example 25 or -1, opens starter10.
            default: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter10;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
        }
    }
}
