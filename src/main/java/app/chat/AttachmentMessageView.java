/*
 * Base view for chat messages that carry an attachment, with image, caption, sender, status,
 * download and progress views. MessageView's constructor calls initViews: the parent first
 * inflates the subclass's layout, then this class looks the views up and sizes the caption and
 * sender text from the font-size preference. Subclasses provide the layout and the remaining
 * hooks. The getters return the views found, which are null for any id a layout lacks.
 */
package app.chat;

import android.content.Context;
import com.lorberex.sportsfan.footballfan.R;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import app.feed2.PrefUtils;

public abstract class AttachmentMessageView extends MessageView {

    public ImageView imageView, senderImage, statusImage, videoPreviewPlayButton, downloadButton;
    public LinearLayout container;
    public EmojiTextView senderTextView;
    public TextView caption;
    public int textSize;
    public ProgressBar progressBar;
    public RelativeLayout timeBack;

    public AttachmentMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context) {
        // Must come first, because the parent inflates the layout that the lookups below search.
        super.initViews(context);
        // Preference 0, 1, 2 maps to 14, 18, 22 sp, and any other value gives 14; for example, 5
        // yields 14.
        int TYPE = PrefUtils.getFontSize(context);
        if (TYPE == 0)
        textSize=14;
        else if (TYPE == 1)
            textSize=18;
        else if (TYPE == 2)
            textSize=22;
        else
            textSize=14;

        imageView = findViewById(com.lorberex.sportsfan.footballfan.R.id.image);
        videoPreviewPlayButton = findViewById(R.id.play);
        caption = findViewById(R.id.caption);
        // caption is not null-checked, so every subclass layout needs that id; the sender text
        // view is optional below.
        caption.setTextSize(textSize);
        timeBack = findViewById(R.id.linear_back);
        statusImage = findViewById(R.id.status);
        senderTextView = findViewById(R.id.sender);
        senderImage = findViewById(R.id.video);
        downloadButton = findViewById(R.id.stop_button);
        if (null != senderTextView) senderTextView.setTextSize(textSize);
        progressBar = findViewById(R.id.pb);
        container = findViewById(R.id.v);
        setOrientation(VERTICAL);
    }

    public final void setContainerVisibility(int value){
        container.setVisibility(value);
    }

    public void setSenderText(String name) {
        senderTextView.setText(name);
    }

    public ImageView getSenderImage() {
        return senderImage;
    }

    public EmojiTextView getSenderTextView() {
        return senderTextView;
    }

    public ImageView getVideoPreviewPlayButton() {
        return videoPreviewPlayButton;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getCaption() {
        return caption;
    }

    public RelativeLayout getTimeBack(){
        return timeBack;
    }
    public ImageView getStatusImage() {
        return statusImage;
    }
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getDownloadButton() {
        return downloadButton;
    }

}
