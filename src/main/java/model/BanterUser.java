package model;

/** One member of a banter room as getbanterroomusers returns it. */
public class BanterUser {
    public String nickname;
    public String username;
    public String status;
    public String avatar;
    public String userStatus;
    public boolean isAdmin;
    public boolean followed;

    public BanterUser(String nickname, String username, String status, String avatar, String userStatus, boolean isAdmin, boolean followed) {
        this.nickname = nickname;
        this.username = username;
        this.status = status;
        this.avatar = avatar;
        this.userStatus = userStatus;
        this.isAdmin = isAdmin;
        this.followed = followed;
    }
}
