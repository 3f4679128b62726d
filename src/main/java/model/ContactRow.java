package model;

/** The parts of a contact row that callers keep: nickname and the two team ids. */
public class ContactRow {
    public String nickname;
    public int supportTeam;
    public int opponentTeam;
}
