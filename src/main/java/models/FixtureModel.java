package models;

import java.util.ArrayList;
import java.util.List;

import app.model.LineupPlayer;

/**
 * The lineups of one fixture: home starters, away starters, home bench and away bench, in the
 * order the lineup callbacks pass them.
 */
public class FixtureModel {
    public List<LineupPlayer> players;
    public List<LineupPlayer> visitorPlayers;
    public List<LineupPlayer> benchPlayers;
    public List<LineupPlayer> visitorBenchPlayers;

    public FixtureModel() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    public FixtureModel(List<LineupPlayer> players, List<LineupPlayer> visitorPlayers,
                        List<LineupPlayer> benchPlayers, List<LineupPlayer> visitorBenchPlayers) {
        this.players = players;
        this.visitorPlayers = visitorPlayers;
        this.benchPlayers = benchPlayers;
        this.visitorBenchPlayers = visitorBenchPlayers;
    }
}
