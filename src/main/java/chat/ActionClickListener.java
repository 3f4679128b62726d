/*
 * Turns a click into one of three actions picked by an integer kind fixed at construction:
 * toggling a row's selection in a forward-contact list, or a follow action on one of two
 * fan-update view holder types. The two constructors fill the same untyped target and payload
 * fields, which onClick casts back by kind, so kind must match the objects given. For the follow
 * kinds, a logged-in user starts the holder's follow task for the stored position. Otherwise the
 * user is sent to email OTP entry if the sign-up page was filled but the email is not verified, or
 * else to the mobile activity.
 */
package chat;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick: 0 toggles forward selection, 1 follows through a
    * FanUpdateViewHolder2, and any other value follows through a PostFanUpdateViewHolder.
    */
   public final int kind;
   public final Object target;
   public final Object payload;
   public final int position;

   /**
    * kind must be non-zero here, because kind 0 casts target to ForwardContactAdapter and payload
    * to ForwardItemHolder.
    */
   public ActionClickListener(RecyclerView.ViewHolder viewHolder, Activity activity, int position, int kind) {
      this.kind = kind;
      this.target = viewHolder;
      this.payload = activity;
      this.position = position;
   }

   /**
    * Always kind 0, so a click toggles the selection of this position in the adapter.
    */
   public ActionClickListener(ForwardContactAdapter forwardContactAdapter, int position, ForwardContactAdapter.ForwardItemHolder forwardItemHolder) {
      this.kind = 0;
      this.target = forwardContactAdapter;
      this.position = position;
      this.payload = forwardItemHolder;
   }

   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ((ForwardContactAdapter) this.target).toggleSelection(this.position, (ForwardContactAdapter.ForwardItemHolder) this.payload);
            return;
         case 1: {
            FanUpdateViewHolder2 fanUpdateViewHolder = (FanUpdateViewHolder2) this.target;
            Activity activity = (Activity) this.payload;
            int position = this.position;
            int defaultIndex = FanUpdateViewHolder2.DEFAULT_INDEX;
            if (PrefUtils.isLoggedIn(activity)) {
               FanUtils.logDebug(":::NftPostFanUpdatesViewHolder:FollowfeedClick");
               FanUtils.logFollow(fanUpdateViewHolder.followButton.getText().toString());
               // The position is the task's single argument, and the task is an inner class, so it
               // is bound to this holder.
               fanUpdateViewHolder.new FollowUserTask().execute(new Integer[]{Integer.valueOf(position)});
               return;
            } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
               FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
               return;
            } else {
               FanUtils.openMobileActivity(activity);
               return;
            }
         }
         default: {
            PostFanUpdateViewHolder postFanUpdateViewHolder = (PostFanUpdateViewHolder) this.target;
            Activity activity = (Activity) this.payload;
            int position = this.position;
            int defaultValue = PostFanUpdateViewHolder.DEFAULT_VALUE;
            if (PrefUtils.isLoggedIn(activity)) {
               FanUtils.logFollow(postFanUpdateViewHolder.followButton.getText().toString());
               postFanUpdateViewHolder.new FollowUserTask().execute(new Integer[]{Integer.valueOf(position)});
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
