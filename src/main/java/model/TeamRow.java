package model;

/** One row of the myteam table. */
public class TeamRow {
    public int teamId;
    public String teamName;
    public String teamLogo;
}
