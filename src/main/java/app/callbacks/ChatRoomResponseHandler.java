/*
 * Handles the API response for a chat room's details. It reads the first entry of responseData and
 * compares its supporting and opposing team ids with the user's primary team and three followed
 * teams from preferences. Matching team rows are collected from the activity's database helper. No
 * match shows a toast; exactly one match switches the activity to the follow layout, stores that
 * team for the room and opens the team chat; two or more show a team picker. Requests that fail
 * are only logged.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.network.ApiRequest2;

import app.feed2.ErrorLogger;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;

import chat.FollowedTeamAdapter;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import model.TeamRow;

public final class ChatRoomResponseHandler implements ApiRequest2.ApiCallback {

    public final ChatActivity activity;


    public ChatRoomResponseHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable th) {
        // Failures are only logged, so the screen stays as it was.
        ErrorLogger.logException(th);
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        // optBoolean gives false when the key is missing, so a failed or malformed response leaves
        // the screen unchanged.
        if (jSONObject.optBoolean("success")) {
            // The code expects responseData to hold at least one object; every field is read from
            // index 0.
            JSONArray optJSONArray = jSONObject.optJSONArray("responseData");
            // true when the room is no longer active
            boolean equals = !optJSONArray.optJSONObject(0).optString("roomstatus").equals("active");
            ArrayList arrayList = new ArrayList();
            // The eight checks run independently, so a team that matches several preferences is
            // added more than once; with primary team 7, followed team 1 also 7 and supportteam 7,
            // the rows for 7 are added twice and the size of 2 leads to the picker.
            if (PrefUtils.getPrimaryTeam(activity.context) == optJSONArray.optJSONObject(0).optInt("supportteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("supportteam")));
            }
            if (PrefUtils.getFollowedTeam1(activity.context) == optJSONArray.optJSONObject(0).optInt("supportteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("supportteam")));
            }
            if (PrefUtils.getFollowedTeam2(activity.context) == optJSONArray.optJSONObject(0).optInt("supportteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("supportteam")));
            }
            if (PrefUtils.getFollowedTeam3(activity.context) == optJSONArray.optJSONObject(0).optInt("supportteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("supportteam")));
            }
            if (PrefUtils.getPrimaryTeam(activity.context) == optJSONArray.optJSONObject(0).optInt("opponentteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("opponentteam")));
            }
            if (PrefUtils.getFollowedTeam1(activity.context) == optJSONArray.optJSONObject(0).optInt("opponentteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("opponentteam")));
            }
            if (PrefUtils.getFollowedTeam2(activity.context) == optJSONArray.optJSONObject(0).optInt("opponentteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("opponentteam")));
            }
            if (PrefUtils.getFollowedTeam3(activity.context) == optJSONArray.optJSONObject(0).optInt("opponentteam")) {
                arrayList.addAll(activity.dbHelper.getTeamsById(optJSONArray.optJSONObject(0).optInt("opponentteam")));
            }
            // The branch depends only on the list size, not on whether the entries are distinct
            // teams.
            if (arrayList.size() < 1) {
                Toast.makeText(activity.context, 2132017971, Toast.LENGTH_LONG).show();
            } else if (arrayList.size() == 1) {
                activity.findViewById(R.id.layoutFollow).setVisibility(View.VISIBLE);
                activity.roomLayout.setVisibility(View.GONE);
                activity.roomMenuItem.setVisible(true);
                // Stores the single team's id against this room before the chat opens, so the room
                // is tied to that team.
                ProviderUtils.updateUserTeam(activity.context, ((TeamRow) arrayList.get(0)).teamId, activity.roomId);
                // Passes index 0 of the one-row list and the inactive flag from the room status.
                ChatActivity.openTeamChat(0, activity, arrayList, equals);
            } else {
                arrayList.size();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle(2132018404);
                // The click listener gets this handler, the inactive flag and the same list, so a
                // picked position maps back to a row.
                builder.setAdapter(new FollowedTeamAdapter(activity, arrayList), new ChatDialogClickListener(this, equals, arrayList));
                Dialog create = builder.create();
                // Showing can fail if the activity's window is no longer valid; the exception is
                // logged instead of ending the app.
                try {
                    create.show();
                } catch (Exception e) {
                    android.support.v4.media.FailureLogger.j("dialog showBadTokenException -", e);
                }
            }
        }
    }
}
