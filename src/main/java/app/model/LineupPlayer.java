/*
 * Holds one lineup row behind duplicate fields and getters, so that screens reading different
 * field names all see the same values.
 */
package app.model;

/**
 * One row of a fixture lineup (starter or bench): the player's id, shirt number, position code,
 * captaincy, detail and place in the formation (1 is the goalkeeper, 11 the last forward).
 */
public class LineupPlayer {
    /** The player id; the click listeners of the lineup screens read it as id or playerId. */
    public int id;
    public int playerId;
    public int number;
    public String position;
    public boolean captain;
    /** The player's detail; read as info, details or player. */
    public PlayerInfo info;
    public PlayerInfo details;
    public PlayerInfo player;
    public int formationPosition;
    /** The match rating; the lineup reply sends none, so it stays empty. */
    public String rating = "";

    /**
     * Copies playerId into both id fields and puts the one PlayerInfo into info, details and
     * player. All three refer to the same object, so a change made through one shows through the
     * others.
     */
    public LineupPlayer(int playerId, int number, String position, boolean captain, PlayerInfo info,
                        int formationPosition) {
        this.id = playerId;
        this.playerId = playerId;
        this.number = number;
        this.position = position;
        this.captain = captain;
        this.info = info;
        this.details = info;
        this.player = info;
        this.formationPosition = formationPosition;
    }

    /**
     * Returns info, which is the same object as details and player.
     */
    public PlayerInfo getPlayer() {
        return info;
    }

    public int getNumber() {
        return number;
    }

    public String getRating() {
        return rating;
    }

    /** The place in the formation, which the pitch slots are filled by. */
    public int getPosition() {
        // Returns the formation slot (for example 1 for the goalkeeper), not the position code
        // string held in position.
        return formationPosition;
    }

    public boolean isCaptain() {
        return captain;
    }
}
