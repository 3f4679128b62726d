/*
 * Opens a profile when a commenter control is tapped in either comment list: type 0 for
 * NestedCommentsActivity comments and any other type for ViewCommentsActivity messages. Both
 * branches follow the same steps. Logged-out users go to the mobile activity, and the signed-in
 * user's own comments open NewProfileActivity. Anyone else's open UserActivity with a chat address
 * and chat type 1.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import app.comments.Comment;
import app.comments.CommentMessage;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.NestedCommentsActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.ViewCommentsActivity;

import java.io.Serializable;

public final class ProfileOpenClickListener implements View.OnClickListener {
    public final BaseAdapter adapter;
    public final Serializable item;
    public final int type;

    /**
     * adapter and item must match the type: a NestedCommentsActivity.CommentAdapter with a Comment
     * for 0, and a ViewCommentsActivity.CommentAdapter with a CommentMessage otherwise.
     */
    public ProfileOpenClickListener(BaseAdapter baseAdapter, Serializable serializable, int i) {
        this.type = i;
        this.adapter = baseAdapter;
        this.item = serializable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NestedCommentsActivity.CommentAdapter commentAdapter = (NestedCommentsActivity.CommentAdapter) this.adapter;
                Comment comment = (Comment) this.item;
                NestedCommentsActivity nestedCommentsActivity = commentAdapter.activity;
                if (PrefUtils.isLoggedIn(commentAdapter.context)) {
                    // The comparison ignores case, so a username stored in different letter case
                    // still counts as the current user.
                    if (comment.username.equalsIgnoreCase(PrefUtils.getUsername(commentAdapter.context))) {
                        Intent intent = new Intent(commentAdapter.context, NewProfileActivity.class);
                        nestedCommentsActivity.startActivity(intent);
                        return;
                    }
                    String str = comment.username + "@xmpp.example/Smack".split("/")[0];
                    Intent intent2 = new Intent(commentAdapter.context, UserActivity.class);
                    intent2.putExtra("com.lorberex.sportsfan.footballfan.To", str);
                    // This key, spaces included, is the exact string BaseToolbarActivity reads
                    // into chatType.
                    intent2.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    commentAdapter.context.startActivity(intent2);
                    return;
                }
                FanUtils.openMobileActivity(commentAdapter.context);
                return;
            default:
                ViewCommentsActivity.CommentAdapter commentAdapter2 = (ViewCommentsActivity.CommentAdapter) this.adapter;
                CommentMessage commentMessage = (CommentMessage) this.item;
                ViewCommentsActivity viewCommentsActivity = commentAdapter2.activity;
                if (PrefUtils.isLoggedIn(commentAdapter2.context)) {
                    if (commentMessage.username.equalsIgnoreCase(PrefUtils.getUsername(commentAdapter2.context))) {
                        Intent intent3 = new Intent(commentAdapter2.context, NewProfileActivity.class);
                        viewCommentsActivity.startActivity(intent3);
                        return;
                    }
                    String str3 = commentMessage.username + "@xmpp.example/Smack".split("/")[0];
                    Intent intent4 = new Intent(commentAdapter2.context, UserActivity.class);
                    intent4.putExtra("com.lorberex.sportsfan.footballfan.To", str3);
                    intent4.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    commentAdapter2.context.startActivity(intent4);
                    return;
                }
                FanUtils.openMobileActivity(commentAdapter2.context);
                return;
        }
    }
}
