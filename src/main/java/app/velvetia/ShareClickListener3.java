/*
 * Debounces the clicked view through FanUtils, then shows the goal dialog on the shared activity.
 */
package app.velvetia;

import android.view.View;

import app.feed2.FanUtils;

public final class ShareClickListener3 implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        FanUtils.debounceClick(v);
        FanUtils.showGoalDialog(ActivityHolder.activity);
    }
}
