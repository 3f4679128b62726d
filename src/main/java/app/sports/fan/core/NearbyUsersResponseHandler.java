/*
 * Turns a getnearbyusers reply into NearbyUser rows in the activity's users list, then binds a new
 * NearbyUserAdapter over that same list. Because UserItemClickListener indexes that list by row
 * position, the list and the adapter must stay in step.
 */
package app.sports.fan.core;

import android.view.View;

import com.lorberex.sportsfan.footballfan.FindaFanActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.FanUtils;
import app.network.ApiRequest2;
import app.sports.fan.core.adapter.NearbyUserAdapter;
import app.sports.fan.core.model.NearbyUser;

/** Answer of getnearbyusers: fills FindaFanActivity's list with the fans found, or shows the empty view. */
public class NearbyUsersResponseHandler implements ApiRequest2.ApiCallback {
    public final FindaFanActivity activity;

    public NearbyUsersResponseHandler(FindaFanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The spinner is hidden on both the success and error paths.
        activity.progressView.setVisibility(View.GONE);
        // Clearing first means an unsuccessful reply leaves no fans, so the empty view shows.
        activity.users.clear();
        if (response.optBoolean("success")) {
            JSONArray list = response.optJSONArray("responseData");
            // A missing responseData array is treated as zero fans.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                NearbyUser user = new NearbyUser();
                user.username = o.optString("username");
                user.nickname = o.optString("nickname");
                // Missing fields fall back to the org.json defaults: 0 for teamid and NaN for
                // distance.
                user.teamId = o.optInt("teamid");
                user.distance = o.optDouble("distance");
                activity.users.add(user);
            }
        }
        // A fresh adapter is set on every reply, wrapping the same list object the handler just
        // filled.
        activity.adapter = new NearbyUserAdapter(activity, activity.users);
        activity.listView.setAdapter(activity.adapter);
        // The empty view follows the list size, e.g. zero fans makes it visible and one fan hides
        // it.
        activity.findViewById(R.id.empty).setVisibility(activity.users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable t) {
        // On error the previous list and adapter stay as they were; only a message is shown.
        activity.progressView.setVisibility(View.GONE);
        FanUtils.showMessage(activity, activity.getString(R.string.internetconnection));
    }
}
