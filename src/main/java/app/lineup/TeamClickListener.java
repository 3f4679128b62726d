/*
 * Opens the player detail screen for one of the owner's lineup players, chosen by a position index
 * fixed when the listener is created. On each click, the switch maps the index to one of the
 * owner's starterN fields and passes that player's id and info.name to owner.openPlayerDetail.
 * Several indexes share a player, and any index outside 0 to 25 falls back to starter7. The field
 * is read at click time, so it reflects the owner's current lineup and must by then hold a player
 * with non-null info.
 */
package app.lineup;

import android.view.View;

import app.model.LineupPlayer;

public final class TeamClickListener implements View.OnClickListener
{
    /**
     * Only 0 to 25 have their own cases. Every other value, negative ones included, takes the
     * default branch.
     */
    public final int position;
    public final FixtureDetailFragment owner;

    public TeamClickListener(FixtureDetailFragment owner, int position)
    {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        switch (position)
        {
            // Indexes 0 to 7 each map to a different player: starter2, starter3, starter6,
            // starter5, starter9, starter11, starter8 and starter4.
            case 0:
            {
                LineupPlayer player = owner.starter2;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 1:
            {
                LineupPlayer player = owner.starter3;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 2:
            {
                LineupPlayer player = owner.starter6;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 3:
            {
                LineupPlayer player = owner.starter5;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 4:
            {
                LineupPlayer player = owner.starter9;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 5:
            {
                LineupPlayer player = owner.starter11;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 6:
            {
                LineupPlayer player = owner.starter8;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 7:
            {
                LineupPlayer player = owner.starter4;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            // From index 8 on, players repeat: 8, 9 and 10 give starter6, starter8 and starter10.
            case 8:
            {
                LineupPlayer player = owner.starter6;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 9:
            {
                LineupPlayer player = owner.starter8;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 10:
            {
                LineupPlayer player = owner.starter10;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            // Indexes 11 to 15 give starter2, starter3, starter6, starter8 and starter10, in that
            // order.
            case 11:
            {
                LineupPlayer player = owner.starter2;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 12:
            {
                LineupPlayer player = owner.starter3;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 13:
            {
                LineupPlayer player = owner.starter6;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 14:
            {
                LineupPlayer player = owner.starter8;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 15:
            {
                LineupPlayer player = owner.starter10;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            // Indexes 16 to 18 give starter2, starter3 and starter10.
            case 16:
            {
                LineupPlayer player = owner.starter2;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 17:
            {
                LineupPlayer player = owner.starter3;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 18:
            {
                LineupPlayer player = owner.starter10;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            // Indexes 19 to 22 give starter2, starter6, starter8 and starter10.
            case 19:
            {
                LineupPlayer player = owner.starter2;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 20:
            {
                LineupPlayer player = owner.starter6;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 21:
            {
                LineupPlayer player = owner.starter8;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 22:
            {
                LineupPlayer player = owner.starter10;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            // Indexes 23 to 25 give starter2, starter3 and starter5, so starter5 is reached from
            // both 3 and 25.
            case 23:
            {
                LineupPlayer player = owner.starter2;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 24:
            {
                LineupPlayer player = owner.starter3;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }

            case 25:
            {
                LineupPlayer player = owner.starter5;
                owner.openPlayerDetail(player.id, player.info.name);
                return;
            }
            
            // The only route to starter7. As the last branch, it needs no return.
            default:
            {
                LineupPlayer player = owner.starter7;
                owner.openPlayerDetail(player.id, player.info.name);
            }
        }
    }
}
