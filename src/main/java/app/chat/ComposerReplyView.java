/*
 * Reply preview in the composer: it reuses ReplyableMessageView but inflates its own layout and
 * sends the message text into the sender label, while the status and progress hooks do nothing.
 */
package app.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.lorberex.sportsfan.footballfan.R;

/**
 * The reply preview of the chat composer (ChatInputHolder's replyable_message_view, layout
 * view_composer_reply): the name of the sender being answered. It shows no send state or progress.
 */
public class ComposerReplyView extends ReplyableMessageView {

    public ComposerReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_composer_reply;
    }

    @Override
    public void setMessageForTextView(String text) {
        // Whatever text the caller passes here is shown on the sender line.
        setSenderText(text);
    }

    @Override
    public void updateProgress(int progress, boolean cleanUp) {
    }

    @Override
    public void setStatusIcon(int status) {
    }

    @Override
    public void setMessageStatus(int status) {
    }
}
