/*
 * Holds goals, penalty goals, assists, yellow cards and red cards as separate ints, together with
 * the type string. player and team link the row to a PlayerInfo and a SeasonStandings entry. Every
 * field is public and mutable, and the constructor sets them in field order.
 */
package wd;

import model.SeasonStandings;
import app.model.PlayerInfo;

/** One top-scorer row: the player's counts of the entry's type, the player and the team. */
public class ScorerEntry {
    public int playerId;
    public int goals;
    public int penaltyGoals;
    public int assists;
    public int yellowCards;
    public int redCards;
    public String type;
    public PlayerInfo player;
    public SeasonStandings team;

    public ScorerEntry(int playerId, int goals, int penaltyGoals, int assists, int yellowCards, int redCards,
                       String type, PlayerInfo player, SeasonStandings team) {
        this.playerId = playerId;
        this.goals = goals;
        this.penaltyGoals = penaltyGoals;
        this.assists = assists;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
        this.type = type;
        this.player = player;
        this.team = team;
    }
}
