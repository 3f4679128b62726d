/*
 * Handles drawer menu choices by asking NavigationUI to navigate to the chosen item's destination,
 * then closes the view's container when it can be closed.
 */
package listeners;

import android.view.MenuItem;

import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public final class NavViewItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final boolean closeDrawer;
    public final NavController navController;
    public final NavigationView navigationView;

    public NavViewItemListener(NavigationView navView, NavController navController, boolean closeDrawer) {
        this.navController = navController;
        this.closeDrawer = closeDrawer;
        this.navigationView = navView;
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem it) {
        boolean handled = NavigationUI.onNavDestinationSelected(it, this.navController, this.closeDrawer);
        // The container closes only when navigation succeeded and the parent implements Openable,
        // as DrawerLayout does; otherwise it stays open.
        if (handled && this.navigationView.getParent() instanceof Openable) {
            ((Openable) this.navigationView.getParent()).close();
        }
        // Returning true shows the item as selected; false leaves the previous selection in place.
        return handled;
    }
}
