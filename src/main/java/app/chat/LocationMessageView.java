/*
 * Base view for location messages, with a place name, an address and optional sender text. Its
 * initViews runs during MessageView construction and looks these views up after the parent
 * inflates the subclass layout. It sizes them from the font-size preference (0, 1, 2 give 14, 18,
 * 22 sp, anything else 14) and starts the name and address hidden. setName and setAddress only
 * change text, so callers must also make those views visible.
 */
package app.chat;

import android.content.Context;
import com.lorberex.sportsfan.footballfan.R;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

import app.feed2.PrefUtils;

public abstract class LocationMessageView extends MessageView {
    public TextView addressText, nameText;
    public ImageView senderImage;
    public EmojiTextView senderTextView;
    public int textSize;

    public LocationMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        int TYPE = PrefUtils.getFontSize(context);
        if (TYPE == 0) //Low
        textSize=14;
        else if (TYPE == 1) //Medium
            textSize=18;
        else if (TYPE == 2) //High
            textSize=22;
        else
            textSize=14;
        addressText = findViewById(R.id.address);
        nameText = findViewById(R.id.name);
        // Name and address are not null-checked, so every subclass layout needs both ids.
        nameText.setTextSize(textSize);
        addressText.setTextSize(textSize);
        nameText.setVisibility(GONE);
        addressText.setVisibility(GONE);
        senderTextView = findViewById(R.id.sender);
        senderImage = findViewById(R.id.video);
        TextView container = findViewById(R.id.v);
        if (null != senderTextView) senderTextView.setTextSize(textSize);
        setOrientation(VERTICAL);
        // Children never receive focus; focus stops at this view.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public ImageView getSenderImage() {
        return senderImage;
    }

    public EmojiTextView getSenderTextView() {
        return senderTextView;
    }

    public void setAddress(String addressStr) {
        addressText.setText(addressStr);
    }

    public void setName(String placeName) {
        nameText.setText(placeName);
    }

    public void setSenderText(String name) {
        senderTextView.setText(name);
    }

    public void setReplyView(boolean isRecentActivity) {
    }
}
