/*
 * One click listener shared by many screens. The kind code picks a branch, and target and context
 * are untyped objects that each branch casts to its own types. A caller must pair each kind with
 * matching objects, or the click throws ClassCastException. Most branches build an Intent with
 * extras read from the target or context and start another activity. The others update chat block
 * settings, notify an adapter listener, refresh vote UI or share a post.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;
import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed.PostTimelineViewHolder;
import app.feed2.AnimationPresets;
import app.feed2.FanUtils;
import app.feed2.ProviderUtils;

import app.binding.StatsPanelBinding;

import chat.MatchExpandableAdapter;

import org.json.JSONObject;

import app.velvetia.ActivityHolder;
import app.velvetia.ItemAdapter;

import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;

import app.lineup.MatchInfoFragment;
import app.lineup.StandingsFragment;

import model.Fixture;
import model.LeagueGroup;

public final class FixtureClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind; see the cast at the top of each branch.
     */
    public final Object context;
    public final int kind;
    public final Object target;

    public FixtureClickListener(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // Blocks or unblocks this chat's contact; target is the chat screen, and context
                // is the label showing the action.
                ChatActivity chatActivity = (ChatActivity) this.target;
                TextView textView = (TextView) this.context;
                // Toggles the block. State 1 unblocks and passes the stored block time plus now; state 0
                // blocks with now and 0. Any other state changes nothing.
                if (chatActivity.chatDatabase.getBlocked(chatActivity.chatId) == 1) {
                    long timestamp = chatActivity.chatDatabase.getBlockedTime(chatActivity.chatId);
                    ProviderUtils.updateContactSettings(chatActivity.context, chatActivity.chatId, 0, timestamp, System.currentTimeMillis());
                    // The label is replaced with a string resource matching the state just
                    // written.
                    textView.setText(chatActivity.getString(2132017166));
                    return;
                } else if (chatActivity.chatDatabase.getBlocked(chatActivity.chatId) == 0) {
                    ProviderUtils.updateContactSettings(chatActivity.context, chatActivity.chatId, 1, System.currentTimeMillis(), 0L);
                    textView.setText(chatActivity.getString(2132017286));
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                MatchExpandableAdapter matchExpandableAdapter = (MatchExpandableAdapter) this.target;
                LeagueGroup leagueGroup = (LeagueGroup) this.context;
                int viewType = MatchExpandableAdapter.defaultViewType;
                matchExpandableAdapter.getClass();
                // Opens the league detail screen for this group, carrying its name, current round,
                // season and standing as extras.
                Intent intent = new Intent(matchExpandableAdapter.context, LeagueDetailActivity.class);
                intent.putExtra("chatindex", 2);
                intent.putExtra("leaguename", leagueGroup.name);
                intent.putExtra("round_id", leagueGroup.currentRoundId);
                intent.putExtra("seasonid", leagueGroup.seasonId);
                intent.putExtra("standing", leagueGroup.standing);
                matchExpandableAdapter.context.startActivity(intent);
                return;
            }
            case 3: {
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                ItemAdapter.BindingViewHolder bindingViewHolder = (ItemAdapter.BindingViewHolder) this.context;
                itemAdapter.getClass();
                // Any exception from the animation, the holder or the listener is printed and
                // swallowed, so this click does not propagate it.
                try {
                    FanUtils.logDebug(":::FollowSimillerpeople_adapter::");
                    AnimationPresets.startAnimation(bindingViewHolder.binding.titleView);
                    bindingViewHolder.binding.titleView.setClickable(true);
                    int adapterPosition = bindingViewHolder.getAdapterPosition();
                    // getAdapterPosition returns -1 when the holder is no longer bound to a
                    // position, as after removal. The listener gets 1 and the position only for a
                    // real row.
                    if (adapterPosition != -1) {
                        itemAdapter.listener.onChanged(1, adapterPosition);
                        return;
                    } else {
                        FanUtils.logDebug("Adapter position is invalid");
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            case 4: {
                ActivityHolder.ItemClickHolder.Holder holder = (ActivityHolder.ItemClickHolder.Holder) this.target;
                FanUpdate fanUpdate = (FanUpdate) this.context;
                // The activity comes from ActivityHolder's static field, not from context. Here
                // context is the FanUpdate whose vote state is redrawn into the parent binding's
                // views.
                Activity activity = ActivityHolder.currentActivity;
                StatsPanelBinding binding = holder.parent.binding;
                FanUtils.updateVoteUi(activity, binding.imageSecond, binding.imageFirst, binding.labelFourth, binding.labelFirst, fanUpdate, true, false);
                return;
            }
            case 5: {
                FanUpdateViewHolder2 fanUpdateViewHolder2 = (FanUpdateViewHolder2) this.target;
                Activity activity = (Activity) this.context;
                int defaultIndex = FanUpdateViewHolder2.DEFAULT_INDEX;
                // Opens the image slider at index 0, the first image of this holder's URL list.
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", fanUpdateViewHolder2.imageUrls);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
                return;
            }
            case 6: {
                PostFanUpdateViewHolder postFanUpdateViewHolder = (PostFanUpdateViewHolder) this.target;
                Activity activity = (Activity) this.context;
                int defaultValue = PostFanUpdateViewHolder.DEFAULT_VALUE;
                // Same slider launch as kind 5, for the other holder type.
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", postFanUpdateViewHolder.imageUrls);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
                return;
            }
            case 7: {
                MatchInfoFragment matchInfoFragment = (MatchInfoFragment) this.target;
                JSONObject jSONObject = (JSONObject) this.context;
                Intent intent = new Intent(matchInfoFragment.activity, TeamDetailActivity.class);
                // optInt and optString do not throw on missing keys; they fall back to defaults,
                // so a sparse object still launches the team screen.
                intent.putExtra("teamid", jSONObject.optInt("team_id"));
                intent.putExtra("seasonid", jSONObject.optInt("season_id"));
                intent.putExtra("teamname", jSONObject.optString("name"));
                matchInfoFragment.activity.startActivity(intent);
                return;
            }
            case 8: {
                StandingsFragment standingsFragment = (StandingsFragment) this.target;
                Fixture fixture = (Fixture) this.context;
                // Only a team other than the fragment's own teamId opens its detail screen;
                // clicking the fragment's own team does nothing. The team name comes from the
                // homeTeamName view's current text.
                if (standingsFragment.teamId != fixture.localTeamId) {
                    Intent intent = new Intent(standingsFragment.activity, TeamDetailActivity.class);
                    intent.putExtra("teamid", fixture.localTeamId);
                    intent.putExtra("seasonid", fixture.seasonId);
                    intent.putExtra("teamname", standingsFragment.homeTeamName.getText());
                    standingsFragment.activity.startActivity(intent);
                    return;
                }
                return;
            }
            case 9: {
                FanUpdate fanUpdate = (FanUpdate) this.target;
                Activity activity = (Activity) this.context;
                PostTimelineViewHolder postTimelineViewHolder = PostTimelineViewHolder.currentHolder;
                // Sharing is delegated entirely to FanUtils with the post and the activity.
                FanUtils.shareFanUpdate(fanUpdate, activity);
                return;
            }
            default: {
                LinearLayout linearLayout = (LinearLayout) this.target;
                Activity activity = (Activity) this.context;
                // The layout is disabled before launching, so further taps on it cannot open more
                // web views; nothing here re-enables it.
                linearLayout.setClickable(false);
                linearLayout.setEnabled(false);
                // Opens the web view screen on a fixed page, with a subject taken from a string
                // resource.
                activity.startActivity(new Intent(activity, WebviewActivity.class).putExtra("weburl", "https://portal.example/redeem_android.php").putExtra("websubject", activity.getResources().getString(2132017723)));
                return;
            }
        }
    }
}
