/*
 * Opens a list screen when a profile count is clicked. Mode 0 opens PostFanUpdateActivity if the
 * stored fanStoryCount is above zero, and any other mode opens FollowingListActivity if
 * followingCount is above zero. The counts are read from the default shared preferences of the
 * static NewProfileActivity.instance, while the activity held in the field starts the intent. A
 * zero or missing count makes the click do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorberex.sportsfan.footballfan.FollowingListActivity;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.PostFanUpdateActivity;

public final class ProfileCountClickListener2 implements View.OnClickListener {
    public final int mode;
    public final NewProfileActivity activity;

    public ProfileCountClickListener2(NewProfileActivity fragment, int mode) {
        this.mode = mode;
        this.activity = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:{
                // A missing key reads as 0, so the screen opens only after a positive count has
                // been stored.
                if (PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("fanStoryCount",0) > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.instance,
                            PostFanUpdateActivity.class));
                }
                break;
            }
            default:
                if (PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.instance).getInt("followingCount",0) > 0) {
                    activity.startActivity(new Intent(NewProfileActivity.instance,
                            FollowingListActivity.class));
                }
                break;
        }
    }
}
