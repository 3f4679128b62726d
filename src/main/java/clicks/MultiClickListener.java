/*
 * Forwards a tap on a menu item's action view back to its menu, as if the item itself had been
 * chosen.
 */
package clicks;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Click listener for a menu item's custom action view. A custom action view takes the taps away
 * from the item, so kind 1 passes the tap on as the item's own selection
 * (onOptionsItemSelected of the host).
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Menu menu;
    public final MenuItem item;

    public MultiClickListener(int kind, Menu menu, MenuItem item) {
        this.kind = kind;
        this.menu = menu;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // With flags 0, performIdentifierAction runs the item's normal selection path; any
                // kind other than 1 throws only when tapped, not when constructed.
                this.menu.performIdentifierAction(this.item.getItemId(), 0);
                return;
            default:
                throw new IllegalStateException("MultiClickListener: no case " + this.kind);
        }
    }
}
