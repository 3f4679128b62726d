/*
 * Bound to one FanUpdate on a FanUpdateDetailViewHolder. Each click passes that update, the
 * activity, and the holder's like and comment icons and count texts to FanUtils.updateVoteUi, with
 * the flags false and true.
 */
package app.dalbevia;

import android.app.Activity;
import android.view.View;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

public final class FanUpdateOpenClickListener implements View.OnClickListener {
    public final FanUpdateDetailViewHolder owner;
    public final Activity activity;
    public final FanUpdate update;

    public FanUpdateOpenClickListener(FanUpdateDetailViewHolder fanUpdateDetailViewHolder, Activity activity, FanUpdate update) {
        owner = fanUpdateDetailViewHolder;
        this.activity = activity;
        this.update = update;
    }

    @Override
    public final void onClick(View view) {
        FanUpdateDetailViewHolder fanUpdateDetailViewHolder = owner;
        Activity activity = this.activity;
        FanUpdate fanUpdate = this.update;
        // The holder's view fields are read at click time, so views assigned after construction
        // are the ones passed along.
        FanUtils.updateVoteUi(activity, fanUpdateDetailViewHolder.likeIcon, fanUpdateDetailViewHolder.commentIcon, fanUpdateDetailViewHolder.likeCountText, fanUpdateDetailViewHolder.commentCountText, fanUpdate, false, true);
    }
}
