/*
 * Handles taps for three kinds of row in the fan update screens, with the int mode choosing the
 * action. Modes 0 and 1 open the detail view for the stored update together with the list it came
 * from, and mode 1 also logs a debug line first. Any other mode (the activity constructor always
 * sets 2) refreshes a detail activity's like and comment icons and counts for that update.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import app.feed2.FanUtils;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final FanUpdate update;
    /**
     * owner and list are typed Object because their meaning depends on mode: the adapter
     * constructor stores an adapter and an ArrayList, the other a detail activity and an Activity,
     * and the casts in onClick assume that pairing.
     */
    public final Object owner;
    public final Object list;
    public final int mode;

    public ActionClickListener(FanUpdateDetailActivity detail, Activity activity, FanUpdate update) {
        this.mode = 2;
        this.owner = detail;
        this.list = activity;
        this.update = update;
    }

    public ActionClickListener(RecyclerView.Adapter adapter, FanUpdate item, ArrayList items, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.update = item;
        this.list = items;
    }

    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0: {
                var item = this.update;
                var items = ((ArrayList)this.list);
                NftPostFragment.openDetail(item, items);
                return;
            }
            case 1: {
                var item1 = this.update;
                var items1 = ((ArrayList)this.list);
                FanUtils.logDebug(":::newsDetailsPageNavigation:contentGrouping singleImage  click ");
                NftPostFragment.openDetail(item1, items1);
                return;
            }
            default: {
                var detail = ((FanUpdateDetailActivity)this.owner);
                var activity = ((Activity)this.list);
                FanUpdate update = this.update;
                FanUtils.updateVoteUi(activity, detail.likeIcon, detail.commentIcon, detail.likeCountText, detail.commentCountText, update, true, false);
            }
        }
    }
}
