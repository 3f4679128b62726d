/*
 * Maps a fixed integer action code to one of the LineupFragment2 starter slots. On a tap, it opens
 * that player's detail through the fragment's openPlayerDetail, using the slot's playerId and its
 * PlayerInfo name. Unlike FixtureClickListener there is no coach branch: every code, listed or
 * not, leads to a player. The slot is read from the fragment at tap time, so the listener sees
 * whatever lineup the fragment holds then.
 */
package app.lineup;

import android.view.View;

/**
 * Built once per clickable view with its code. Codes 0 to 25 each name a slot, and any other value
 * reaches starter8 through the default branch.
 */
public final  class StatsClickListener implements View.OnClickListener {
    /**
     * Supplies the starter fields read on each tap and the openPlayerDetail method that handles
     * navigation.
     */
    public final LineupFragment2 fragment;
    /**
     * Set at construction and never changed; it alone decides which slot a tap opens.
     */
    public final int action;

    /**
     * No range check is made, because an out-of-range code is still handled and opens starter8.
     */
    public StatsClickListener(LineupFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Each branch ends in return, so exactly one slot is read per tap.
        switch (this.action) {
            // Code 0 is the only code that reads starter1.
            case 0: {
                LineupFragment2 localFragment = this.fragment;
                // The slot and its info must be non-null at the time of the tap. Nothing here
                // catches the exception a null would raise.
                app.model.LineupPlayer starter = localFragment.starter1;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                // openPlayerDetail receives the lineup playerId and the PlayerInfo name as a pair,
                // read in the same order in every branch.
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // starter4 is the most shared slot: codes 1, 11, 12, 17 and 24 all read it.
            case 1: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter4;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 2 and 19 read starter5.
            case 2: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter5;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 3 and 7 read starter8, which is also what the default branch opens.
            case 3: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter8;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 4 and 16 read starter10.
            case 4: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter10;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Code 5 is the only code that reads starter2.
            case 5: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter2;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 6 and 18 read starter3.
            case 6: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter3;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 7: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter8;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 8, 13 and 20 read starter7.
            case 8: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter7;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 9, 14 and 21 read starter9.
            case 9: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter9;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 10, 15 and 22 read starter11.
            case 10: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter11;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 11: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter4;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 11 and 12 open the same slot, so taps on views carrying either code show the
            // same player.
            case 12: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter4;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 13: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter7;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 14: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter9;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 15: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter11;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 16: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter10;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 17: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter4;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 18: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter3;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 19: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter5;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 20: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter7;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 21: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter9;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 22: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter11;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Codes 23 and 25 read starter6.
            case 23: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter6;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 24: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter4;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            case 25: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter6;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
            // Any code outside 0 to 25 lands here. For example, an action of -1 or 26 opens
            // starter8, the same player as codes 3 and 7.
            default: {
                LineupFragment2 localFragment = this.fragment;
                app.model.LineupPlayer starter = localFragment.starter8;
                app.model.PlayerInfo info = starter.info;
                String name = info.name;
                int id = starter.playerId;
                localFragment.openPlayerDetail(id, name);
                return;
            }
        }
    }
}
