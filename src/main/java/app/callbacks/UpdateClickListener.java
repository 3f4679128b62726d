/*
 * Click listener for three feed and comment actions, chosen by the type code. Type 0 follows the
 * author of the selected nested comment through the savefollowers API, after a network check and
 * then a login check. Types 1 and 2 pass a fan update and the view holder's controls to
 * FanUtils.updateVoteUi. Type 1 uses FanUpdateViewHolder2's like and bookmark icons and counts;
 * type 2 uses PostFanUpdateViewHolder's like and dislike buttons and counts.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import app.binding.CommentItemBinding;
import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.FollowToggleCallback;
import com.lorberex.sportsfan.footballfan.NestedCommentsActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.json.JSONObject;

public final class UpdateClickListener implements View.OnClickListener {
    public final Object activity;
    public final Object fanUpdate;
    public final Object owner;
    public final int type;

    /**
     * The fields change role with type. For 0, owner is the comment adapter, activity holds a
     * CommentItemBinding and fanUpdate the row's ViewHolder. For 1 and 2, owner is the view
     * holder, activity an Activity and fanUpdate a FanUpdate.
     */
    public UpdateClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.type = i;
        this.owner = obj;
        this.activity = obj2;
        this.fanUpdate = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NestedCommentsActivity.CommentAdapter commentAdapter = (NestedCommentsActivity.CommentAdapter) this.owner;
                NestedCommentsActivity.CommentAdapter.ViewHolder viewHolder = (NestedCommentsActivity.CommentAdapter.ViewHolder) this.fanUpdate;
                Activity activity = commentAdapter.context;
                // The binding's title text is logged on every click, before any check.
                FanUtils.logFollow(((CommentItemBinding) this.activity).titleText.getText().toString());
                // Network is checked before login, so an offline user sees the toast even when
                // logged out.
                if (NetworkUtils.isNetworkAvailable(commentAdapter.context)) {
                    if (PrefUtils.isLoggedIn(commentAdapter.context)) {
                        // The followed user comes from the activity's selectedIndex, not from this
                        // listener's row, so selectedIndex must already point at the tapped
                        // comment.
                        String str = commentAdapter.comments.get(commentAdapter.activity.selectedIndex).username;
                        int i = commentAdapter.activity.selectedIndex;
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("username", PrefUtils.getUsername(commentAdapter.context));
                            jSONObject.put("followusername", str);
                            jSONObject.put("type", "fan");
                            jSONObject.put("time", System.currentTimeMillis());
                            // The callback receives the adapter, holder, index and username of the
                            // followed comment.
                            new ApiRequest2(new FollowToggleCallback(commentAdapter, viewHolder, i, str), "savefollowers", jSONObject);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    FanUtils.openMobileActivity(commentAdapter.context);
                    return;
                }
                FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.alert_no_network));
                return;
            case 1:
                FanUpdateViewHolder2 fanUpdateViewHolder2 = (FanUpdateViewHolder2) this.owner;
                Activity activity2 = (Activity) this.activity;
                FanUpdate fanUpdate = (FanUpdate) this.fanUpdate;
                // Types 1 and 2 pass the same two flags and differ only in which controls they
                // update.
                FanUtils.updateVoteUi(activity2, fanUpdateViewHolder2.likeIcon, fanUpdateViewHolder2.bookmarkIcon, fanUpdateViewHolder2.likeCount, fanUpdateViewHolder2.commentCount, fanUpdate, true, false);
                return;
            default:
                PostFanUpdateViewHolder postFanUpdateViewHolder = (PostFanUpdateViewHolder) this.owner;
                Activity activity3 = (Activity) this.activity;
                FanUpdate fanUpdate2 = (FanUpdate) this.fanUpdate;
                FanUtils.updateVoteUi(activity3, postFanUpdateViewHolder.likeButton, postFanUpdateViewHolder.dislikeButton, postFanUpdateViewHolder.likeCount, postFanUpdateViewHolder.dislikeCount, fanUpdate2, true, false);
                return;
        }
    }
}
