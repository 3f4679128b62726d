package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.stripe3ds2.transaction.ChallengeAction;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;
import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.PlayerDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import challenge.ChallengeCompanion;

import selection.SelectableAdapter;

import chat.LoadMoreAdapter;

import org.json.JSONObject;

import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;

import app.lineup.LineupAdapter;
import app.lineup.MatchInfoFragment;

import models.WalletBinding;

/**
 * Routes clicks by action code, and each code expects its own owner and data types.
 */
public final class ClickRouter implements View.OnClickListener {
    public final Object data;
    public final int action;

    public ClickRouter(int action, Object owner, Object data) {
        this.action = action;
        this.data = data;
        this.owner = owner;
    }

    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                NavController navController = (NavController) this.owner;
                AppBarConfiguration appBarConfiguration = (AppBarConfiguration) this.data;

                NavigationUI.a(navController, appBarConfiguration, it);
                return;

            case 1:

                ThreeDS2Button threeDS2Button = (ThreeDS2Button) this.owner;
                ChallengeActivity challengeActivity = (ChallengeActivity) this.data;

                ChallengeCompanion companion = ChallengeActivity.n;
                // Disabling the button first keeps repeated taps from sending Cancel more than
                // once.
                threeDS2Button.setClickable(false);
                challengeActivity.v().a(ChallengeAction.Cancel.c);

                return;

            case 2:
                SelectableAdapter selectableAdapter = (SelectableAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.data;

                // The position is read at click time, so it stays correct after items move.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                int i = selectableAdapter.selectedPosition;
                // The old row is only redrawn if something was selected before, since -1 means
                // none.
                if (bindingAdapterPosition != i) {
                    if (i != -1) {
                        selectableAdapter.notifyItemChanged(i);
                    }
                    selectableAdapter.notifyItemChanged(bindingAdapterPosition);
                    // The callback runs only when the selection changes; a repeated tap does
                    // nothing.
                    selectableAdapter.onItemSelected.invoke(Integer.valueOf(bindingAdapterPosition));
                }
                selectableAdapter.selectedPosition = bindingAdapterPosition;

                return;

            case 3:
                LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) this.owner;
                RecyclerView.ViewHolder holder = (LoadMoreAdapter.Holder) this.data;

                loadMoreAdapter.getClass();
                // Only a tap on the last item, the load-more row, triggers callback code 1.
                if (holder.getAdapterPosition() == loadMoreAdapter.items.size() - 1) {
                    loadMoreAdapter.clickListener.onItemClick(1, holder.getAdapterPosition());
                }

                return;

            case 4:

                FanUpdateViewHolder2 fanUpdateViewHolder2 = (FanUpdateViewHolder2) this.owner;
                Activity activity = (Activity) this.data;

                int i2 = FanUpdateViewHolder2.DEFAULT_INDEX;

                fanUpdateViewHolder2.getClass();
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", fanUpdateViewHolder2.imageUrls);
                // The slider always opens at index 2.
                intent.putExtra("pos", 2);
                activity.startActivity(intent);

                return;

            case 5:

                PostFanUpdateViewHolder postFanUpdateViewHolder = (PostFanUpdateViewHolder) this.owner;
                Activity activity2 = (Activity) this.data;

                int i3 = PostFanUpdateViewHolder.DEFAULT_VALUE;

                postFanUpdateViewHolder.getClass();
                Intent intent2 = new Intent(activity2, MultipleImageSliderActivity.class);
                intent2.putExtra("imageList", postFanUpdateViewHolder.imageUrls);
                intent2.putExtra("pos", 2);
                activity2.startActivity(intent2);

                return;

            case 6:

                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) this.owner;
                JSONObject jSONObject = (JSONObject) this.data;

                int i5 = MatchInfoFragment.DEFAULT_VALUE;

                matchInfoFragment.getClass();
                Intent intent4 = new Intent(matchInfoFragment.context, TeamDetailActivity.class);
                intent4.putExtra("teamid", jSONObject.optInt("team_id"));
                intent4.putExtra("seasonid", jSONObject.optInt("season_id"));
                intent4.putExtra("teamname", jSONObject.optString("name"));
                matchInfoFragment.context.startActivity(intent4);

                return;

            // The default branch covers all other codes and needs a LineupAdapter with a
            // WalletBinding.
            default:

                LineupAdapter lineupAdapter = (LineupAdapter) this.owner;
                WalletBinding walletBinding = (WalletBinding) this.data;

                int i4 = LineupAdapter.DEFAULT_VALUE;

                lineupAdapter.getClass();
                Intent intent3 = new Intent(lineupAdapter.context, PlayerDetailActivity.class);
                intent3.putExtra("playername", walletBinding.player.name);
                intent3.putExtra("playerid", walletBinding.playerId);
                lineupAdapter.context.startActivity(intent3);

                return;

        }
    }
}
