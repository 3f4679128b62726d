/*
 * Pairs a standings table's name with its team rows; the JSONArray is kept as passed, so later
 * changes to it show here.
 */
package app.model;

import org.json.JSONArray;

/** One table of a season's standings: its name ("Overall", a group name) and its team rows. */
public class StandingGroup {
    public String name;
    public JSONArray standings;

    public StandingGroup(String name, JSONArray standings) {
        this.name = name;
        this.standings = standings;
    }
}
