/*
 * Supplies a vertical LinearLayout holding a single TextView that the hosting screen sets text on.
 */
package com.lorberex.sportsfan.footballfan.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The profile's name header (UserProfileActivity shows one in the toolbar and one floating over the
 * collapsing image): a title line the screen fills in.
 */
public class HeaderView extends LinearLayout {
    public final TextView titleView;

    /**
     * The two-argument constructor lets the view be inflated from XML; setTextSize(18) is in
     * scaled pixels.
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView);
    }
}
