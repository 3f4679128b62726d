/*
 * Full-width popup whose first content is an empty TextView. The anchor is looked up once, at
 * construction, so the popup must be built after the screen's layout is set, or anchor is null.
 */
package app.common.core.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.R;

/**
 * The live trivia overlay, shown over the room's screen (anchor: R.id.activitylayout); host is the
 * screen while it is resumed, null otherwise.
 */
public class TriviaPopupWindow extends PopupWindow {
    public Activity host;
    public final View anchor;

    public TriviaPopupWindow(Activity activity) {
        super(new TextView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        host = activity;
        anchor = activity.findViewById(R.id.activitylayout);
    }
}
