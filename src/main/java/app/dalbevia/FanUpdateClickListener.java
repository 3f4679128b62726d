/*
 * Shares the stored fan update from the stored activity when the view is clicked. The position
 * given at construction picks a switch branch, but case 0 and the default both call
 * FanUtils.shareFanUpdate with the same update and activity, so the position does not change the
 * result.
 */
package app.dalbevia;

import android.app.Activity;
import android.view.View;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

public final class FanUpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final FanUpdate fanUpdate;
    public final int position;

    public FanUpdateClickListener(FanUpdate fanUpdate2, Activity activity2, int position2) {
        this.position = position2;
        this.fanUpdate = fanUpdate2;
        this.activity = activity2;
    }
    @Override
    public void onClick(View view) {
        switch (position){
            case 0:
                FanUpdate fanUpdate = this.fanUpdate;
                Activity activity = this.activity;
                FanUtils.shareFanUpdate(fanUpdate, activity);
                break;
            default:
                FanUpdate fanUpdate1 = this.fanUpdate;
                Activity activity1 = this.activity;
                FanUtils.shareFanUpdate(fanUpdate1, activity1);
                break;
        }
    }
}
