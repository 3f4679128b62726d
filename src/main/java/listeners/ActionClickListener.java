package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.SignupTeamActivity;
import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import databinding.FanUpdateItemBinding;

import java.util.ArrayList;

import chat.UserListAdapter;

import org.json.JSONObject;

import app.velvetia.ActivityHolder;
import feed.FeedItemAdapter;

import app.lineup.MatchInfoFragment;

import models.ChatUser;

/**
 * One listener for many click targets; action chooses the branch and fixes what owner and data
 * must be.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object data;
    public final int action;

    public ActionClickListener(int action, Object owner, Object data) {
        this.action = action;
        this.data = data;
        this.owner = owner;
    }

    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // A wrong owner or data type for an action fails with ClassCastException only when
        // clicked.
        switch (this.action) {
            case 0:
                NavController navController = (NavController) owner;
                AppBarConfiguration appBarConfiguration = (AppBarConfiguration) data;

                NavigationUI.f(navController, appBarConfiguration, it);
                return;

            case 1:

                SignupTeamActivity signupTeamActivity = (SignupTeamActivity) owner;
                MenuItem menuItem = (MenuItem) data;

                Menu menu = signupTeamActivity.optionsMenu;
                // Passing flag 0 runs the menu item's action through the stored options menu.
                menu.performIdentifierAction(menuItem.getItemId(), 0);

                return;

            case 2:

                TeamCategoryActivity teamCategoryActivity = (TeamCategoryActivity) owner;
                Menu menu2 = (Menu) data;

                menu2.performIdentifierAction(teamCategoryActivity.selectedMenuItem.getItemId(), 0);

                return;

            case 3:

                UserListAdapter userListAdapter = (UserListAdapter) owner;
                ChatUser chatUser = (ChatUser) data;

                if (PrefUtils.isLoggedIn(userListAdapter.context)) {
                    // user id plus the chat server, without the resource part
                    String jid = chatUser.userId + "@chat.example/Smack".split("/")[0];
                    Intent intent = new Intent(userListAdapter.context, UserActivity.class);
                    intent.putExtra("com.lorberex.sportsfan.footballfan.To", jid);
                    // The extra key is used exactly as written, spaces included, and readers must
                    // match it.
                    intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    userListAdapter.context.startActivity(intent);
                } else {
                    // Users who are not logged in are sent to the mobile sign-in flow.
                    FanUtils.openMobileActivity(userListAdapter.context);
                }

                return;

            case 4:

                FeedItemAdapter feedItemAdapter = (FeedItemAdapter) owner;

                RecyclerView.ViewHolder viewHolder = (FeedItemAdapter.Holder) data;

                // Passes code 2 with the holder's current position, read at click time.
                feedItemAdapter.clickListener.onItemClick(2, viewHolder.getAdapterPosition());

                return;

            case 5:

                ActivityHolder.FanUpdateHolder fanUpdateHolder = (ActivityHolder.FanUpdateHolder) owner;

                FanUpdate fanUpdate = (FanUpdate) data;

                Activity activity = ActivityHolder.currentActivity;

                FanUpdateItemBinding holder = fanUpdateHolder.binding;
                // The two final flags are passed as false, true.
                FanUtils.updateVoteUi(activity, holder.likeButton, holder.likeCount, holder.dislikeButton, holder.dislikeCount, fanUpdate, false, true);


                return;

            case 6:

                ActivityHolder.ItemClickHolder itemClickHolder = (ActivityHolder.ItemClickHolder) owner;

                ArrayList arrayList = (ArrayList) data;

                ActivityHolder.showItems(itemClickHolder.outer, 1, arrayList);

                return;

            case 7:

                ActivityHolder.ItemClickHolder itemClickHolder2 = (ActivityHolder.ItemClickHolder) owner;

                FanUpdate fanUpdate2 = (FanUpdate) data;

                itemClickHolder2.outer.getClass();
                ActivityHolder.showFanUpdate(fanUpdate2);

                return;

            // Every action not listed, including out-of-range values, assumes a MatchInfoFragment
            // and a JSONObject.
            default:

                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) owner;

                JSONObject jSONObject = (JSONObject) data;
                int i = MatchInfoFragment.DEFAULT_VALUE;

                matchInfoFragment.getClass();

                Intent intent2 = new Intent(matchInfoFragment.context, TeamDetailActivity.class);
                // optInt yields 0 and optString yields "" when a key is missing.
                intent2.putExtra("teamid", jSONObject.optInt("team_id"));
                intent2.putExtra("seasonid", jSONObject.optInt("season_id"));
                intent2.putExtra("teamname", jSONObject.optString("name"));
                matchInfoFragment.context.startActivity(intent2);

                return;
        }
    }
}
