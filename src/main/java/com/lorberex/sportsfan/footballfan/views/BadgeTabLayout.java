/*
 * Extends the Material tab bar so a tab can carry a custom view with an icon, a title and a
 * numeric badge. getBadge wraps a tab in a TabBadge, created once per position and kept in
 * tabBadges. A TabBadge first reads what the tab's view already shows (badge visibility, count,
 * icon). Callers then change its public fields, and refresh writes that state back into the views
 * and installs the view on the tab, so field changes appear only after refresh.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.R;

import app.feed2.FanUtils;

public class BadgeTabLayout extends TabLayout {

    public static final int DEFAULT_COUNT = 0;

    /**
     * Badges are keyed by tab position and created on first request, so repeated calls for one
     * index return the same TabBadge along with any changes not yet refreshed.
     */
    public final SparseArray<TabBadge> tabBadges = new SparseArray<>();

    public BadgeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument is a tab index; getTabAt returns null for an index outside the current tabs,
     * which is turned into an IllegalArgumentException here.
     */
    public TabBadge getBadge(int id)
    {
        TabLayout.Tab tab = getTabAt(id);
        if (tab == null) {
            throw new IllegalArgumentException("Tab must not be null");
        }
        TabBadge b = tabBadges.get(tab.getPosition());
        if (b == null) {
            b = new TabBadge(this, tab);
            tabBadges.put(tab.getPosition(), b);
        }
        return b;
    }

    /**
     * Holds the views found in the tab view and the values refresh draws; the constructor seeds
     * the values from what the view currently displays.
     */
    public static final class TabBadge {
        public final Context context;
        public final Tab tab;
        public final View view;
        public ImageView iconView;
        public TextView badgeView;
        public TextView titleView;
        public int badgeCount = DEFAULT_COUNT;
        public boolean showIcon = true;
        public Drawable icon;
        public String title;
        public boolean badgeVisible = false;


        private TabBadge(TabLayout tabLayout, Tab tab) {
            this.context = tabLayout.getContext();
            this.tab = tab;
            // An existing custom view is reused so its current content is kept; otherwise the
            // layout is inflated without attaching it, because refresh attaches it through
            // setCustomView.
            if(tab.getCustomView() != null){
                this.view = tab.getCustomView();
            }
            else {
                // Get view from badge layout
                this.view = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.tab_custom_icon, tabLayout, false);
            }

            if (this.view != null) {
                this.iconView = view.findViewById(R.id.tab_icon);
                this.badgeView = view.findViewById(R.id.tab_badge);
                this.titleView = view.findViewById(R.id.tab_title);
            }

            if(badgeView != null){
                /** Check if the badge is visible */
                badgeVisible = badgeView.getVisibility() == View.VISIBLE;

                /** Check if the badge has any data */
                try {
                    // Empty badge text gives 0 and the text "12" gives 12.
                    this.badgeCount = badgeView.getText().toString() != null && !badgeView.getText().toString().equals("") ?
                            Integer.parseInt(badgeView.getText().toString()): 0;

                } catch (NumberFormatException e) {
                    // A count of Integer.MIN_VALUE is below 1, so refresh hides such a badge just
                    // as it hides a zero count.
                    e.printStackTrace();

                    // A non-numeric badge text is marked with Integer.MIN_VALUE
                    this.badgeCount = Integer.MIN_VALUE;
                }
            }

            if(iconView != null){
                /** Store the icon into a temporary field. */
                this.icon = iconView.getDrawable();
            }

        }

        /**
         * Takes a drawable resource id; the drawable is only stored and is shown on the next
         * refresh while showIcon is true.
         */
        public TabBadge setIcon(final int icon) {
            Drawable d = null;
            try {
                d = this.context.getDrawable(icon);
            } catch (NullPointerException e){
                e.printStackTrace();
            }
            this.icon = d;
            return this;
        }

        public void refresh()
        {
            if (this.view == null) {
                return;
            }

            /** Draw the badge */
            if(this.badgeView != null)
            {
                if(badgeVisible){
                    // The badge shows only when badgeVisible is set and the count is positive: 5
                    // shows the formatted count, 0 hides it. INVISIBLE keeps the badge's space so
                    // the tab content does not shift.
                    if (this.badgeCount > 0) {
                        this.badgeView.setText(FanUtils.formatCount(this.badgeCount));
                        this.badgeView.setVisibility(View.VISIBLE);
                    } else {
                        this.badgeView.setVisibility(View.INVISIBLE);
                    }
                }
                else{
                    badgeView.setVisibility(View.INVISIBLE);
                }
            }

            /** Draw the title */
            if(this.title != null && !this.title.equals("")) {
                this.titleView.setText(title);
            }
            else{
                this.titleView.setVisibility(View.GONE);
            }

            /** Draw the icon based on visibility */
            if(this.showIcon){
                if(this.iconView != null && this.icon != null){
                    this.iconView.setVisibility(View.VISIBLE);
                    // mutate gives this tab a drawable whose state changes are not shared with
                    // other drawables loaded from the same resource.
                    this.iconView.setImageDrawable(this.icon.mutate());
                }
            } else {
                if(this.iconView != null){
                    this.iconView.setVisibility(View.GONE);
                }
                // Without an icon the title fills the width with fixed pixel padding and 14sp
                // text, and the badge margins are cleared so it sits directly beside the title.
                this.titleView.setPadding(20, 20, 60, 20);
                this.titleView.setTextSize(14);
                this.titleView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                this.titleView.requestLayout();
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) this.badgeView.getLayoutParams();
                marginParams.leftMargin = 0;
                marginParams.rightMargin = 0;
                marginParams.topMargin = 0;
                this.badgeView.setLayoutParams(marginParams);
            }

            // Installing the view last makes the tab display every change above; when the view
            // already came from the tab, the same view is set again.
            this.tab.setCustomView(this.view);
        }
    }
}
