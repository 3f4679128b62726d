/*
 * The callback a CommentBox makes each time its send button is tapped.
 */
package app.fan.football.core.widget.comment;

/** The screen holding a CommentBox: posts what was typed when send is tapped. */
public interface CommentBoxListener {
    void postComment();
}
