/*
 * One click listener serves three roles, chosen by act. With act 0, owner is a FanListAdapter,
 * viewHolder its FanViewHolder and data a Highlight, and the tap is routed by the highlight's item
 * type to a tab, a screen, a broadcast or a chat. Any other act redraws the vote state of a fan
 * update: act 1 on a FanUpdateViewHolder2, and any other value on a PostFanUpdateViewHolder. The
 * Object fields hold different types for each act, so a mismatched combination fails with
 * ClassCastException on click.
 */
package app.velvetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.dalbevia.PostFanUpdateViewHolder;
import app.dalbevia.FanUpdateViewHolder2;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductListActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import highlights.Highlight;

public final class UpdateVoteListener implements View.OnClickListener {
   public final int act;

   public final Object owner;

   public final Object data;

   public final Object viewHolder;

   /**
    * The argument order is owner, act, viewHolder, data, and for act 1 and above viewHolder
    * carries an Activity rather than a holder.
    */
   public UpdateVoteListener(final Object owner, final int act, final Object viewHolder, final Object data) {
      this.act = act;
      this.owner = owner;
      this.viewHolder = viewHolder;
      this.data = data;
   }

   @Override
   public final void onClick(View v) {
      switch (this.act) {
         case 0: {
            final FanListAdapter adapter = (FanListAdapter) this.owner;
            final FanListAdapter.FanViewHolder holder = (FanListAdapter.FanViewHolder) this.viewHolder;
            final Highlight highlight = (Highlight) this.data;
            // Called before the type switch, so it runs even for unknown item types.
            FanUtils.debounceClick(holder.itemView);
            final int type = highlight.itemTypeId;
            String empty = "";
            // highlight.itemTypeId chooses the destination. Unknown types do nothing.
            switch (type) {
               case 1:
                  // Type 1 switches MainActivity's static bottom navigation to the schedule tab,
                  // which needs that field to be set already.
                  MainActivity.bottomNavigation.setSelectedItemId(R.id.navigation_schedule);
                  break;
               case 2:
                  // Type 2 opens a product list for the category named by itemId and title.
                  final Bundle bundle = new Bundle();
                  bundle.putString("CategoryID", highlight.itemId);
                  bundle.putString("CategoryName", highlight.title);
                  FanUtils.startActivityWithExtras(adapter.context, ProductListActivity.class, bundle);
                  break;
               case 3:
                  final Intent intent1 = new Intent(adapter.context, ProductDetailActivity.class);
                  // Type 3 opens product details with an empty product name; a
                  // NumberFormatException from parseInt is not caught in cases 3 to 6, unlike case
                  // 9.
                  intent1.putExtra("productName", "");
                  // Cases 3 to 6 expect highlight.itemId to be a decimal int string.
                  intent1.putExtra("ProductID", Integer.parseInt(highlight.itemId));
                  adapter.context.startActivity(intent1);
                  break;
               case 4:
                  adapter.context.startActivity(new Intent(adapter.context, NewsFeedDetailActivity.class).putExtra("id", Integer.parseInt(highlight.itemId)));
                  break;
               case 5:
                  adapter.context.startActivity(new Intent(adapter.context, FanUpdateDetailActivity.class).putExtra("id", Integer.parseInt(highlight.itemId)).putExtra("title", highlight.title));
                  break;
               case 6:
                  // Type 6 checks the network first and shows a toast instead when offline; its
                  // extras turn off the home mode and the ad and set the Buy NFT flag.
                  if (NetworkUtils.isNetworkAvailable(adapter.context)) {
                     adapter.context.startActivity(new Intent(adapter.context, FanUpdateDetailActivity.class).putExtra("id", Integer.parseInt(highlight.itemId)).putExtra("isHome", false).putExtra("isshowad", false).putExtra("Buy NFT", true));
                  } else {
                     FanUtils.showToastMessage(adapter.context, adapter.context.getString(2132017950));
                  }
                  break;
               case 7:
               case 8:
                  try {
                     // Types 7 and 8 send a local broadcast for a modal popup; each modal field
                     // falls back to an empty string when modalBody is null, while mediaURL comes
                     // from thumbLink. An exception while building it is printed and ends the
                     // branch.
                     final Intent intentPopup = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.Notification");
                     intentPopup.putExtra("title", highlight.title);
                     intentPopup.putExtra("message", highlight.modalBody != null ? highlight.modalBody.optString("message") : "");
                     intentPopup.putExtra("actionBtn", highlight.modalBody != null ? highlight.modalBody.optString("actionbtn") : "");
                     intentPopup.putExtra("mediaType", highlight.modalBody != null ? highlight.modalBody.optString("mediatype") : "");
                     intentPopup.putExtra("mediaURL", highlight.thumbLink);
                     intentPopup.putExtra("action", highlight.modalBody != null ? highlight.modalBody.optString("action") : "");
                     intentPopup.putExtra("link", highlight.modalBody != null ? highlight.modalBody.optString("link") : "");
                     intentPopup.putExtra("linkTitle", highlight.modalBody != null ? highlight.modalBody.optString("linktitle") : "");
                     intentPopup.putExtra("subType", highlight.modalBody != null ? highlight.modalBody.optString("subtype") : "");
                     intentPopup.putExtra("modaltype", highlight.modalBody != null ? highlight.modalBody.optString("modaltype") : empty);
                     LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intentPopup);
                     break;
                  } catch (Exception e) {
                     e.printStackTrace();
                     break;
                  }
               case 9:
                  // Type 9 needs adapter.context to be a MainActivity; a null or empty itemId only
                  // logs, and a non-numeric one is printed and skipped.
                  if (!TextUtils.isEmpty(highlight.itemId)) {
                     try {
                        ((MainActivity) adapter.context).openMatchCentreDetail(Integer.parseInt(highlight.itemId));
                     } catch (NumberFormatException e) {
                        e.printStackTrace();
                     }
                  } else {
                     FanUtils.logDebug(":::HighLightAdapter");
                  }
                  break;
               case 10:
                  // Types 10 and 11 send a logged-out user to the screen opened by
                  // openMobileActivity instead.
                  if (!PrefUtils.isLoggedIn(adapter.context)) {
                     FanUtils.openMobileActivity(adapter.context);
                  } else {
                     // The message tab is selected before MainActivity looks up the room by
                     // itemId.
                     MainActivity.bottomNavigation.setSelectedItemId(R.id.navigation_message);
                     ((MainActivity) adapter.context).getDeepLinkRoomDetail(highlight.itemId);
                  }
                  break;
               case 11:
                  if (!PrefUtils.isLoggedIn(adapter.context)) {
                     FanUtils.openMobileActivity(adapter.context);
                  } else {
                     final String jid = highlight.itemId + "@chat.example/Smack".split("/")[0];
                     final Intent intent = new Intent(adapter.context, UserActivity.class);
                     intent.putExtra("com.lorberex.sportsfan.footballfan.To", jid);
                     intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                     adapter.context.startActivity(intent);
                  }
                  break;
               default:
                  break;
            }
            break;
         }
         case 1: {
            FanUpdateViewHolder2 holder = (FanUpdateViewHolder2) this.owner;
            Activity activity = (Activity) this.viewHolder;
            FanUpdate fanUpdate = (FanUpdate) this.data;
            // With act 1, viewHolder is the Activity, and the holder's like and bookmark icons and
            // its like and comment counts are refreshed.
            FanUtils.updateVoteUi(activity, holder.likeIcon, holder.bookmarkIcon, holder.likeCount, holder.commentCount, fanUpdate, false, true);
            break;
         }
         default: {
            PostFanUpdateViewHolder holder2 = (PostFanUpdateViewHolder) this.owner;
            Activity activity2 = (Activity) this.viewHolder;
            FanUpdate fanUpdate2 = (FanUpdate) this.data;
            // Any other act does the same for a post holder, passing its like and dislike buttons
            // and their counts.
            FanUtils.updateVoteUi(activity2, holder2.likeButton, holder2.dislikeButton, holder2.likeCount, holder2.dislikeCount, fanUpdate2, false, true);
         }
      }
   }
}
