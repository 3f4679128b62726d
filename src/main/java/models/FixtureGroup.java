package models;

import java.util.List;

import model.Fixture;

/** The fixtures of one day: the header of a group in the fixtures list. */
public class FixtureGroup {
    public long date;
    public List<Fixture> fixtures;

    public FixtureGroup(long date, List<Fixture> fixtures) {
        this.date = date;
        this.fixtures = fixtures;
    }

    public List<Fixture> getFixtures() {
        return fixtures;
    }
}
