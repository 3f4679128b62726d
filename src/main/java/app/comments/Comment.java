/*
 * Serializable, so a whole comment can travel in an Intent extra or a Bundle. The constructor sets
 * every field, but all fields are public and mutable, so callers can still change them. The
 * comment text stays encoded here and must be decoded before it is shown.
 */
package app.comments;

import java.io.Serializable;

/**
 * One comment (or reply) on a fan update or video as the comment lists show it: its fan update,
 * its own id, its text (Base64, as the backend keeps it), time, author's avatar and name, and
 * whether the signed-in user follows the author.
 */
public class Comment implements Serializable {
    public int fanUpdateId;
    public int commentId;
    public String comment;
    public long time;
    public String avatar;
    public String username;
    public boolean followed;

    public Comment(int fanUpdateId, int commentId, String comment, long time, String avatar, String username, boolean followed) {
        this.fanUpdateId = fanUpdateId;
        this.commentId = commentId;
        this.comment = comment;
        this.time = time;
        this.avatar = avatar;
        this.username = username;
        this.followed = followed;
    }
}
