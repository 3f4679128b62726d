/*
 * Incoming image message view that adds a loading overlay to AttachmentMessageView: a progress
 * bar, text, icon and container, toggled through updateProgress. Its status hooks do nothing.
 */
package app.chat;

import android.content.Context;
import com.lorberex.sportsfan.footballfan.R;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class IncomingImageMessageView extends AttachmentMessageView {
    public ProgressBar loadingProgress;
    public ImageView loadingIcon;
    public TextView messageText;
    public RelativeLayout loadingLayout;
    @Override
    public final void updateProgress(int progress, boolean cleanUp) {
        if (cleanUp) {
            loadingProgress.setVisibility(INVISIBLE);
            messageText.setVisibility(INVISIBLE);
            loadingIcon.setVisibility(INVISIBLE);
            loadingLayout.setVisibility(INVISIBLE);
        }
        else
        {
            messageText.setVisibility(VISIBLE);
            loadingIcon.setVisibility(INVISIBLE);
            loadingProgress.setVisibility(VISIBLE);
            loadingLayout.setVisibility(VISIBLE);

            loadingProgress.setProgress(progress);
        }
    }

    @Override
    public final void setStatusIcon(int status) {

    }

    public IncomingImageMessageView(Context context) {
        super(context, null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.incoming_image_message_layout;
    }

    @Override
    public void setMessageForTextView(String text) {
        messageText.setText(text);
    }

    @Override
    public void setMessageStatus(int status) {

    }

    @Override
    public final void initViews(Context context) {
        super.initViews(context);
        // This is the same view as the parent's progressBar, since both look up pb.
        loadingProgress = findViewById(R.id.pb);
        loadingIcon = findViewById(R.id.progress);
        messageText = findViewById(R.id.progress_text);
        loadingLayout = findViewById(R.id.swipelayout);
    }
}
