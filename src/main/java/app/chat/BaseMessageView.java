/*
 * Chat message view base that applies the user's font-size preference to its message TextView and
 * fills that view with plain or HTML text; initViews has to run before either setter, because it
 * assigns messageView.
 */
package app.chat;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.R;

import app.feed2.PrefUtils;

public abstract class BaseMessageView extends MessageView {
    public Context context;
    public TextView messageView;

    public BaseMessageView(Context context) {
        super(context, null);
    }

    @Override
    public final void initViews(Context context) {
        super.initViews(context);
        this.context = context;
        // Preference values 0, 1 and 2 map to 14, 18 and 22 sp; any other value keeps the 14
        // default, so a stored 5 gives 14.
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
        messageView = findViewById(R.id.messageTextView);
        // The text view is optional in the layout, so the size is applied only when it is found.
        if (messageView != null) {
            messageView.setTextSize(fontSize);
        }
        this.setOrientation(VERTICAL);
    }

    public void setHtmlMessageText(String text) {
        // LinkMovementMethod makes the links in the HTML text respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    public void setMessageText(String text) {
        messageView.setText(text);
        if (messageView != null) {
            messageView.setClickable(false);
            messageView.setFocusable(false);
            messageView.setFocusable(false);
            messageView.setTextIsSelectable(false);
        }
    }
}
