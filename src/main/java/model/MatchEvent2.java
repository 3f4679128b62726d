package model;

/**
 * One goal or card of a fixture: the team it counts for, its type ("goal", "yellowcard",
 * "redcard", "yellowred"...), the player, the related player (assist or substitute) and the minute.
 */
public class MatchEvent2 {
    public int teamId;
    public String type;
    public String playerName;
    public String relatedPlayer;
    public int minute;

    public MatchEvent2(int teamId, String type, String playerName, String relatedPlayer, int minute) {
        this.teamId = teamId;
        this.type = type;
        this.playerName = playerName;
        this.relatedPlayer = relatedPlayer;
        this.minute = minute;
    }
}
