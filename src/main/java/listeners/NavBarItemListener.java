/*
 * Serves as two callbacks through one object, and each reads target and closeDrawer: as a
 * navigation bar listener it hands the selected item to NavigationUI.d, and as the p_2.a_2
 * callback it hands the event to a_2.O. For the first use target must be a NavController, and for
 * the second a b_2.a_2, or the cast fails.
 */
package listeners;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.material.navigation.NavigationBarView;

public final class NavBarItemListener implements NavigationBarView.OnItemSelectedListener, p_2.a_2 {
    public final boolean closeDrawer;
    public final Object target;

    public NavBarItemListener(Object target, boolean closeDrawer) {
        this.target = target;
        this.closeDrawer = closeDrawer;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.O((com.applovin.exoplayer2.a.b_2.a_2) this.target, this.closeDrawer, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem it) {
        // The returned boolean decides whether the bar shows the item as selected.
        return NavigationUI.d((NavController) this.target, this.closeDrawer, it);
    }
}
