/*
 * Click handler whose kind is chosen when the row is bound. Only kind 1, sharing, exists, and any
 * other kind fails at click time rather than at construction.
 */
package app.dalbevia;

import android.app.Activity;
import android.view.View;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

/**
 * Share button of a post row (kind 1): shares the fan update from the activity.
 */
public final class PostActionsClickListener implements View.OnClickListener {
    public final FanUpdate fanUpdate;
    public final Activity activity;
    public final int kind;

    public PostActionsClickListener(FanUpdate fanUpdate, Activity activity, int kind) {
        this.fanUpdate = fanUpdate;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                FanUtils.shareFanUpdate(fanUpdate, activity);
                return;
            default:
                // Throwing here makes a wrong kind show up on the first tap instead of leaving the
                // button silently doing nothing.
                throw new IllegalStateException("PostActionsClickListener: no case " + kind);
        }
    }
}
