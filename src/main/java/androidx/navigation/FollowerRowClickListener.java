/*
 * Routes a list-row tap to an action chosen by kind, taking the adapter from target and a list
 * position from value. Kind 1 defers to a FixtureDetailClickListener built for that row's user.
 * Kind 2 resolves the follower's username and passes it to openProfile, which checks sign-in
 * first. Every other kind leaves the tap unhandled.
 */
package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;

import app.callbacks.FixtureDetailClickListener;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import chat.FollowerListAdapter;
import chat.FollowerListAdapter2;

/**
 * The app's own outlined click listener (R8 merged it under a library package): kind selects the
 * case, target and value are what the case reads.
 * 1: a comment row's action icon in FollowerListAdapter (value = position): opens the author's
 *    profile, as the row's avatar does.
 * 2: a row of the follower list (FollowerListAdapter2, value = position): opens that fan's profile
 *    (one's own: NewProfileActivity), or the sign-in screen when signed out.
 * Other kinds (MatchInfoFragment's season link, kind 3) do nothing here.
 */
public final class FollowerRowClickListener implements View.OnClickListener {
    public final Object target;
    public final int value;
    public final int kind;

    public FollowerRowClickListener(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                FollowerListAdapter adapter = (FollowerListAdapter) target;
                // value is read at tap time, so the position must still be valid in users; if the
                // list has shrunk since the listener was made, get throws
                // IndexOutOfBoundsException.
                new FixtureDetailClickListener(2, adapter, adapter.users.get(value)).onClick(view);
                return;
            }
            case 2: {
                FollowerListAdapter2 adapter = (FollowerListAdapter2) target;
                openProfile(adapter.context, adapter.followers.get(value).username);
                return;
            }
            default:
        }
    }

    /**
     * The order of checks matters. A signed-out user goes to the sign-in flow before any name is
     * compared. The comparison ignores case, so one's own name in any casing opens
     * NewProfileActivity. A null username would throw on the equalsIgnoreCase call.
     */
    private static void openProfile(Context context, String username) {
        if (!PrefUtils.isLoggedIn(context)) {
            FanUtils.openMobileActivity(context);
        } else if (username.equalsIgnoreCase(PrefUtils.getUsername(context))) {
            context.startActivity(new Intent(context, NewProfileActivity.class));
        } else {
            Intent intent = new Intent(context, UserActivity.class);
            // The recipient extra is the username with a fixed domain suffix appended, not the
            // bare name.
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", username + "@xmpp.example");
            intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
            context.startActivity(intent);
        }
    }
}
