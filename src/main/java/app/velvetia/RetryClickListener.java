/*
 * On a tap, passes the view to FanUtils.debounceClick and then shows the goal dialog on the
 * fragment's static activity.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.view.View;

import app.feed2.FanUtils;

public final class RetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        FanUtils.debounceClick(view);
        FanUtils.showGoalDialog(NftPostFragment.activity);
    }
}
