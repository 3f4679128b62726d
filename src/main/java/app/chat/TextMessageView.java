/*
 * Base view for text chat messages, with optional sender details and an SMS-style header made of a
 * title, a subtitle, an icon and an image. initViews reads the font-size preference, looks up the
 * child views and applies the size to the text views. bindSenderInfo later fills in the header and
 * makes it visible. initViews has to run first, because bindSenderInfo relies on the views it
 * finds.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import java.io.File;

import app.feed2.PrefUtils;

public abstract class TextMessageView extends MessageView {
    public Context context;

    public TextView titleView, subtitleView;
    public ImageView iconView, imageView, senderImage;
    public RelativeLayout container;
    public ReplyableMessageView replyView;
    public EmojiTextView messageTextView, senderTextView;
    public int textSize;
    public LinearLayout layout;

    public TextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView getMessageTextView() {
        return messageTextView;
    }

    public ImageView getSenderImage() {
        return senderImage;
    }

    public EmojiTextView getSenderTextView() {
        return senderTextView;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        this.context = context;
        // Preference values 0, 1 and 2 become 14, 18 and 22 sp, and any other value keeps 14; the
        // result is stored in textSize.
        int fontSize = 14;
        int fontType = PrefUtils.getFontSize(context);
        switch (fontType) {
            case 0:
                fontSize = 14;
                break;
            case 1:
                fontSize = 18;
                break;
            case 2:
                fontSize = 22;
                break;
            default:
                break;
        }
        textSize = fontSize;

        messageTextView = findViewById(R.id.messageTextView);
        // There is no null check here, so the layout must contain the message text view, and the
        // same holds for the title and subtitle views below.
        messageTextView.setTextSize(textSize);
        senderTextView = findViewById(R.id.senderTextView);
        // The sender name view is optional in the layout.
        if (senderTextView != null) {
            senderTextView.setTextSize(textSize);
        }
        senderImage = findViewById(R.id.senderImage);

        //sms messages
        titleView = findViewById(R.id.msgSmsThumb1);
        titleView.setTextSize(textSize);
        subtitleView = findViewById(R.id.msgSmsThumb2);
        subtitleView.setTextSize(textSize);
        iconView = findViewById(R.id.msgSmsIcon1);
        imageView = findViewById(R.id.msgSmsIcon2);

        container = findViewById(R.id.msgSmsIcons);

        //reply
        replyView = findViewById(R.id.msg_replyMessage);
        layout = findViewById(R.id.senderInfoLayout);
        this.setOrientation(VERTICAL);
    }

    public void setMessageText(String text) {
        messageTextView.setText(text);
    }

    public void setSenderText(String text) {
        senderTextView.setText(text);
    }

    public final void bindSenderInfo(int icon, String title, String subtitle, String appIconLocalPath) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);

        subtitleView.setText(subtitle);
        subtitleView.setVisibility(View.VISIBLE);

        iconView.setImageResource(icon);
        iconView.setVisibility(View.VISIBLE);

        // The reply-arrow and missed-call drawables are shown again in the image slot. For any
        // other icon the image is loaded from the local file path through Glide, so
        // appIconLocalPath must be non-null in that case, because new File(null) throws.
        switch (icon) {
            case R.drawable.msg_smsthumb_missedcall:
            case R.drawable.msg_smsthumb_replyarrow:
                imageView.setImageResource(icon);
                break;
            default:
                File mediaFile = new File(appIconLocalPath);
                Glide.with(context).load(Uri.fromFile(mediaFile)).into(imageView);
        }

        // The image and its container become visible only after the content has been assigned.
        imageView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }
}
