/*
 * Passes a click to ActivityHolder according to the action code. Action 0 toggles the group at
 * index; any other value calls toggleItem with index as both arguments.
 */
package app.velvetia;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityHolder screen;
    public final int action;

    public IndexClickListener(ActivityHolder screen, int index, int action) {
        this.action = action;
        this.screen = screen;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                this.screen.toggleGroup(this.index);
                break;
            }
            default: {
                ActivityHolder activityHolder = this.screen;
                int n = this.index;
                activityHolder.toggleItem(n, n);
                break;
            }
        }
    }
}
