/*
 * Incoming location message view: a LocationMessageView that supplies its own layout and leaves
 * the progress, status and message-text hooks empty.
 */
package app.chat;

import android.content.Context;
import com.lorberex.sportsfan.footballfan.R;

public final class IncomingLocationView extends LocationMessageView {
    @Override
    public final void updateProgress(int progress, boolean cleanUp) {

    }

    @Override
    public final void setStatusIcon(int status) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.incoming_location_message_view;
    }

    @Override
    public void setMessageForTextView(String text) {

    }

    @Override
    public void setMessageStatus(int status) {

    }

    public IncomingLocationView(Context context) {
        super(context, null);
    }
}
