package model;

import java.util.List;

/** The squad members of one position ("position_name"), in the server's order. */
public class SquadGroup {
    public String title;
    public List<SquadMember> members;

    public SquadGroup(String title, List<SquadMember> members) {
        this.title = title;
        this.members = members;
    }
}
