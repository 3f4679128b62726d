package model;

import java.util.List;

/** A league with the fixtures listed under it (logo, name, season, fixtures, standing, round). */
public class LeagueGroup {
    public String logoPath;
    public String name;
    public int seasonId;
    public List<Fixture> fixtures;
    public String standing;
    public int currentRoundId;

    public LeagueGroup(String logoPath, String name, int seasonId, List<Fixture> fixtures, String standing, int currentRoundId) {
        this.logoPath = logoPath;
        this.name = name;
        this.seasonId = seasonId;
        this.fixtures = fixtures;
        this.standing = standing;
        this.currentRoundId = currentRoundId;
    }

    public List<Fixture> getFixtures() {
        return fixtures;
    }
}
