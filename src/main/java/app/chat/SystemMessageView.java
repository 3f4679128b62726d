/*
 * System message view that uses the msg_system layout. It also drops text passed to
 * setMessageForTextView, so message text can only arrive through the inherited setters.
 */
package app.chat;

import android.content.Context;

import com.lorberex.sportsfan.footballfan.R;

/**
 * Message view that ignores status, progress and status icon updates.
 */
public final class SystemMessageView extends BaseMessageView {
    public SystemMessageView(Context context) {
        super(context);
    }

    /**
     * Passes a null Context up the constructor chain.
     */
    public SystemMessageView() {
        super(null);
    }

    @Override
    public final void setStatusIcon(int icon) {

    }

    @Override
    public final void updateProgress(int progress, boolean isUpload) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.msg_system;
    }

    @Override
    public void setMessageForTextView(String text) {

    }

    @Override
    public void setMessageStatus(int status) {

    }

}
