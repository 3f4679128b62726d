/*
 * Serializable holder with public fields and no constructor, so an instance starts with zero ids
 * and null strings until it is filled. It travels whole between the comments screens.
 */
package app.comments;

/**
 * One comment of a fan update, as the comments list shows it. Tapping it opens its nested replies,
 * which get the parent's id, avatar, author, text ("prnt_cmnt"), time and fan update id.
 */
public class CommentMessage implements java.io.Serializable {
    public int id;
    public int fanUpdateId;
    public long time;
    public String username;
    public String profilePicture;
    /** Text of this comment; shown as the parent on the nested replies screen. */
    public String parentComment;
    /** Text of a reply being posted under this comment. */
    public String text;
}
