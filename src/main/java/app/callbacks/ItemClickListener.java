/*
 * Serves several kinds of click with one listener class. The type value decides how target and
 * data are cast and which action runs, so each caller must pair a type with the matching objects
 * or the click throws ClassCastException. The actions include firing a menu item, updating a cart
 * item, and opening the player, product list and image slider screens.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.velvetia.ActivityHolder;
import app.lineup.MatchInfoFragment;
import app.ui2.CartItemAdapter;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.OTPChoiceActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductListActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.cart.CartItem;


public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public ItemClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // Type 0 needs OTPChoiceActivity with Menu, 1 needs CartItemHolder with CartItem, 2 needs
        // ItemClickHolder with ArrayList, 3 needs MatchInfoFragment with a player JSONObject, and
        // 4 needs MerchandiseFragment with a category JSONObject. Any other value falls through to
        // the timeline case.
        switch (type) {
            case 0:
                OTPChoiceActivity choice = (OTPChoiceActivity) target;
                ((Menu) data).performIdentifierAction(choice.verifyMenuItem.getItemId(), 0);
                break;
            case 1:
                CartItemAdapter.CartItemHolder holder = (CartItemAdapter.CartItemHolder) target;
                CartItem item = (CartItem) data;
                CartItemAdapter.updateCartItem(holder.outer, item.cartId, item.orderItemQuantity, "add", item.productId);
                break;
            case 2:
                ActivityHolder.ItemClickHolder holder2 = (ActivityHolder.ItemClickHolder) target;
                ArrayList list = (ArrayList) data;
                ActivityHolder.openList(holder2.outer, 3, list);
                break;
            case 3:
                MatchInfoFragment fragment = (MatchInfoFragment) target;
                JSONObject player = (JSONObject) data;
                int zero = MatchInfoFragment.DEFAULT_VALUE;
                Intent in8 = new Intent(fragment.activity, PlayerDetailActivity.class);
                in8.putExtra("playername", player.optString("fullname"));
                // optInt returns 0 when player_id is missing or not numeric, so such a player
                // opens with id 0. A missing fullname gives an empty name.
                in8.putExtra("playerid", player.optInt("player_id"));
                fragment.activity.startActivity(in8);
                break;
            case 4:
                MerchandiseFragment fragment2 = (MerchandiseFragment) target;
                JSONObject category = (JSONObject) data;
                String sortName = MerchandiseFragment.sortName;
                Bundle bundle0 = new Bundle();
                // Prefixing "" turns the int into text, so a categoryID of 7 becomes "7" and a
                // missing one becomes "0".
                bundle0.putString("CategoryID", "" + category.optInt("categoryID"));
                bundle0.putString("CategoryName", category.optString("categoryName"));
                FanUtils.startActivityWithExtras(fragment2.hostActivity, ProductListActivity.class, bundle0);
                break;
            default:
                PostTimelineViewHolder holder3 = (PostTimelineViewHolder) target;
                Activity activity = (Activity) data;
                PostTimelineViewHolder currentHolder = PostTimelineViewHolder.currentHolder;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder3.mediaUrls);
                // The slider's starting position is the constant 2.
                intent.putExtra("pos", 2);
                activity.startActivity(intent);
                break;
        }
    }
}
