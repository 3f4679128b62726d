/*
 * Opens a lineup player's detail page on click. The index fixed at construction picks one of
 * LineupFragment2's starter fields through the switch, and that player's id and info name go to
 * openPlayerDetail. The field is read when the click happens, so the listener follows whatever
 * player the fragment holds in that slot at that moment.
 */
package app.lineup;

import android.view.View;

import app.model.LineupPlayer;

public final class LeagueTeamClickListener implements View.OnClickListener {
    /**
     * Cases exist for 0 to 25; anything else, negatives included, takes the default branch.
     */
    public final int index;
    /**
     * Supplies the starter fields and the openPlayerDetail navigation.
     */
    public final LineupFragment2 fragment;

    public LeagueTeamClickListener(LineupFragment2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index to starter: starter2 for 8, 13 and 20; starter3 for 9, 14, 21 and the default;
        // starter4 for 4; starter5 for 6, 10, 15 and 22; starter6 for 17; starter7 for 0, 5, 11,
        // 16 and 23; starter8 for 18; starter9 for 1 and 24; starter10 for 3, 7, 12 and 19;
        // starter11 for 2 and 25.
        switch (this.index) {
            case 0: {
                LineupFragment2 lineupFragment = fragment;
                // Each case needs the selected starter and its info to be non-null at click time,
                // or the name lookup throws NullPointerException.
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                // The same player object supplies both id and name, and the return ends the switch
                // so cases never fall through.
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 1: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter9;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 2: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter11;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 3: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter10;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 4 is the only way this listener reaches starter4.
            case 4: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter4;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 5 opens starter7 again, as indexes 0, 11, 16 and 23 do.
            case 5: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 6: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 7 opens starter10, as 3, 12 and 19 do.
            case 7: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter10;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 8 is the first to open starter2; 13 and 20 repeat it.
            case 8: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter2;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 9 opens starter3, the same player the default branch opens.
            case 9: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter3;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 10 opens starter5, shared with 6, 15 and 22.
            case 10: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 11: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 12: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter10;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 13: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter2;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 14 opens starter3, like 9 and 21.
            case 14: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter3;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 15: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 16: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 17 is the only route to starter6 here.
            case 17: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter6;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 18 is the only route to starter8 here.
            case 18: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter8;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 19: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter10;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 20: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter2;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 21: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter3;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 22: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter5;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            case 23: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter7;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 24 opens starter9, matching index 1.
            case 24: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter9;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Index 25 is the highest explicit case and opens starter11, like index 2.
            case 25: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter11;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
            // Any index outside 0 to 25, for example 26 or -1, opens starter3, matching indexes 9,
            // 14 and 21.
            default: {
                LineupFragment2 lineupFragment = fragment;
                LineupPlayer player = lineupFragment.starter3;
                String name = player.info.name;
                lineupFragment.openPlayerDetail(player.id, name);
                return;
            }
        }
    }
}
