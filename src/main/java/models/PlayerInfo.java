package models;

/** A player's detail as the squad, line-up and scorer replies send it ("detail"/"player" object). */
public class PlayerInfo {
    public String name;
    public String nationality;
    public String imagePath;
    public String commonName;

    public PlayerInfo() {
    }

    public PlayerInfo(String name, String imagePath) {
        this.name = name;
        this.imagePath = imagePath;
    }

    public PlayerInfo(String name, String nationality, String imagePath, String commonName) {
        this.name = name;
        this.nationality = nationality;
        this.imagePath = imagePath;
        this.commonName = commonName;
    }
}
