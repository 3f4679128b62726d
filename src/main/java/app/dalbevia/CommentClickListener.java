package app.dalbevia;

import android.app.Activity;
import android.view.View;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

/**
 * Second vote button of a fan update detail row (its comment icon and count): votes "down" on
 * the update.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final FanUpdateDetailViewHolder holder;
    public final Activity activity;
    public final FanUpdate fanUpdate;

    public CommentClickListener(FanUpdateDetailViewHolder holder, Activity activity, FanUpdate fanUpdate) {
        this.holder = holder;
        this.activity = activity;
        this.fanUpdate = fanUpdate;
    }

    @Override
    public void onClick(View view) {
        FanUtils.updateVoteUi(activity, holder.likeIcon, holder.commentIcon, holder.likeCountText, holder.commentCountText, fanUpdate, false, true);
    }
}
