/*
 * Handles taps on a fan row in the search screen's fans tab, keyed by the kind given at
 * construction. Kind 15 opens the tapped fan's own profile, fan screen or mobile sign-in, and any
 * other kind throws IllegalStateException.
 */
package androidx.compose.ui.graphics.colorspace;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

/*
 * R8-merged listener (app code in a compose folder): the int kind selects the case. Kind 15 is
 * a fan row of UserSearchActivity's fans tab (FanResultAdapter reports onChanged(event,
 * position)).
 */
public final class FanSearchRowListener implements ChangeListener {
    public final Object a;
    public final int b;

    public FanSearchRowListener(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onChanged(int event, int position) {
        switch (this.b) {
            case 15: {
                // The fan's profile: the own one for the signed-in user's row, the fan screen for
                // anyone else; guests go to mobile sign-in.
                UserSearchActivity activity = (UserSearchActivity) this.a;
                // position indexes fanSearchItems, not the combined fanItems list; an index
                // outside it throws IndexOutOfBoundsException. The event argument is not used.
                String username = activity.fanSearchItems.get(position).getUsername();
                // The login check comes first, so a guest never reaches the username comparison.
                if (!PrefUtils.isLoggedIn(activity.searchActivity)) {
                    FanUtils.openMobileActivity(activity.searchActivity);
                } else if (username.equalsIgnoreCase(PrefUtils.getUsername(activity.searchActivity))) {
                    activity.startActivity(new Intent(activity.searchActivity, NewProfileActivity.class));
                } else {
                    Intent intent = new Intent(activity.searchActivity, UserActivity.class);
                    // A fixed domain suffix turns the bare username into the chat address that the
                    // fan screen opens.
                    intent.putExtra("com.lorberex.sportsfan.footballfan.To", username + "@xmpp.example");
                    intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                    activity.startActivity(intent);
                }
                return;
            }
            default:
                throw new IllegalStateException("FanSearchRowListener: no case " + this.b);
        }
    }
}
