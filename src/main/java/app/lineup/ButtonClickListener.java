/*
 * Opens the detail screen of one starting player when a button is clicked. The index given at
 * construction picks which of the owner's starterNN fields is read. That field is read at click
 * time, so the player shown is whatever the field holds when the click happens, not when the
 * listener was made. The chosen player's id and info name are passed to owner.openPlayerDetail,
 * which does the rest.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

import app.model.LineupPlayer;

/**
 * One instance is made per clickable view, and several indexes lead to the same starter field. For
 * example, indexes 1, 2, 7, 12 and 19 all open starter11, and 3, 9, 14 and 21 all open starter04.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final LineupFragment owner;
    /**
     * Slot number read by onClick. Values 0 to 25 have their own case, and every other value,
     * negatives included, falls to the default.
     */
    public final int index;

    public ButtonClickListener(LineupFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }



    /**
     * The chosen field must be filled before the view can be clicked. If the field is null, or its
     * info is null, the dereference throws a NullPointerException inside the click handler.
     */
    @Override
    public final void onClick(View view) {
        LineupPlayer lineupPlayer;
        // The cases differ only in which field they read. Index 17 is the only case reading
        // starter07, and index 24 is the only one reading starter10.
        switch (index) {
            case 0:
                lineupPlayer = owner.starter09;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 1:
                lineupPlayer = owner.starter11;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 2:
                lineupPlayer = owner.starter11;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 3:
                lineupPlayer = owner.starter04;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 4:
                lineupPlayer = owner.starter06;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 5:
                lineupPlayer = owner.starter06;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 6:
                lineupPlayer = owner.starter09;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 7:
                lineupPlayer = owner.starter11;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 8:
                lineupPlayer = owner.starter02;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 9:
                lineupPlayer = owner.starter04;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 10:
                lineupPlayer = owner.starter06;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 11:
                lineupPlayer = owner.starter08;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 12:
                lineupPlayer = owner.starter11;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;

            case 13:
                lineupPlayer = owner.starter02;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 14:
                lineupPlayer = owner.starter04;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 15:
                lineupPlayer = owner.starter06;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 16:
                lineupPlayer = owner.starter08;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 17:
                lineupPlayer = owner.starter07;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 18:
                lineupPlayer = owner.starter09;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 19:
                lineupPlayer = owner.starter11;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;

            case 20:
                lineupPlayer = owner.starter08;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 21:
                lineupPlayer = owner.starter04;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 22:
                lineupPlayer = owner.starter06;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 23:
                lineupPlayer = owner.starter08;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 24:
                lineupPlayer = owner.starter10;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            case 25:
                lineupPlayer = owner.starter02;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
            // Any index outside 0 to 25, such as 26 or -1, opens starter03. No numbered case reads
            // that field.
            default:
                lineupPlayer = owner.starter03;
                owner.openPlayerDetail(lineupPlayer.id, lineupPlayer.info.name);
                break;
        }
    }
}
