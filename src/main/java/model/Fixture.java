package model;

/**
 * One fixture as the fixtures API sends it. The team, score, event and standing parts stay the
 * JSON text they arrive as.
 */
public class Fixture {
    public int fixtureId;
    public int seasonId;
    public int roundId;
    public int localTeamId;
    public int visitorTeamId;
    public long fixtureDate;
    public long fixtureTime;
    public String formations;
    public String scores;
    public String localTeam;
    public String visitorTeam;
    public boolean commentaries;
    public String referee;
    public String events;
    public String stats;
    public String localStandings;
    public String visitorStandings;
    public String currentRound;
    public String time;
    public String colors;
    public String status;
    public String localCoach;
    public String visitorCoach;
    public String aggregate;
    public String shootout;
    public String currentStage;

    public Fixture() {
    }

    public Fixture(int fixtureId, int seasonId, int roundId, int localTeamId, int visitorTeamId, long fixtureDate,
                   long fixtureTime, String formations, String scores, String localTeam, String visitorTeam,
                   boolean commentaries, String referee, String events, String stats, String localStandings,
                   String visitorStandings, String currentRound, String time, String colors, String status,
                   String localCoach, String visitorCoach, String aggregate, String shootout, String currentStage) {
        this.fixtureId = fixtureId;
        this.seasonId = seasonId;
        this.roundId = roundId;
        this.localTeamId = localTeamId;
        this.visitorTeamId = visitorTeamId;
        this.fixtureDate = fixtureDate;
        this.fixtureTime = fixtureTime;
        this.formations = formations;
        this.scores = scores;
        this.localTeam = localTeam;
        this.visitorTeam = visitorTeam;
        this.commentaries = commentaries;
        this.referee = referee;
        this.events = events;
        this.stats = stats;
        this.localStandings = localStandings;
        this.visitorStandings = visitorStandings;
        this.currentRound = currentRound;
        this.time = time;
        this.colors = colors;
        this.status = status;
        this.localCoach = localCoach;
        this.visitorCoach = visitorCoach;
        this.aggregate = aggregate;
        this.shootout = shootout;
        this.currentStage = currentStage;
    }

    public int getId() {
        return fixtureId;
    }

    public int getLocalTeamId() {
        return localTeamId;
    }

    /** Kick-off time (epoch seconds), shown while the match has not started. */
    public long getStartTime() {
        return fixtureTime;
    }

    public String getStatus() {
        return status;
    }

    public String getScores() {
        return scores;
    }

    public String getTime() {
        return time;
    }

    public String getLocalTeam() {
        return localTeam;
    }

    public String getVisitorTeam() {
        return visitorTeam;
    }

    public String getLocalCoach() {
        return localCoach;
    }

    public String getLocalStanding() {
        return localStandings;
    }

    public String getVisitorStanding() {
        return visitorStandings;
    }

    public String getEvents() {
        return events;
    }

    public String getStats() {
        return stats;
    }

    public String getFormations() {
        return formations;
    }

    public String getColors() {
        return colors;
    }

    public String getTeamColors() {
        return colors;
    }

    public String getAggregate() {
        return aggregate;
    }

    /** The legs of a two-legged tie ({"data":[{"result":"2-1"}...]}), which the aggregate holds. */
    public String getResults() {
        return aggregate;
    }

    public String getSecondLeg() {
        return aggregate;
    }

    /** The penalty shoot-out score. */
    public String getPenalties() {
        return shootout;
    }

    public boolean hasCommentary() {
        return commentaries;
    }
}
