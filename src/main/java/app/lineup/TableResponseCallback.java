/*
 * Receives a season standings reply for LeagueTableFragment3 and appends its groups to
 * FootBallFanApp.sessionList. It stops the fragment's refresh spinner, sets the league name as the
 * screen title and turns each array element into a StandingGroup. It then broadcasts
 * "REFRESHLEAGUETABLE" so the fragment redraws from the list. Failures are only logged with the
 * season id.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;

import app.feed2.FanUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model.StandingGroup;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TableResponseCallback  implements Callback<JsonObject> {

    public final LeagueTableFragment3 fragment;
    public final int seasonId;

    public TableResponseCallback(LeagueTableFragment3 leagueTableFragment3, int identifier) {
        this.fragment = leagueTableFragment3;
        this.seasonId = identifier;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
        FanUtils.logDebug("Response failed parameters=" + seasonId + "::" + throwable);
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        // Stopping the spinner first means every outcome below, including a null body or a parse
        // error, ends the refresh.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        try {
            if (response.body() != null) {
                JSONObject mainObject = new JSONObject(response.body().toString());
                if (mainObject.optBoolean("success")) {
                    JSONArray mainArray = mainObject.optJSONArray("json");
                    if (mainArray != null && mainArray.length() > 0) {
                        // The title comes from the first element's league_name; this step has its
                        // own catch so a failed cast to LeagueDetailActivity does not stop the
                        // table from being built.
                        try {
                            JSONObject mjsonObject = mainArray.optJSONObject(0);
                            String leagueName = mjsonObject.optString("league_name");
                            ((LeagueDetailActivity) fragment.requireActivity()).setActionBarTitle(leagueName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < mainArray.length(); i++) {
                            JSONObject obj2 = mainArray.optJSONObject(i);
                            StandingGroup std = null;
                            // The value of "result", or of "group" when there is no "result",
                            // names the group and is also the key of its standings array:
                            // {"result":"Overall","Overall":[...]} gives a group named Overall
                            // with that array. Elements with neither key are skipped.
                            if (obj2.has("result")) {
                                std = new StandingGroup(obj2.optString("result"), obj2.optJSONArray(obj2.optString("result")));
                            } else if (obj2.has("group")) {
                                std = new StandingGroup(obj2.optString("group"), obj2.optJSONArray(obj2.optString("group")));
                            }
                            if (std != null) {
                                // Groups are appended, relying on onRefresh having replaced
                                // sessionList with a new list before the request.
                                FootBallFanApp.sessionList.add(std);
                            }
                        }
                        // Sent only when the array had elements, so an empty reply leaves the
                        // table as it was last drawn.
                        final Intent intent = new Intent("REFRESHLEAGUETABLE");
                        try {
                            LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                FanUtils.logDebug("Response body null parameters=" + seasonId + "::null");
            }
        } catch (Exception e) {
            FanUtils.logDebug("Response JSON not formatted parameters=" + seasonId +"::"+e);
        }
    }
}
