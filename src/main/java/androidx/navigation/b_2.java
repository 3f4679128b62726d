/*
 * Serves one tap handler for several screens. b picks the case, and a is cast to that case's
 * owner, which is an activity, a fragment or a dialog. Each case reads state the owner already
 * holds, then forwards a click, starts an activity with extras, shares a link or dismisses the
 * dialog. Each case returns, so none falls through, and an unknown kind throws
 * IllegalStateException.
 */
package androidx.navigation;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterActivity;

import app.feed2.FanUtils;
import app.lineup.FixtureDetailFragment;

/**
 * R8-merged click listener (app code in an androidx folder): the int kind selects the case and
 * fixes the runtime type of target.
 * and fixes the runtime type of target. Kind 13 is MerchandiseFragment's filter icon; the other kinds the
 * project names (2, 3, 9, 12) belong to the screens that use them.
 */
public final class b_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public b_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 9: {
                // The image beside the select-all checkbox toggles it like a tap on the box.
                TeamCategoryActivity activity = (TeamCategoryActivity) this.a;
                activity.binding.checkBox.performClick();
                return;
            }
            case 12: {
                // The home logo of the match header opens the local team.
                FixtureDetailFragment fragment = (FixtureDetailFragment) this.a;
                // fixture is a static field of FixtureDetailActivity, so the tap does nothing
                // until some fixture has been set there; the team and season ids are read from it
                // at tap time.
                if (FixtureDetailActivity.fixture == null) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                intent.putExtra("teamid", FixtureDetailActivity.fixture.localTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                // getText returns a CharSequence, so this extra is stored with that type and not
                // necessarily as a String; a reader must fetch it accordingly.
                intent.putExtra("teamname", fragment.homeTeamName.getText());
                fragment.activity.startActivity(intent);
                return;
            }
            case 2: {
                // The player's share button shares the link of the media it plays.
                MediaPlayerCustomViewActivity activity = (MediaPlayerCustomViewActivity) this.a;
                // section is read at tap time, so it must be set before the button can be pressed,
                // or this line throws NullPointerException.
                FanUtils.shareText(activity, activity.section.link);
                return;
            }
            case 13: {
                // The filter groups of the last search answer open in the filter screen, which
                // broadcasts the chosen ones back to the fragment. Before any search there are none.
                MerchandiseFragment fragment = (MerchandiseFragment) this.a;
                if (fragment.filterArray == null) {
                    return;
                }
                // The filter groups travel as the toString text of filterArray, and "from" is sent
                // with the fixed value Merchandise.
                fragment.startActivity(new Intent(fragment.hostActivity, ProductFilterActivity.class)
                        .putExtra("filter", fragment.filterArray.toString())
                        .putExtra("from", "Merchandise"));
                return;
            }
            case 3:
                // The e-mail code dialog's close button.
                ((app.callbacks.EmailOtpDialog) this.a).dismiss();
                return;
            default:
                throw new IllegalStateException("b_2: no case " + this.b);
        }
    }
}
