/*
 * Holds the row's view holder, its activity and its update, and on a tap hands them to
 * FanUtils.updateVoteUi with a fixed pair of flags.
 */
package fanupdates;

import android.app.Activity;
import android.view.View;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.dalbevia.FanUpdateDetailViewHolder;
import app.feed2.FanUtils;

/**
 * Like button of a fan update detail row: votes "up" on the update (the dislike icon and count
 * are the row's comment icon and count).
 */
public final class LikeClickListener implements View.OnClickListener {
    public final FanUpdateDetailViewHolder holder;
    public final Activity activity;
    public final FanUpdate fanUpdate;

    public LikeClickListener(FanUpdateDetailViewHolder holder, Activity activity, FanUpdate fanUpdate) {
        this.holder = holder;
        this.activity = activity;
        this.fanUpdate = fanUpdate;
    }

    @Override
    public void onClick(View view) {
        // The holder's views are read at click time, not when the listener is made, so a rebound
        // row passes the views it currently shows.
        FanUtils.updateVoteUi(activity, holder.likeIcon, holder.commentIcon, holder.likeCountText, holder.commentCountText, fanUpdate, true, false);
    }
}
