/*
 * Routes one view click to one of several actions, picked by the integer code given at
 * construction, with owner and data carrying the objects that action needs. Each case casts both
 * to its own types, so a mismatched pair fails with ClassCastException at click time, not when the
 * listener is built. Codes 0, 2, 4, 6 and 7 have their own cases; every other code runs the
 * default branch, which opens team details.
 */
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

import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import app.velvetia.ActivityHolder;
import app.velvetia.ItemAdapter;

import app.lineup.MatchInfoFragment;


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
        switch (this.action) {
            case 0:
                NavController navController = (NavController) owner;
                AppBarConfiguration appBarConfiguration = (AppBarConfiguration) data;

                // The boolean result of navigateUp is ignored, so a click with nowhere to go does
                // nothing visible.
                NavigationUI.navigateUp(navController, appBarConfiguration);
                return;

            case 2:

                TeamCategoryActivity teamCategoryActivity = (TeamCategoryActivity) owner;
                Menu menu2 = (Menu) data;

                // Fires the activity's action item through the menu as if it had been chosen, with
                // flags 0.
                menu2.performIdentifierAction(teamCategoryActivity.actionItem.getItemId(), 0);

                return;

            case 4:

                ItemAdapter feedItemAdapter = (ItemAdapter) owner;

                RecyclerView.ViewHolder viewHolder = (ItemAdapter.BindingViewHolder) data;

                // Sends event 2 with the row's position read at click time, so earlier inserts or
                // removals are reflected; a detached holder gives -1.
                feedItemAdapter.listener.onChanged(2, viewHolder.getAdapterPosition());

                return;

            case 6:

                ActivityHolder.ItemClickHolder itemClickHolder = (ActivityHolder.ItemClickHolder) owner;

                ArrayList arrayList = (ArrayList) data;

                ActivityHolder.showItems(itemClickHolder.outer, 1, arrayList);

                return;

            case 7:

                ActivityHolder.ItemClickHolder itemClickHolder2 = (ActivityHolder.ItemClickHolder) owner;

                FanUpdate fanUpdate2 = (FanUpdate) data;

                // getClass() here only forces a NullPointerException when outer is null, before
                // the static call that does not use it.
                itemClickHolder2.outer.getClass();
                ActivityHolder.showFanUpdate(fanUpdate2);

                return;

            default:

                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) owner;

                JSONObject jSONObject = (JSONObject) data;
                int i = MatchInfoFragment.DEFAULT_VALUE;

                matchInfoFragment.getClass();

                Intent intent2 = new Intent(matchInfoFragment.activity, TeamDetailActivity.class);
                // optInt gives 0 and optString an empty string when a key is absent, so missing
                // JSON fields still open the screen.
                intent2.putExtra("teamid", jSONObject.optInt("team_id"));
                intent2.putExtra("seasonid", jSONObject.optInt("season_id"));
                intent2.putExtra("teamname", jSONObject.optString("name"));
                matchInfoFragment.activity.startActivity(intent2);

                return;
        }
    }
}
