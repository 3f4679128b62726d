/*
 * Built for each row with that row's update, so the listener sends that update's id and decoded
 * title. The position is read from the holder at click time, because rows may have moved since
 * binding.
 */
package app.dalbevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.media.activity.MediaCommentActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;

/**
 * Comment icon of a fan update row (FanUpdateAdapter): opens the update's comments for request
 * 2002, whose result (commentcount, likecount, viewcount, id) the host hands to the list.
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
        // getAdapterPosition gives -1 while the row is being laid out or removed, and that is the
        // value passed on. The title is decoded here, so the comments screen gets plain text.
        activity.startActivityForResult(new Intent(activity, MediaCommentActivity.class).putExtra("id", fanUpdate.id)
                .putExtra("title", FanUtils.base64Decode(fanUpdate.title)).putExtra("position", holder.getAdapterPosition()), 2002);
    }
}
