/*
 * The outgoing image message view built on AttachmentMessageView. It supplies its layout, binds
 * the status, progress, error and footer views in initViews, shows or hides upload progress, and
 * maps numeric message status codes to status drawables. Each method below uses these fields, so
 * initViews must have run first.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.AttachmentMessageView;

import com.lorberex.sportsfan.footballfan.R;

public class OutgoingImageMessageView extends AttachmentMessageView {
    public ImageView errorIcon;
    public TextView messageText;
    public ProgressBar progressBar2;
    public RelativeLayout progressContainer;
    public LinearLayout footerLayout;
    public ImageView statusIcon;

    public OutgoingImageMessageView(Context context) {
        super(context, null);
    }

    public OutgoingImageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_outgoing_image;
    }

    @Override
    public final void initViews(Context context) {
        // The superclass sets up its own views first. The lookups below need the layout's ids to
        // exist, or the fields stay null.
        super.initViews(context);
        this.statusIcon = (ImageView) findViewById(R.id.message_status);
        this.progressBar2 = (ProgressBar) findViewById(R.id.progress2);
        this.errorIcon = (ImageView) findViewById(R.id.error_icon);
        this.messageText = (TextView) findViewById(R.id.status_text);
        this.progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        this.footerLayout = (LinearLayout) findViewById(R.id.reveal_footer);
    }


    @Override
    public final void updateProgress(int progress, boolean complete) {
        // When the upload is complete, every progress element is hidden as INVISIBLE, so the space
        // they take in the layout is kept.
        if (complete) {
            this.progressBar2.setVisibility(View.INVISIBLE);
            this.messageText.setVisibility(View.INVISIBLE);
            this.errorIcon.setVisibility(View.INVISIBLE);
            this.progressContainer.setVisibility(View.INVISIBLE);
            return;
        }

        this.messageText.setVisibility(View.VISIBLE);
        // The error icon stays hidden during progress as well. This method never shows it.
        this.errorIcon.setVisibility(View.INVISIBLE);
        this.progressBar2.setVisibility(View.VISIBLE);
        this.progressContainer.setVisibility(View.VISIBLE);
        // The value goes straight to the bar, so its meaning depends on the bar's max (100 unless
        // the layout sets another).
        this.progressBar2.setProgress(progress);
    }


    @Override
    public final void setStatusIcon(int visibility) {
        // Despite the name, this shows or hides the whole footer layout, not just the status icon.
        this.footerLayout.setVisibility(visibility);
    }

    @Override
    public void setMessageForTextView(String text) {
        messageText.setText(text);
    }

    @Override
    public void setMessageStatus(int status) {
        // Codes 0, 4 and 5 show the sending drawable, 1 sent, 2 read and 3 error. Any other code
        // leaves the background as it was.
        if (status == 0) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_sending);
        } else if (status == 5) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_sending);
        } else if (status == 4) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_sending);
        } else if (status == 1) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_sent);
        } else if (status == 2) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_read);
        } else if (status == 3) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_error);
        }
        // The icon is set to GONE after every call, whatever the status.
        this.statusIcon.setVisibility(View.GONE);
    }
}
