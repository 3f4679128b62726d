package model;

/** A room member or contact picked from the roomuser/contact tables. */
public class ContactItem {
    public String roomId;
    public String nickname;
    public String username;
    public String userNickname;
    public boolean isChecked;
}
