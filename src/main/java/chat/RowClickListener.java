/*
 * Dispatches a click to one of four actions chosen by the kind given at construction, casting the
 * untyped target and payload back to the types that kind expects. Kind 0 toggles a forward-contact
 * row's selection, kind 1 sends a savefollowers request for a comment's author, kind 2 starts an
 * activity holder's follow task, and any other kind sends a savefollowers request for a timeline
 * post's author. The follow kinds first check login. Every follow kind except 1 sends a user whose
 * sign-up page is filled but whose email is unverified to OTP entry; other users who are not
 * logged in go to the mobile activity.
 */
package chat;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import app.feed.FollowStatusCallback;
import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.velvetia.ActivityHolder;
import app.network.ApiRequest2;

public final class RowClickListener implements View.OnClickListener {
   /**
    * 0, 1 and 2 pick fixed branches and every other value takes the timeline branch, so target and
    * payload must have the types their kind expects.
    */
   public final int kind;
   public final Object payload;
   public final int position;
   public final Object target;

   public RowClickListener(Object target, int position, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.position = position;
      this.payload = payload;
   }

   /**
    * Sets the same fields as the other constructor; only the order of position and payload
    * differs.
    */
   public RowClickListener(Object target, Object payload, int position, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.position = position;
   }

   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ((ForwardContactAdapter) this.target).toggleSelection(this.position, (ForwardContactAdapter.ForwardItemHolder) this.payload);
            return;
         case 1: {
            NewsCommentAdapter commentAdapter = (NewsCommentAdapter) this.target;
            NewsCommentAdapter.CommentHolder commentHolder = (NewsCommentAdapter.CommentHolder) this.payload;
            int position = this.position;
            Activity activity = commentAdapter.activity;
            // Logged before the login check, so it runs even when the user is redirected.
            FanUtils.logFollow(commentHolder.followButton.getText().toString());
            if (PrefUtils.isLoggedIn(commentAdapter.activity)) {
               // The user to follow is the author of the comment at this position.
               String followUsername = commentAdapter.comments.get(position).optString("username");
               try {
                  // The request body holds the current user, the user to follow, type fan and the
                  // current time in milliseconds; the reply goes to FollowUpdateCallback along
                  // with the adapter, holder, position and name.
                  JSONObject request = new JSONObject();
                  request.put("username", PrefUtils.getUsername(commentAdapter.activity));
                  request.put("followusername", followUsername);
                  request.put("type", "fan");
                  request.put("time", System.currentTimeMillis());
                  new ApiRequest2(new FollowUpdateCallback(commentAdapter, commentHolder, position, followUsername), "savefollowers", request);
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
                  return;
               }
            } else {
               FanUtils.openMobileActivity(commentAdapter.activity);
               return;
            }
         }
         case 2: {
            ActivityHolder activityHolder = (ActivityHolder) this.target;
            int position = this.position;
            ActivityHolder.ActivityItem activityItem = (ActivityHolder.ActivityItem) this.payload;
            // The login and sign-up checks read ActivityHolder's static activity field, not an
            // activity held by this listener.
            if (PrefUtils.isLoggedIn(ActivityHolder.activity)) {
               FanUtils.logDebug("Home--TimeLineAdapter::FollowFeed::position::" + position);
               // The task receives the position and the fan update's id as its arguments.
               activityHolder.new FollowTask(position, null, null).execute(Integer.valueOf(position), activityItem.item.fanUpdate.id);
               return;
            } else if (PrefUtils.isSignUpPageFilled(ActivityHolder.activity) && !PrefUtils.isEmailOtpVerified(ActivityHolder.activity)) {
               Activity activity = ActivityHolder.activity;
               FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
               return;
            } else {
               FanUtils.openMobileActivity(ActivityHolder.activity);
               return;
            }
         }
         default: {
            PostTimelineViewHolder postTimelineViewHolder = (PostTimelineViewHolder) this.target;
            Activity activity = (Activity) this.payload;
            int position = this.position;
            PostTimelineViewHolder currentHolder = PostTimelineViewHolder.currentHolder;
            if (PrefUtils.isLoggedIn(activity)) {
               try {
                  JSONObject request = new JSONObject();
                  request.put("username", PrefUtils.getUsername(postTimelineViewHolder.activity));
                  // The user to follow is the author of the fan update at this position in the
                  // holder's list.
                  request.put("followusername", postTimelineViewHolder.fanUpdates.get(position).username);
                  request.put("type", "fan");
                  request.put("time", System.currentTimeMillis());
                  new ApiRequest2(new FollowStatusCallback(postTimelineViewHolder), "savefollowers", request);
               } catch (Exception e) {
                  postTimelineViewHolder.followButton.setClickable(true);
                  e.printStackTrace();
               }
               // The button is made unclickable once the request is started, so further taps on it
               // do nothing until something makes it clickable again.
               postTimelineViewHolder.followButton.setClickable(false);
               FanUtils.logFollow(PostTimelineViewHolder.currentHolder.followButton.getText().toString());
               return;
            } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
               FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
               return;
            } else {
               FanUtils.openMobileActivity(activity);
               return;
            }
         }
      }
   }
}
