/*
 * Turns a click into a player-detail request on a LineupFragment. The listener is built with a
 * fragment and an integer index, and each click maps that index through a fixed switch to one of
 * the fragment's starter fields. It then passes that starter's playerId and info.name to
 * openPlayerDetail. The lookup runs on every click rather than at construction, so the listener
 * uses whatever the fragment's starter fields hold at tap time. Several indices share a starter,
 * and any index outside 0 to 25 falls to starter05.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed selector for the switch in onClick; because it is final, one listener instance opens
     * the same starter slot on every click.
     */
    public final int index;
    /**
     * Fragment whose starter fields are read and whose openPlayerDetail is called; the listener
     * keeps this reference for as long as a view holds the listener.
     */
    public final LineupFragment room;

    /**
     * Only stores the pair and looks up no starter, so listeners can be created before the
     * fragment's lineup fields are filled.
     */
    public ActionClickListener(LineupFragment rf, int i) {
        this.index = i;
        this.room = rf;
    }

    @Override
    public final void onClick(View view) {
        // Each case dereferences starterNN and starterNN.info on the fragment, so the chosen
        // starter and its info must be non-null when the tap arrives or the call throws.
        switch (this.index) {
            // Indices 0, 6 and 18 all resolve to starter11; editing one of these cases changes
            // only the listeners built with that particular index.
            case 0:
                LineupFragment lineupFragment = this.room;
                lineupFragment.openPlayerDetail(lineupFragment.starter11.playerId, lineupFragment.starter11.info.name);
                return;
            // Indices 1, 7 and 24 map to starter02.
            case 1:
                LineupFragment lineupFragment2 = this.room;
                lineupFragment2.openPlayerDetail(lineupFragment2.starter02.playerId, lineupFragment2.starter02.info.name);
                return;
            // starter04 is reached from four indices: 2, 8, 13 and 20.
            case 2:
                LineupFragment lineupFragment3 = this.room;
                lineupFragment3.openPlayerDetail(lineupFragment3.starter04.playerId, lineupFragment3.starter04.info.name);
                return;
            case 3:
                LineupFragment lineupFragment4 = this.room;
                lineupFragment4.openPlayerDetail(lineupFragment4.starter06.playerId, lineupFragment4.starter06.info.name);
                return;
            case 4:
                LineupFragment lineupFragment5 = this.room;
                lineupFragment5.openPlayerDetail(lineupFragment5.starter08.playerId, lineupFragment5.starter08.info.name);
                return;
            case 5:
                LineupFragment lineupFragment6 = this.room;
                lineupFragment6.openPlayerDetail(lineupFragment6.starter10.playerId, lineupFragment6.starter10.info.name);
                return;
            // Indices 6 to 11 repeat the starter11, 02, 04, 06, 08, 10 sequence of 0 to 5; for
            // example index 9 opens starter06 just as index 3 does.
            case 6:
                LineupFragment lineupFragment7 = this.room;
                lineupFragment7.openPlayerDetail(lineupFragment7.starter11.playerId, lineupFragment7.starter11.info.name);
                return;
            case 7:
                LineupFragment lineupFragment8 = this.room;
                lineupFragment8.openPlayerDetail(lineupFragment8.starter02.playerId, lineupFragment8.starter02.info.name);
                return;
            case 8:
                LineupFragment lineupFragment9 = this.room;
                lineupFragment9.openPlayerDetail(lineupFragment9.starter04.playerId, lineupFragment9.starter04.info.name);
                return;
            case 9:
                LineupFragment lineupFragment10 = this.room;
                lineupFragment10.openPlayerDetail(lineupFragment10.starter06.playerId, lineupFragment10.starter06.info.name);
                return;
            case 10:
                LineupFragment lineupFragment11 = this.room;
                lineupFragment11.openPlayerDetail(lineupFragment11.starter08.playerId, lineupFragment11.starter08.info.name);
                return;
            case 11:
                LineupFragment lineupFragment12 = this.room;
                lineupFragment12.openPlayerDetail(lineupFragment12.starter10.playerId, lineupFragment12.starter10.info.name);
                return;
            // Index 12 is the first to reach starter03, which index 25 also opens.
            case 12:
                LineupFragment lineupFragment13 = this.room;
                lineupFragment13.openPlayerDetail(lineupFragment13.starter03.playerId, lineupFragment13.starter03.info.name);
                return;
            case 13:
                LineupFragment lineupFragment14 = this.room;
                lineupFragment14.openPlayerDetail(lineupFragment14.starter04.playerId, lineupFragment14.starter04.info.name);
                return;
            case 14:
                LineupFragment lineupFragment15 = this.room;
                lineupFragment15.openPlayerDetail(lineupFragment15.starter06.playerId, lineupFragment15.starter06.info.name);
                return;
            case 15:
                LineupFragment lineupFragment16 = this.room;
                lineupFragment16.openPlayerDetail(lineupFragment16.starter08.playerId, lineupFragment16.starter08.info.name);
                return;
            case 16:
                LineupFragment lineupFragment17 = this.room;
                lineupFragment17.openPlayerDetail(lineupFragment17.starter10.playerId, lineupFragment17.starter10.info.name);
                return;
            // starter09 is reached only from indices 17 and 19.
            case 17:
                LineupFragment lineupFragment18 = this.room;
                lineupFragment18.openPlayerDetail(lineupFragment18.starter09.playerId, lineupFragment18.starter09.info.name);
                return;
            case 18:
                LineupFragment lineupFragment19 = this.room;
                lineupFragment19.openPlayerDetail(lineupFragment19.starter11.playerId, lineupFragment19.starter11.info.name);
                return;
            case 19:
                LineupFragment lineupFragment20 = this.room;
                lineupFragment20.openPlayerDetail(lineupFragment20.starter09.playerId, lineupFragment20.starter09.info.name);
                return;
            case 20:
                LineupFragment lineupFragment21 = this.room;
                lineupFragment21.openPlayerDetail(lineupFragment21.starter04.playerId, lineupFragment21.starter04.info.name);
                return;
            case 21:
                LineupFragment lineupFragment22 = this.room;
                lineupFragment22.openPlayerDetail(lineupFragment22.starter06.playerId, lineupFragment22.starter06.info.name);
                return;
            case 22:
                LineupFragment lineupFragment23 = this.room;
                lineupFragment23.openPlayerDetail(lineupFragment23.starter08.playerId, lineupFragment23.starter08.info.name);
                return;
            case 23:
                LineupFragment lineupFragment24 = this.room;
                lineupFragment24.openPlayerDetail(lineupFragment24.starter10.playerId, lineupFragment24.starter10.info.name);
                return;
            case 24:
                LineupFragment lineupFragment25 = this.room;
                lineupFragment25.openPlayerDetail(lineupFragment25.starter02.playerId, lineupFragment25.starter02.info.name);
                return;
            case 25:
                LineupFragment lineupFragment26 = this.room;
                lineupFragment26.openPlayerDetail(lineupFragment26.starter03.playerId, lineupFragment26.starter03.info.name);
                return;
            // Every other value lands here, including negatives and anything above 25, and opens
            // starter05, which no numbered case reaches; starter07 is not reached by any index of
            // this listener.
            default:
                LineupFragment lineupFragment27 = this.room;
                lineupFragment27.openPlayerDetail(lineupFragment27.starter05.playerId, lineupFragment27.starter05.info.name);
                return;
        }
    }
}
