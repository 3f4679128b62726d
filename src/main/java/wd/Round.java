/*
 * A plain mutable record; stageId links the round to its stage, and the constructor takes the
 * fields in declaration order.
 */
package wd;

/** One round of a season as the rounds API sends it; start and end are day timestamps (0 = unknown). */
public class Round {
    public int roundId;
    public String name;
    public int stageId;
    public long start;
    public long end;

    public Round(int roundId, String name, int stageId, long start, long end) {
        this.roundId = roundId;
        this.name = name;
        this.stageId = stageId;
        this.start = start;
        this.end = end;
    }
}
