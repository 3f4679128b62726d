/*
 * Groups a constraint-layout root with four included sub-bindings so a screen can reach each
 * included section through one object; getRoot returns the constraint layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainContentBinding implements ViewBinding {

    /**
     * Parameters map by position, not by name: header goes to headerInclude, barChart to
     * footerInclude, recyclerList to menuInclude and swipRefresh to barInclude.
     */
    public MainContentBinding( @NonNull ConstraintLayout rootView, @NonNull CardItemBinding header, @NonNull StatsPanelBinding barChart, @NonNull ScrollContentBinding recyclerList, @NonNull ProfileSummaryBinding swipRefresh) {
        this.rootLayout = rootView;
        this.headerInclude = header;
        this.footerInclude = barChart;
        this.menuInclude = recyclerList;
        this.barInclude = swipRefresh;
    }

    @NonNull


    public final ConstraintLayout rootLayout;
    @NonNull

    public final CardItemBinding headerInclude;
    @NonNull

    public final StatsPanelBinding footerInclude;
    @NonNull

    public final ScrollContentBinding menuInclude;
    @NonNull

    public final ProfileSummaryBinding barInclude;

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
