/*
 * Incoming plain-text message view built on TextMessageView. It only names its layout and leaves
 * the progress, status and message-text hooks as no-ops.
 */
package app.chat;

import android.content.Context;
import com.lorberex.sportsfan.footballfan.R;

public final class IncomingPlainTextView extends TextMessageView {
    @Override
    public final void updateProgress(int progress, boolean cleanUp) {

    }

    @Override
    public final void setStatusIcon(int status) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.incoming_plain_text_message_layout;
    }

    @Override
    public void setMessageForTextView(String text) {

    }

    @Override
    public void setMessageStatus(int status) {

    }

    public IncomingPlainTextView(Context context) {
        // Passes a null attribute set to the parent.
        super(context, null);
    }
}
