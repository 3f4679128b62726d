/*
 * Base for message views that show a sender name; initViews finds the sender text view, lays the
 * view out vertically and stops child views from taking focus.
 */
package app.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public abstract class ReplyableMessageView extends MessageView {
    public EmojiTextView senderTextView;

    public ReplyableMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        senderTextView = findViewById(R.id.senderTextView);
        this.setOrientation(VERTICAL);

        // Children cannot take focus, so focus stops at this view instead of passing to nested
        // widgets.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public EmojiTextView getSenderTextView() {
        return senderTextView;
    }

    public void setSenderText(String text) {
        senderTextView.setText(text);
    }

    /**
     * No-op by default; subclasses may override it.
     */
    public void setReplyView(boolean hasReply) {}
}
