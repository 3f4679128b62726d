package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** A team's season view: its name, stats, standings table and the leagues it plays in. */
public class SeasonStandings {
    public String name;
    public JSONObject stats;
    public JSONArray standings;
    public List<LeagueGroup> leagues;

    public SeasonStandings() {
    }

    public SeasonStandings(String name, JSONObject stats, JSONArray standings, List<LeagueGroup> leagues) {
        this.name = name;
        this.stats = stats;
        this.standings = standings;
        this.leagues = leagues;
    }

    public JSONObject getStats() {
        return stats;
    }

    public JSONArray getStandings() {
        return standings;
    }

    public List<LeagueGroup> getLeagues() {
        return leagues;
    }
}
