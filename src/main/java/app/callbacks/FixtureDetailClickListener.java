/*
 * Dispatches one click to one of nine behaviours picked by the action code, casting target and
 * payload to types that depend on that code. Codes 0 to 7 fire a menu item, open nested comments,
 * open a profile or user screen, refresh vote views, open an image slider from two holder kinds,
 * or open team details. Any other code opens a web page. Callers must pass matching types, since a
 * wrong pair throws ClassCastException in onClick.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import app.dalbevia.FanUpdateViewHolder2;
import app.dalbevia.PostFanUpdateViewHolder;
import app.binding.StatsPanelBinding;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.velvetia.ActivityHolder;
import app.lineup.MatchInfoFragment;
import app.lineup.StandingsFragment;
import chat.FollowerListAdapter;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.NestedCommentsActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.ViewCommentsActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import org.json.JSONObject;

import app.comments.Comment;
import app.comments.CommentMessage;
import model.Fixture;

public final class FixtureDetailClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 7 falls to the web page default.
     */
    public final int action;
    /**
     * target is the object acted on and payload is its data; their types depend on action.
     */
    public final Object target;
    public final Object payload;

    public FixtureDetailClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Menu menu = (Menu) target;
                MenuItem item = (MenuItem) payload;
                // Runs the item's own action through the menu as if it had been chosen, passing no
                // extra flags.
                menu.performIdentifierAction(item.getItemId(), 0);
                break;
            }
            case 1: {
                ViewCommentsActivity.CommentAdapter adapter = (ViewCommentsActivity.CommentAdapter) target;
                CommentMessage message = (CommentMessage) payload;
                // Sends the comment's fields, plus the list position held by the adapter's
                // activity, to the nested comments screen.
                Intent intent = new Intent(adapter.context, NestedCommentsActivity.class);
                intent.putExtra("id", message.id);
                intent.putExtra("position", adapter.activity.position);
                intent.putExtra("pp", message.profilePicture);
                intent.putExtra("username", message.username);
                intent.putExtra("prnt_cmnt", message.parentComment);
                intent.putExtra("time", message.time);
                intent.putExtra("fid", message.fanUpdateId);
                adapter.activity.startActivity(intent);
                break;
            }
            case 2: {
                FollowerListAdapter adapter = (FollowerListAdapter) target;
                Comment data = (Comment) payload;
                // Without a login, the click goes to FanUtils.openMobileActivity instead of any
                // profile.
                if (PrefUtils.isLoggedIn(adapter.context)) {
                    // A case-insensitive match with the stored username means users tapped their
                    // own entry, so their own profile opens.
                    if (data.username.equalsIgnoreCase(PrefUtils.getUsername(adapter.context))) {
                        Intent intent2 = new Intent(adapter.context, NewProfileActivity.class);
                        adapter.context.startActivity(intent2);
                    } else {
                        // bare JID: only the domain part before the resource is appended
                        String jidStr = data.username + "@xmpp.sportsapp.example/Smack".split("/")[0];
                        // For example, username "alex" becomes "alex@" followed by the domain.
                        // That JID goes to UserActivity with chat type 1.
                        Intent intent2 = new Intent(adapter.context, UserActivity.class);
                        intent2.putExtra("com.lorberex.sportsfan.footballfan.To", jidStr);
                        intent2.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                        adapter.context.startActivity(intent2);
                    }
                } else {
                    FanUtils.openMobileActivity(adapter.context);
                }
                break;
            }
            case 3: {
                ActivityHolder.ItemClickHolder.ItemHolder holder = (ActivityHolder.ItemClickHolder.ItemHolder) target;
                FanUpdate fanUpdate = (FanUpdate) payload;
                StatsPanelBinding binding = holder.parent.binding;
                // Redraws the vote widgets of the holder's parent panel for this update, using the
                // static current activity as context.
                FanUtils.updateVoteUi(ActivityHolder.currentActivity, binding.imageSecond, binding.imageFirst, binding.labelFourth, binding.labelFirst, fanUpdate, false, true);
                break;
            }
            case 4: {
                FanUpdateViewHolder2 holder = (FanUpdateViewHolder2) target;
                Activity activity = (Activity) payload;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // Hands over the holder's image URL list and always opens the slider at position
                // 1, not at the tapped image.
                intent.putExtra("imageList", holder.imageUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                // Same flow as case 4, for the post holder type.
                PostFanUpdateViewHolder holder = (PostFanUpdateViewHolder) target;
                Activity activity = (Activity) payload;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.imageUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                break;
            }
            case 6: {
                MatchInfoFragment fragment = (MatchInfoFragment) target;
                JSONObject object = (JSONObject) payload;
                Intent intent1 = new Intent(fragment.activity, TeamDetailActivity.class);
                // optInt and optString return defaults when a key is absent, so a partial team
                // object still opens the screen.
                intent1.putExtra("teamid", object.optInt("team_id"));
                intent1.putExtra("seasonid", object.optInt("season_id"));
                intent1.putExtra("teamname", object.optString("name"));
                fragment.activity.startActivity(intent1);
                break;
            }
            case 7: {
                StandingsFragment fragment = (StandingsFragment) target;
                Fixture fixture = (Fixture) payload;
                // Nothing happens when the visitor team is the team this standings fragment
                // already shows.
                if (fragment.teamId != fixture.visitorTeamId) {
                    Intent intent2 = new Intent(fragment.activity, TeamDetailActivity.class);
                    intent2.putExtra("teamid", fixture.visitorTeamId);
                    intent2.putExtra("seasonid", fixture.seasonId);
                    // The team name comes from the fragment's away team label text, not from the
                    // fixture.
                    intent2.putExtra("teamname", fragment.awayTeamName.getText());
                    fragment.activity.startActivity(intent2);
                }
                break;
            }
            default: {
                LinearLayout layout = (LinearLayout) target;
                Activity activity = (Activity) payload;
                // The layout is disabled before the web view opens, so repeated taps cannot open
                // it again; nothing here re-enables it.
                layout.setClickable(false);
                layout.setEnabled(false);
                // Opens a fixed redeem page URL, titled with a string resource.
                activity.startActivity(new Intent(activity, WebviewActivity.class).
                        putExtra("weburl", "https://www.sportsapp.example/redeem_android.php").
                        putExtra("websubject", activity.getResources().
                                getString(2132017723)));
                break;
            }
        }
    }
}
