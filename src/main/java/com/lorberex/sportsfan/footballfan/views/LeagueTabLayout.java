/*
 * A TabLayout whose tabs can each carry a title and subtitle view. LeagueTabItem wraps one tab and
 * finds the two text views in its custom view. The items are kept in tabItems, a SparseArray keyed
 * by int.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.R;

public class LeagueTabLayout extends TabLayout {
    public final SparseArray<LeagueTabItem> tabItems = new SparseArray<>();
    public Context context;


    public LeagueTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public static final class LeagueTabItem {
        public String title;
        public String subtitle;
        public TextView titleView;
        public TextView subtitleView;

        @Nullable public final View customView;
        public final TabLayout.Tab tab;
        public final Context context;

        /**
         * Reuses a custom view the tab already has, otherwise inflates the league tab layout
         * without attaching it, and finds the title and subtitle views in it. Setting the title
         * and subtitle fields does not change these views by itself.
         */
        public LeagueTabItem(LeagueTabLayout layout, TabLayout.Tab tab) {
            this.context = layout.getContext();
            this.tab = tab;
            this.customView = this.tab.getCustomView() != null ? this.tab.getCustomView() : LayoutInflater.from(layout.getContext()).inflate(R.layout.view_league_tab_item, layout, false);
            if (this.customView != null) {
                this.titleView = (TextView) customView.findViewById(R.id.tabTitle);
                this.subtitleView = (TextView) customView.findViewById(R.id.tabSubtitle);
            }
        }
    }
}
