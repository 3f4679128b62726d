/*
 * Sends a view click to one of eleven actions picked by the action code, with first and second
 * holding the two objects that action casts and reads. Codes 1 to 10 each have a case, and every
 * other code, 0 included, falls to the default image-slider branch. Most actions open another
 * screen through an Intent; the rest run a menu item, report to a click callback or finish a file
 * chooser with a result. The casts run only on click, so objects that don't match their code throw
 * ClassCastException then, not at construction.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import file.attachment.ThumbnailKey;
import app.cart.CartItem;
import chat.GalleryAdapter;
import app.comments.CommentMessage;
import app.dalbevia.FanUpdateDetailViewHolder;
import app.dalbevia.FanUpdateViewHolder2;
import app.velvetia.ActivityHolder;
import app.velvetia.FanUpdateAdapter2;
import app.feed.PostTimelineViewHolder;
import filechooser.FileChooserActivityHelper;
import app.lineup.MatchInfoFragment;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.NestedCommentsActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.ViewCommentsActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import app.ui2.CartItemAdapter;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;


import org.json.JSONObject;

public final class ClickActionDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick; values outside 1 to 10 use the default branch, which expects a
     * PostTimelineViewHolder and an Activity.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public ClickActionDispatcher(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1: {
                Menu menu = (Menu) first;
                MenuItem item = (MenuItem) second;
                // Runs the item's action through the menu by its id, with no flags.
                menu.performIdentifierAction(item.getItemId(), 0);
                return;
            }

            case 2: {
                ViewCommentsActivity.CommentAdapter adapter = (ViewCommentsActivity.CommentAdapter) first;
                CommentMessage commentContent = (CommentMessage) second;
                // The nested comment screen gets the comment's id, author, picture, parent, time
                // and fan update id, plus the position held by the comments activity.
                Intent intent = new Intent(adapter.context, NestedCommentsActivity.class);
                intent.putExtra("id", commentContent.id);
                intent.putExtra("position", adapter.activity.position);
                intent.putExtra("pp", commentContent.profilePicture);
                intent.putExtra("username", commentContent.username);
                intent.putExtra("prnt_cmnt", commentContent.parentComment);
                intent.putExtra("time", commentContent.time);
                intent.putExtra("fid", commentContent.fanUpdateId);
                adapter.activity.startActivity(intent);
                return;
            }

            case 3: {
                CartItemAdapter.CartItemHolder holder = (CartItemAdapter.CartItemHolder) first;
                CartItem cartItem = (CartItem) second;
                // The product screen is opened from the adapter's context with the cart item's
                // name and id.
                Intent intent = new Intent(holder.adapter.context, ProductDetailActivity.class);
                intent.putExtra("productName", cartItem.productName);
                intent.putExtra("ProductID", cartItem.productId);
                holder.adapter.context.startActivity(intent);
                return;
            }

            case 4: {
                GalleryAdapter adapter = (GalleryAdapter) first;
                GalleryAdapter.GalleryHolder holder = (GalleryAdapter.GalleryHolder) second;
                // Reports code 2 with the holder's adapter position, read at click time so it
                // follows any moves since binding.
                adapter.clickListener.onChanged(2, holder.getAdapterPosition());
                return;
            }

            case 5: {
                FileChooserActivityHelper helper = (FileChooserActivityHelper) first;
                ThumbnailKey result = (ThumbnailKey) second;
                Activity boundActivity = helper.activity;
                String chosenFile = result.path;
                // The chooser's activity returns RESULT_OK with result "ok" and the chosen path,
                // then finishes, so the caller gets the path in its activity result.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", "ok");
                resultIntent.putExtra("path", chosenFile);
                boundActivity.setResult(Activity.RESULT_OK, resultIntent);
                boundActivity.finish();
                return;
            }

            case 6: {
                // Only the update's id reaches openFanUpdate; first is not read in this branch.
                FanUpdate update = (FanUpdate) second;
                int id = update.id;
                ActivityHolder.openFanUpdate(id);
                return;
            }

            case 7: {
                FanUpdateAdapter2 adapter = (FanUpdateAdapter2) first;
                FanUpdateViewHolder2 holder = (FanUpdateViewHolder2) second;
                int position = holder.getAdapterPosition();
                // The position is re-read at click time; -1 means the holder is no longer bound,
                // and nothing happens then, nor when no listener is set or no update sits at that
                // position.
                if (adapter.listener != null && position != -1 && adapter.getUpdate(position) != null) {
                    // Only video updates get their view count updated before the listener hears of
                    // the click; other updates go straight to the listener.
                    if (adapter.getUpdate(position) instanceof VideoFanUpdate) {
                        adapter.updateViewCount(adapter.getUpdate(position).id, position);
                    }
                    adapter.listener.onUpdateClick(adapter.getUpdate(position));
                }
                return;
            }

            case 8: {
                FanUpdateDetailViewHolder holder = (FanUpdateDetailViewHolder) first;
                Activity owner = (Activity) second;
                // Opens the slider on the holder's image URLs with pos 0, where the default branch
                // passes 4.
                Intent intent = new Intent(owner, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.imageUrls);
                intent.putExtra("pos", 0);
                owner.startActivity(intent);
                return;
            }

            case 9: {
                MatchInfoFragment fragment = (MatchInfoFragment) first;
                JSONObject teamData = (JSONObject) second;
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                // optInt yields 0 for a missing key instead of throwing, so an incomplete team
                // object still opens the detail screen.
                intent.putExtra("teamid", teamData.optInt("team_id"));
                intent.putExtra("seasonid", teamData.optInt("season_id"));
                intent.putExtra("teamname", teamData.optString("name"));
                fragment.activity.startActivity(intent);
                return;
            }

            case 10: {
                MerchandiseFragment adapter = (MerchandiseFragment) first;
                JSONObject categoryInfo = (JSONObject) second;
                // The Intent is built from MerchandiseFragment's static activity field but started
                // through the fragment, with from set to AllNft and the category name as title.
                adapter.startActivity(
                        new Intent(MerchandiseFragment.activity, NftPostFanUpdateActivity.class)
                                .putExtra("from", "AllNft")
                                .putExtra("title", categoryInfo.optString("categoryName"))
                );
                return;
            }

            default: {
                PostTimelineViewHolder holder = (PostTimelineViewHolder) first;
                Activity owner = (Activity) second;
                // Same slider launch as action 8, but with the holder's media URLs and pos 4.
                Intent intent = new Intent(owner, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 4);
                owner.startActivity(intent);
            }
        }
    }
}
