/*
 * Holds a player's detail strings; both filling constructors set playerKey equal to name, so
 * readers of either field get the same text.
 */
package app.model;

/**
 * The "detail" part of a player as the lineup and squad replies send it: full name, nationality,
 * photo path and common name. A player sent without detail keeps the empty PlayerInfo.
 */
public class PlayerInfo {
    public String name;
    /** The full name again, as TabClickListener reads it to open the player screen. */
    public String playerKey;
    /**
     * Stays null in the two-argument constructor, as does commonName.
     */
    public String nationality;
    public String imagePath;
    public String commonName;

    /**
     * Leaves every field null, which is the state kept for a player sent without detail.
     */
    public PlayerInfo() {
    }

    /** A top scorer's player: full name and photo path only. */
    public PlayerInfo(String name, String imagePath) {
        this.name = name;
        this.playerKey = name;
        this.imagePath = imagePath;
    }

    public PlayerInfo(String name, String nationality, String imagePath, String commonName) {
        this.name = name;
        this.playerKey = name;
        this.nationality = nationality;
        this.imagePath = imagePath;
        this.commonName = commonName;
    }

    public String getName() {
        return name;
    }
}
