/*
 * Click handler that passes the holder's like and save icons and like and comment counts, with the
 * post, to FanUtils.updateVoteUi.
 */
package app.feed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

public final class UnfollowClickListener implements View.OnClickListener {
    public final PostTimelineViewHolder holder;
    public final Activity activity;
    public final FanUpdate fanUpdate;

    public UnfollowClickListener(PostTimelineViewHolder holder, AppCompatActivity activity, FanUpdate fanUpdate) {
        this.holder = holder;
        this.activity = activity;
        this.fanUpdate = fanUpdate;
    }

    @Override
    public void onClick(View v) {
        // Flags false then true, the reverse of FollowClickListener's call.
        FanUtils.updateVoteUi(activity, holder.likeIcon, holder.saveIcon, holder.likesText, holder.commentsText, fanUpdate, false, true);

    }
}
