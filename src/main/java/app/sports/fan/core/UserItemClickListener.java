/*
 * Item listener for the nearby-fans list: the tapped row's position picks a NearbyUser from the
 * activity's users list and opens UserActivity for that fan.
 */
package app.sports.fan.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorberex.sportsfan.footballfan.FindaFanActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;

import app.sports.fan.core.model.NearbyUser;

/** A tapped fan of the result list opens that fan's profile (UserActivity, as search does). */
public class UserItemClickListener implements AdapterView.OnItemClickListener {
    public final FindaFanActivity activity;

    public UserItemClickListener(FindaFanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes users directly, which holds because NearbyUserAdapter is built over
        // this same list.
        NearbyUser user = activity.users.get(position);
        Intent intent = new Intent(activity, UserActivity.class);
        // The target extra is the fan's username with a fixed domain suffix appended.
        intent.putExtra("com.lorberex.sportsfan.footballfan.To", user.username + "@xmpp.example");
        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
        activity.startActivity(intent);
    }
}
