package model;

/** A contact of type 6 (fan) with its team ids and flags. */
public class FanContact {
    public String jid;
    public int supportTeam;
    public int opponentTeam;
    public int userTeam;
    public int isAdmin;
    public int isChatAvailable;
}
