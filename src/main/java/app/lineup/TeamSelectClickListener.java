/*
 * Click handler that maps a fixed index, given at construction, to one of the host
 * LineupFragment's starter fields. It opens that player's detail through host.openPlayerDetail
 * with the player's id and name. The field is read at click time, not at construction, so it
 * reflects whatever player the host holds when the view is tapped.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

public final class TeamSelectClickListener implements View.OnClickListener {
    /**
     * The fragment whose starter fields are read and whose openPlayerDetail handles navigation.
     */
    public final LineupFragment host;
    /**
     * Fixed at construction; decides which starter field a click opens.
     */
    public final int caseIndex;

    public TeamSelectClickListener(LineupFragment host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        app.model.LineupPlayer player;
        // The mapping is many-to-one: indices 1, 7, 12 and 19 all open starter08, and 0, 9, 11, 16
        // and 23 all open starter05.
        switch (this.caseIndex) {
            case 0:
                player = host.starter05;
                // The chosen field and its info must be non-null when clicked, since playerId and
                // info.name are dereferenced with no check and nothing here catches the exception.
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 1:
                player = host.starter08;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 2:
                player = host.starter10;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 3:
                // starter02 is opened by indices 3 and 21, starter04 by 5 and 17, and starter07 by
                // 6 and 24.
                player = host.starter02;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 4:
                player = host.starter03;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 5:
                player = host.starter04;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 6:
                player = host.starter07;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 7:
                player = host.starter08;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 8:
                player = host.starter10;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 9:
                player = host.starter05;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 10:
                player = host.starter03;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 11:
                player = host.starter05;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 12:
                player = host.starter08;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 13:
                player = host.starter10;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 14:
                // starter11 is reached only through index 14.
                player = host.starter11;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 15:
                player = host.starter03;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 16:
                player = host.starter05;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 17:
                player = host.starter04;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 18:
                // starter06 is reached only through index 18.
                player = host.starter06;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 19:
                player = host.starter08;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 20:
                player = host.starter10;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 21:
                player = host.starter02;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 22:
                player = host.starter03;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 23:
                player = host.starter05;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            case 24:
                player = host.starter07;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
            // Catches every index outside 0 to 24, negative ones included, so such a value still
            // opens a player, starter09, rather than doing nothing.
            default:
                player = host.starter09;
                host.openPlayerDetail(player.playerId, player.info.name);
                break;
        }
    }
}
