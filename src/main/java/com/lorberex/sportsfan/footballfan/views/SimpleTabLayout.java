/*
 * getTabItem wraps the Tab at a position in a SimpleTab whose title starts as the tab's current
 * text. Editing that title changes nothing on screen until update copies it back to the tab.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tabs are relabelled through getTabItem(position): set the SimpleTab's title and
 * call update().
 */
public class SimpleTabLayout extends TabLayout {

    public SimpleTabLayout(Context context) {
        super(context);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Throws if no tab exists at the position. */
    public SimpleTab getTabItem(int position) {
        Tab tab = getTabAt(position);
        if (tab == null) {
            throw new IllegalArgumentException("Tab must not be null");
        }
        // Each call makes a new wrapper, so a title set on one wrapper is not seen by another
        // wrapper for the same tab until update has run.
        return new SimpleTab(tab);
    }

    public static final class SimpleTab {
        public final Tab tab;
        public String title;

        SimpleTab(Tab tab) {
            this.tab = tab;
            CharSequence text = tab.getText();
            // A tab with no text starts with a null title.
            this.title = text != null ? text.toString() : null;
        }

        /** Shows title on the tab; a null or empty title leaves the tab's text as it is. */
        public void update() {
            if (title != null && !title.isEmpty()) {
                tab.setText(title);
            }
        }
    }
}
