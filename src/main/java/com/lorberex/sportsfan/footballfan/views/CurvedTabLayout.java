/*
 * A TabLayout that puts a custom view (an icon over a title) on each tab through a cached builder
 * per tab. Callers get a builder with getTabItem(index), set its title, showIcon or icon fields,
 * and then call update() to push them into the views and attach the custom view to the tab.
 * Builders are cached in tabItems keyed by the tab's position, so later calls for the same
 * position return the same builder and the same views.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.R;

public class CurvedTabLayout extends TabLayout {
    public final SparseArray<CurvedTabBuilder> tabItems = new SparseArray<>();
    public Context context;



    /**
     * Throws IllegalArgumentException when no tab exists at the index; otherwise it creates the
     * builder on first use and reuses it after that.
     */
    public final CurvedTabBuilder getTabItem(int index) {
        TabLayout.Tab tab = getTabAt(index);
        if (tab == null) {
            throw new IllegalArgumentException("Tab must not be null");
        } else {
            CurvedTabBuilder item = this.tabItems.get(tab.getPosition());
            if (item == null) {
                item = new CurvedTabBuilder(this, tab);
                this.tabItems.put(tab.getPosition(), item);
            }

            return item;
        }
    }

    public CurvedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static final class CurvedTabBuilder {
        public String title;
        public boolean showIcon = true;
        public Drawable icon;
        @Nullable
        public final View customView;
        public TextView titleView;
        @Nullable
        public ImageView iconView;
        public final TabLayout.Tab tab;
        public final Context context;


        /**
         * Reuses a custom view the tab already has, otherwise inflates one without attaching it to
         * the layout. The icon field starts as whatever drawable the layout's icon view already
         * shows.
         */
        public CurvedTabBuilder(CurvedTabLayout layout, TabLayout.Tab tab) {
            this.context = layout.getContext();
            this.tab = tab;
            this.customView = this.tab.getCustomView() != null ? this.tab.getCustomView() : LayoutInflater.from(layout.getContext()).inflate(R.layout.view_curved_tab_item, layout, false);
            if (this.customView != null) {
                this.iconView = (ImageView) this.customView.findViewById(R.id.tabIcon);
                this.titleView = (TextView) this.customView.findViewById(R.id.tabTitle);
            }

            if (this.iconView != null) {
                this.icon = this.iconView.getDrawable();
            }

        }


        /**
         * Applies the builder fields to the views and must be called after they are set. An empty
         * or null title hides the title view rather than clearing it.
         */
        public final void update() {
            if (this.customView != null) {
                if (this.title != null && !this.title.equals("")) {
                    TextView titleView = this.titleView;
                    titleView.setText(this.title);
                } else {
                    TextView titleView = this.titleView;
                    titleView.setVisibility(View.GONE);
                }

                if (this.showIcon) {
                    if (this.iconView != null && this.icon != null) {
                        this.iconView.setVisibility(View.VISIBLE);
                        Context context = this.context;
                        // The context must be an AppCompatActivity, or the cast fails. While the
                        // activity is destroyed the icon view is made visible but gets no new
                        // image.
                        if (context != null && !((AppCompatActivity) context).isDestroyed()) {
                            ImageView iconView = this.iconView;
                            // mutate() gives this tab its own drawable state, so tinting one tab's
                            // icon does not change other users of the same drawable.
                            Drawable mutate = this.icon.mutate();
                            iconView.setImageDrawable(mutate);
                        }
                    } else if (this.iconView != null) {
                        this.iconView.setVisibility(View.GONE);
                    }
                } else {
                    if (this.iconView != null) {
                        this.iconView.setVisibility(View.GONE);
                    }

                    // In text-only mode the title shrinks to 12sp and its width becomes
                    // match-parent (-1) so that it fills the tab.
                    this.titleView.setTextSize(12.0F);
                    ViewGroup.LayoutParams params = this.titleView.getLayoutParams();
                    params.width = -1;
                    this.titleView.requestLayout();
                }

                // Setting the custom view last lets the tab show the view in its updated state.
                this.tab.setCustomView(this.customView);
            }
        }
    }
}
