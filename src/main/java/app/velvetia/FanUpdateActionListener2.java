/*
 * Handles a click for one FanUpdate. Action 0 hides it through ActivityHolder.hideFanUpdate; any
 * other action opens it by id through ActivityHolder.openFanUpdate. Both are static calls, so the
 * screen instance is only used by getClass(), which throws NullPointerException if screen is null.
 */
package app.velvetia;

import android.view.View;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

public final class FanUpdateActionListener2 implements android.view.View.OnClickListener {
    public final int action;
    public final ActivityHolder screen;
    public final FanUpdate fanUpdate;

    public FanUpdateActionListener2(ActivityHolder screen, FanUpdate fanUpdate, int action) {
        this.action = action;
        this.screen = screen;
        this.fanUpdate = fanUpdate;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ActivityHolder activityHolder = this.screen;
                FanUpdate fanUpdate = this.fanUpdate;
                activityHolder.getClass();
                ActivityHolder.hideFanUpdate(fanUpdate);
                break;
            }
            default: {
                ActivityHolder activityHolder = this.screen;
                FanUpdate fanUpdate = this.fanUpdate;
                activityHolder.getClass();
                // Only the update's id is passed on, not the whole object.
                ActivityHolder.openFanUpdate(fanUpdate.id);
                break;
            }
        }
    }
}
