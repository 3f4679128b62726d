package model;

import app.model.PlayerInfo;

/** One member of a squad group: the player's id, shirt number and detail. */
public class SquadMember {
    public int playerId;
    public int number;
    public PlayerInfo player;

    public SquadMember(int playerId, int number, PlayerInfo player) {
        this.playerId = playerId;
        this.number = number;
        this.player = player;
    }
}
