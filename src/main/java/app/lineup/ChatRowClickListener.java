/*
 * Maps a fixed index to one of LineupFragment's starter fields on each click and opens that
 * starter's player detail, using the same fragment call as ActionClickListener but a different
 * table. The index is set at construction, while the starter's playerId and info.name are read at
 * tap time, so the listener follows later changes to the fragment's lineup. Indices outside 0 to
 * 25 fall to starter06, and many indices share a starter.
 */
package app.lineup;

import fragments.LineupFragment;

import android.view.View;

public final class ChatRowClickListener implements View.OnClickListener {
    /**
     * Final selector for the switch, so a given listener opens the same starter slot on every
     * click.
     */
    public final int index;
    /**
     * Fragment that is read for starter data and called to open the detail view.
     */
    public final LineupFragment room;

    /**
     * No lookup happens here, so listeners may be built before the lineup fields are filled.
     */
    public ChatRowClickListener(LineupFragment rf, int i) {
        this.index = i;
        this.room = rf;
    }

    @Override
    public final void onClick(View view) {
        // Each case dereferences the chosen starter and its info, so both must be non-null when
        // the click arrives or the call throws.
        switch (this.index) {
            // Indices 0, 12, 17 and 18 all open starter02.
            case 0:
                LineupFragment lineupFragment = this.room;
                lineupFragment.openPlayerDetail(lineupFragment.starter02.playerId, lineupFragment.starter02.info.name);
                return;
            // starter03 comes from indices 1, 7 and 19.
            case 1:
                LineupFragment lineupFragment2 = this.room;
                lineupFragment2.openPlayerDetail(lineupFragment2.starter03.playerId, lineupFragment2.starter03.info.name);
                return;
            case 2:
                LineupFragment lineupFragment3 = this.room;
                lineupFragment3.openPlayerDetail(lineupFragment3.starter06.playerId, lineupFragment3.starter06.info.name);
                return;
            // starter05 has the most indices: 3, 8, 13, 20 and 24.
            case 3:
                LineupFragment lineupFragment4 = this.room;
                lineupFragment4.openPlayerDetail(lineupFragment4.starter05.playerId, lineupFragment4.starter05.info.name);
                return;
            case 4:
                LineupFragment lineupFragment5 = this.room;
                lineupFragment5.openPlayerDetail(lineupFragment5.starter09.playerId, lineupFragment5.starter09.info.name);
                return;
            case 5:
                LineupFragment lineupFragment6 = this.room;
                lineupFragment6.openPlayerDetail(lineupFragment6.starter11.playerId, lineupFragment6.starter11.info.name);
                return;
            // Index 6 is the only index that maps to starter08.
            case 6:
                LineupFragment lineupFragment7 = this.room;
                lineupFragment7.openPlayerDetail(lineupFragment7.starter08.playerId, lineupFragment7.starter08.info.name);
                return;
            case 7:
                LineupFragment lineupFragment8 = this.room;
                lineupFragment8.openPlayerDetail(lineupFragment8.starter03.playerId, lineupFragment8.starter03.info.name);
                return;
            case 8:
                LineupFragment lineupFragment9 = this.room;
                lineupFragment9.openPlayerDetail(lineupFragment9.starter05.playerId, lineupFragment9.starter05.info.name);
                return;
            // starter07 comes from indices 9, 14 and 21, starter09 from 4, 10, 15 and 22, and
            // starter11 from 5, 11, 16 and 23.
            case 9:
                LineupFragment lineupFragment10 = this.room;
                lineupFragment10.openPlayerDetail(lineupFragment10.starter07.playerId, lineupFragment10.starter07.info.name);
                return;
            case 10:
                LineupFragment lineupFragment11 = this.room;
                lineupFragment11.openPlayerDetail(lineupFragment11.starter09.playerId, lineupFragment11.starter09.info.name);
                return;
            case 11:
                LineupFragment lineupFragment12 = this.room;
                lineupFragment12.openPlayerDetail(lineupFragment12.starter11.playerId, lineupFragment12.starter11.info.name);
                return;
            case 12:
                LineupFragment lineupFragment13 = this.room;
                lineupFragment13.openPlayerDetail(lineupFragment13.starter02.playerId, lineupFragment13.starter02.info.name);
                return;
            case 13:
                LineupFragment lineupFragment14 = this.room;
                lineupFragment14.openPlayerDetail(lineupFragment14.starter05.playerId, lineupFragment14.starter05.info.name);
                return;
            case 14:
                LineupFragment lineupFragment15 = this.room;
                lineupFragment15.openPlayerDetail(lineupFragment15.starter07.playerId, lineupFragment15.starter07.info.name);
                return;
            case 15:
                LineupFragment lineupFragment16 = this.room;
                lineupFragment16.openPlayerDetail(lineupFragment16.starter09.playerId, lineupFragment16.starter09.info.name);
                return;
            case 16:
                LineupFragment lineupFragment17 = this.room;
                lineupFragment17.openPlayerDetail(lineupFragment17.starter11.playerId, lineupFragment17.starter11.info.name);
                return;
            case 17:
                LineupFragment lineupFragment18 = this.room;
                lineupFragment18.openPlayerDetail(lineupFragment18.starter02.playerId, lineupFragment18.starter02.info.name);
                return;
            case 18:
                LineupFragment lineupFragment19 = this.room;
                lineupFragment19.openPlayerDetail(lineupFragment19.starter02.playerId, lineupFragment19.starter02.info.name);
                return;
            case 19:
                LineupFragment lineupFragment20 = this.room;
                lineupFragment20.openPlayerDetail(lineupFragment20.starter03.playerId, lineupFragment20.starter03.info.name);
                return;
            case 20:
                LineupFragment lineupFragment21 = this.room;
                lineupFragment21.openPlayerDetail(lineupFragment21.starter05.playerId, lineupFragment21.starter05.info.name);
                return;
            case 21:
                LineupFragment lineupFragment22 = this.room;
                lineupFragment22.openPlayerDetail(lineupFragment22.starter07.playerId, lineupFragment22.starter07.info.name);
                return;
            case 22:
                LineupFragment lineupFragment23 = this.room;
                lineupFragment23.openPlayerDetail(lineupFragment23.starter09.playerId, lineupFragment23.starter09.info.name);
                return;
            case 23:
                LineupFragment lineupFragment24 = this.room;
                lineupFragment24.openPlayerDetail(lineupFragment24.starter11.playerId, lineupFragment24.starter11.info.name);
                return;
            case 24:
                LineupFragment lineupFragment25 = this.room;
                lineupFragment25.openPlayerDetail(lineupFragment25.starter05.playerId, lineupFragment25.starter05.info.name);
                return;
            // Index 25 is the only numbered case that opens starter04, and no index of this
            // listener reaches starter10.
            case 25:
                LineupFragment lineupFragment26 = this.room;
                lineupFragment26.openPlayerDetail(lineupFragment26.starter04.playerId, lineupFragment26.starter04.info.name);
                return;
            // Any other index, negative or above 25, opens starter06, the same starter as index 2.
            default:
                LineupFragment lineupFragment27 = this.room;
                lineupFragment27.openPlayerDetail(lineupFragment27.starter06.playerId, lineupFragment27.starter06.info.name);
                return;
        }
    }
}
