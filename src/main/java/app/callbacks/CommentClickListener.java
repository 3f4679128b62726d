/*
 * Handles a click on a comment row. It logs the row's title text, then checks whether the user is
 * logged in. If so, it starts the adapter's PostCommentTask with the comment's text, the row
 * holder, the position and the comment itself; if not, it opens the mobile activity. All of these
 * values are captured when the listener is built, so each row needs its own instance.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import app.binding.CommentsBinding;
import app.comments.CommentMessage;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.ViewCommentsActivity.CommentAdapter;

/**
 * OnClickListener implementation used in {@code ViewCommentsActivity}.
 */
public final class CommentClickListener implements View.OnClickListener {
    /**
     * Owning adapter; its context is used for both the login check and the fallback navigation.
     */
    public final CommentAdapter                   owner;
    public final CommentAdapter.ViewHolder       listener;
    public final CommentMessage comment;
    public final int              position;
    public final CommentsBinding binding;

    public CommentClickListener(CommentAdapter adapter, CommentsBinding layoutCommentsBinding, CommentMessage comment, CommentAdapter.ViewHolder viewHolder, int position) {
        this.owner = adapter;
        this.binding = layoutCommentsBinding;
        this.comment = comment;
        this.listener = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CommentAdapter adapter = this.owner;
        CommentsBinding cbinding = this.binding;
        CommentMessage commentMessage = this.comment;
        CommentAdapter.ViewHolder viewHolder = this.listener;
        int i = this.position;
        Activity access = adapter.context;
        FanUtils.logFollow(cbinding.titleText.getText().toString());
        if (PrefUtils.isLoggedIn(adapter.context)) {
            // The task gets the holder and the row position directly, so it works on the row as it
            // was bound when this listener was created.
            adapter.new PostCommentTask(commentMessage.text, viewHolder, i, commentMessage).execute(new Void[0]);
        } else {
            FanUtils.openMobileActivity(adapter.context);
        }
    }
}
