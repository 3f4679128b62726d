/*
 * The outgoing location message view built on LocationMessageView. It supplies its layout, binds a
 * status icon and progress bar, shows or hides the progress bar, and maps status codes to location
 * drawables. setStatusIcon and setMessageForTextView do nothing here.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.chat.LocationMessageView;

import com.lorberex.sportsfan.footballfan.R;

public class OutgoingLocationView extends LocationMessageView {
    public ProgressBar progressBar;
    public ImageView statusIcon;

    public OutgoingLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_outgoing_location;
    }

    @Override
    public final void initViews(Context context) {
        // The fields below are null until this runs, so updateProgress and setMessageStatus rely
        // on it having run first.
        super.initViews(context);
        this.statusIcon = (ImageView) findViewById(R.id.message_status);
        this.progressBar = (ProgressBar) findViewById(R.id.progress2);
    }

    @Override
    public final void updateProgress(int progress, boolean complete) {
        if (complete) {
            // INVISIBLE keeps the bar's space, so the message does not shift when progress ends.
            this.progressBar.setVisibility(View.INVISIBLE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public final void setStatusIcon(int visibility) {

    }

    @Override
    public void setMessageForTextView(String text) {}

    @Override
    public void setMessageStatus(int status) {
        // Codes 0 to 3 choose outline, sent, read or failed. Other codes keep the current
        // background.
        if (status == 0) {
            this.statusIcon.setBackgroundResource(R.drawable.ic_circle_outline);
        } else if (status == 1) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_sent_location);
        } else if (status == 2) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_read_location);
        } else if (status == 3) {
            this.statusIcon.setBackgroundResource(R.drawable.message_status_failed);
        }
        // Whatever the status, the icon ends up GONE.
        this.statusIcon.setVisibility(View.GONE);
    }

}
