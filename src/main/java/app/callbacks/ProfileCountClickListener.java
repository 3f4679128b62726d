/*
 * Handles taps on the profile count views. Action 0 opens the following list, and any other action
 * opens the follower list. Each opens only when the matching count saved in default shared
 * preferences is above zero, so a missing or zero count makes the tap do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FollowerListActivity;
import com.lorberex.sportsfan.footballfan.FollowingListActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;

public final class ProfileCountClickListener implements View.OnClickListener {

    public final NewProfileActivity activity;
    public final int action;

    public ProfileCountClickListener(NewProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Preferences are read through the static NewProfileActivity instance, while the
                // intent is started from the stored activity.
                if (PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("followingCount", 0) > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.instance, FollowingListActivity.class));
                }
                break;
            default:
                // followerCount defaults to 0 when unset, which suppresses the follower list.
                if (PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("followerCount", 0) > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.instance, FollowerListActivity.class));
                }
                break;
        }
    }

}
