/*
 * One click listener serving many screens, with the branch picked by an integer type. Most
 * branches cast target and payload to specific types, then navigate or act: open a web page,
 * trigger a menu item, open a user or own profile, remove a cart item, forward data to a holder,
 * open an image slider, player details or an NFT post list, or dismiss a dialog and re-enable
 * buttons. Types 0 to 8 have their own branch, and every other value falls to the timeline image
 * slider.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import app.cart.CartItem;
import app.chatdb.ChatDbHelper;
import models.FollowSuggestion;
import app.dalbevia.FanUpdateDetailViewHolder;
import app.velvetia.ActivityHolder;
import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.lineup.MatchInfoFragment;
import app.ui2.CartItemAdapter;

import chat.FollowingListAdapter;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ItemClickListener2 implements View.OnClickListener {

    /**
     * Target and payload are cast according to type, so a mismatched pair throws
     * ClassCastException only when the view is clicked.
     */
    public final Object target;
    public final Object payload;
    public final int type;

    public ItemClickListener2(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 0 opens the URL payload in WebviewActivity when a network is available and
            // shows a no-connection toast otherwise.
            case 0:
                NewProfileActivity profileActivity = (NewProfileActivity) target;
                String str = (String) payload;
                if (NetworkUtils.isNetworkAvailable(NewProfileActivity.appContext)) {
                    Intent i = new Intent(NewProfileActivity.appContext, WebviewActivity.class);
                    i.putExtra("weburl", str);
                    // A URL containing 'redeem' also gets the wallet menu title as its subject.
                    if (str.contains("redeem")) {
                        i.putExtra("websubject", NewProfileActivity.appContext.getResources().getString(R.string.menu_wallet));
                    }
                    profileActivity.startActivity(i);
                } else {
                    FanUtils.showToastById(R.string.no_internet_connection_message, NewProfileActivity.appContext);
                }
                break;
            // Type 1 runs the search menu item's action on the given menu, as if the user had
            // tapped it.
            case 1:
                ViewTeamListActivity listActivity = (ViewTeamListActivity) target;
                Menu menu = (Menu) payload;
                menu.performIdentifierAction(listActivity.searchMenuItem.getItemId(), 0);
                break;
            // Type 2: a username equal to the user's own, ignoring case, opens the own profile;
            // any other opens UserActivity with a JID and the stored chat type for that contact.
            case 2:
                FollowingListAdapter adapter = (FollowingListAdapter) target;
                FollowSuggestion suggestion = (FollowSuggestion) payload;
                if (suggestion.username.equalsIgnoreCase(PrefUtils.getUsername(adapter.activity))) {
                    FanUtils.startActivityWithExtras(adapter.activity, NewProfileActivity.class, null);
                } else {
                    String userJID = suggestion.username + "@" + "chat.example";
                    int chatType = ChatDbHelper.getInstance(adapter.activity).getContactType(userJID);
                    Intent i = new Intent(adapter.activity, UserActivity.class);
                    i.putExtra("com.lorberex.sportsfan.footballfan.To", userJID);
                    i.putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType);
                    adapter.activity.startActivity(i);
                }
                break;
            // Type 3 asks the cart adapter to remove the item, passing the cart id, quantity and
            // product id from the payload.
            case 3:
                CartItemAdapter.CartItemHolder viewHolder = (CartItemAdapter.CartItemHolder) target;
                CartItem item = (CartItem) payload;
                CartItemAdapter.updateCartItem(viewHolder.outer, item.cartId, item.orderItemQuantity, "remove", item.productId);
                break;
            // Type 4 forwards the data list to handleItems with the fixed code 2.
            case 4:
                ActivityHolder.ItemClickHolder clickHolder = (ActivityHolder.ItemClickHolder) target;
                ArrayList<Object> data = (ArrayList<Object>) payload;
                ActivityHolder.handleItems(clickHolder.activityHolder, 2, data);
                break;
            // Type 5 opens the image slider with the detail holder's URLs, starting at position 2;
            // the default branch does the same for timeline holders with position 1.
            case 5:
                FanUpdateDetailViewHolder detailViewHolder = (FanUpdateDetailViewHolder) target;
                Activity activity = (Activity) payload;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", detailViewHolder.imageUrls);
                intent.putExtra("pos", 2);
                activity.startActivity(intent);
                break;
            // Type 6 opens player details; optString and optInt give an empty name and id 0 when
            // the keys are missing.
            case 6:
                MatchInfoFragment fragment = (MatchInfoFragment) target;
                JSONObject player = (JSONObject) payload;
                Intent intent2 = new Intent(fragment.activity, PlayerDetailActivity.class);
                intent2.putExtra("playername", player.optString("fullname"));
                intent2.putExtra("playerid", player.optInt("player_id"));
                fragment.activity.startActivity(intent2);
                break;
            // Type 7 opens the NFT post list marked from AllNft and titled with the category name,
            // which is empty if the key is missing.
            case 7:
                MerchandiseFragment fragment1 = (MerchandiseFragment) target;
                JSONObject category = (JSONObject) payload;
                fragment1.startActivity(new Intent(MerchandiseFragment.activity, NftPostFanUpdateActivity.class)
                        .putExtra("from", "AllNft")
                        .putExtra("title", category.optString("categoryName"))
                );
                break;
            // Type 8 dismisses the dialog, then re-enables the product screen's three action
            // buttons.
            case 8:
                ProductDetailActivity detailActivity = (ProductDetailActivity) target;
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                detailActivity.binding.primaryButton.setEnabled(true);
                detailActivity.binding.secondaryButton.setEnabled(true);
                detailActivity.binding.tertiaryButton.setEnabled(true);
                break;
            // Any type above 8 or below 0 lands here and needs a PostTimelineViewHolder target and
            // an Activity payload.
            default:
                PostTimelineViewHolder timelineHolder = (PostTimelineViewHolder) target;
                // Reuses the activity and intent locals declared in case 5, since all cases of a
                // switch share one scope.
                activity = (Activity) payload;
                intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", timelineHolder.mediaUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                break;
        }
    }
}
