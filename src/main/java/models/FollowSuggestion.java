package models;

/** A trending profile suggested to follow ("gettrendingprofiles" in the launch data). */
public class FollowSuggestion {
    public String username;
    public String avatar;
    public String name;
    public boolean followed;

    public FollowSuggestion(String username, String avatar, String name, boolean followed) {
        this.username = username;
        this.avatar = avatar;
        this.name = name;
        this.followed = followed;
    }
}
