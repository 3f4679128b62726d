package models;

/** One team of the followed-teams list (myteam row): id, name, logo and whether it is ticked. */
public class TeamItem {
    public int id;
    public String name;
    public String logo;
    public boolean isChecked;

    public TeamItem(int teamId, String name, String logo, boolean isChecked) {
        this.id = teamId;
        this.name = name;
        this.logo = logo;
        this.isChecked = isChecked;
    }
}
