/*
 * Abstract base for chat message rows: a LinearLayout whose constructor calls initViews. initViews
 * inflates the layout chosen by getLayoutResource into this view and finds the time and date text.
 * Subclasses extend initViews, calling super first, and fill in the progress, status and
 * message-text hooks.
 */
package app.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feed2.PrefUtils;
import com.lorberex.sportsfan.footballfan.R;

public abstract class MessageView extends LinearLayout {
    public TextView timeText;
    public TextView dateText;

    public static final int SIZE_SMALL = 0;

    public MessageView(Context context, AttributeSet attrs) {
        // initViews is overridable and runs here, before subclass constructors, so overrides
        // cannot rely on subclass field initializers.
        super(context, attrs, R.attr.MessageView);
        initViews(context);
    }

    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        int TYPE = PrefUtils.getFontSize(context);
        int textSize;
        if (TYPE == 0)
            textSize=14;
        else if (TYPE == 1)
            textSize=18;
        else if (TYPE == 2)
            textSize=22;
        else
            textSize=14;
        timeText = findViewById(R.id.timetextview);
        dateText = findViewById(R.id.datetextview);
        // The date view is optional. timeText is not checked, so setTimeText and setTimeTextColor
        // need a layout that contains timetextview.
        if (null!=dateText)
        dateText.setTextSize(textSize);
    }

    public void setTimeTextColor(int color) {
        timeText.setTextColor(color);
    }

    public abstract void updateProgress(int progress, boolean cleanUp);

    public void setTimeText(String timeStr) {
        timeText.setText(timeStr);
    }

    public abstract void setStatusIcon(int status);

    public abstract int getLayoutResource();

    public abstract void setMessageForTextView(String text);

    public abstract void setMessageStatus(int status);
}
