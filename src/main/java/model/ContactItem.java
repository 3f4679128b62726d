package model;

/** A room member or contact picked from the roomuser/contact tables. */
public class ContactItem {
    public String roomId;
    public String nickname;
    public String username;
    public String userNickname;
    public boolean isChecked;
    public String jid;
    /** The contact type: 1 a person, 2 a banter room, 4 a group, 6 a team banter room. */
    public int type;
    /** The supported and the opposing team of a banter room. */
    public int homeTeamId;
    public int awayTeamId;
    /** The _id of the contact row. */
    public int id;
    /** Picked as a forward target. */
    public boolean selected;
    /** The user owns (administers) this room: leaving it destroys it. */
    public boolean isOwner;

    public ContactItem() {
    }

    /** A forward target read from the contact table. */
    public ContactItem(String jid, String nickname, int homeTeamId, int awayTeamId, int type, int id) {
        this.jid = jid;
        this.nickname = nickname;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.type = type;
        this.id = id;
    }
}
