/*
 * Routes two profile navigation taps. Action 0 always opens TeamActivity. Any other action opens
 * the follower list, but only when the followerCount saved in default shared preferences is above
 * zero.
 */
package app.callbacks;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FollowerListActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.TeamActivity;

public final class ProfileNavClickListener implements View.OnClickListener {
    public final NewProfileActivity activity;
    public final int action;

    public ProfileNavClickListener(NewProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(NewProfileActivity.instance, TeamActivity.class));
                break;
            default:
                // A missing key reads as 0, so this tap is ignored until a positive follower count
                // has been stored. Preferences are read through the static instance.
                if (PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("followerCount", 0) > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.instance, FollowerListActivity.class));
                }
                break;

        }
    }


}
