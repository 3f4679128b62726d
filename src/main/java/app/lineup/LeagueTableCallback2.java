/*
 * Handles the season standings reply for a SeasonTabsFragment2. The league name of the first entry
 * becomes the action bar title. Then each entry of the "json" array that has a "result" or "group"
 * key adds one StandingGroup to the static FootBallFanApp.sessionList, and "REFRESHLEAGUETABLE" is
 * broadcast. The fragment replaces that list just before it sends the request, so this callback
 * only appends to it. Failures, empty bodies and bad JSON are only logged.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.FanUtils;
import app.model.StandingGroup;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.CvcHelpers;

public final class LeagueTableCallback2 implements Callback<JsonObject> {
    public final SeasonTabsFragment2 tabsFragment;
    public final int seasonId;

    public LeagueTableCallback2(SeasonTabsFragment2 tabsFragment, int seasonId) {
        this.tabsFragment = tabsFragment;
        this.seasonId = seasonId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        // Nothing else happens on failure: sessionList stays as the fragment left it and no
        // broadcast is sent.
        FanUtils.logDebug("Response failed parameters=" + seasonId + "::" + t);
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        JSONObject responseObject;
        try {
            if (response.body() != null) {
                responseObject = new JSONObject(response.body().toString());
                Boolean status = responseObject.optBoolean("success");
                if (status) {
                    JSONArray jsonArray = responseObject.optJSONArray("json");
                    // A missing or empty array sends no broadcast, so listeners keep whatever they
                    // showed before.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The title step has its own catch, so a host that is not a
                        // LeagueDetailActivity (a ClassCastException) or a null first entry still
                        // lets the rows be parsed.
                        try {
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            String league_name = jsonObject.optString("league_name");
                            ((LeagueDetailActivity) tabsFragment.requireActivity()).setActionBarTitle(league_name);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Each entry holds its rows under the key named by its "result" or "group" value
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // "result" is checked before "group", so an entry with both keys uses
                            // "result", and an entry with neither is skipped. For example,
                            // {"group":"A","A":[...]} gives StandingGroup("A", that array); if the
                            // key "A" is absent, a null array is passed.
                            if (jsonObject.has("result")) {
                                String result = jsonObject.optString("result");
                                JSONArray gamesArray = jsonObject.optJSONArray(jsonObject.optString("result"));
                                StandingGroup standings = new StandingGroup(result, gamesArray);
                                FootBallFanApp.sessionList.add(standings);
                            } else if (jsonObject.has("group")) {
                                String group = jsonObject.optString("group");
                                JSONArray gamesArray = jsonObject.optJSONArray(jsonObject.optString("group"));
                                StandingGroup standings = new StandingGroup(group, gamesArray);
                                FootBallFanApp.sessionList.add(standings);
                            }
                        }
                        // Sent only after the whole loop. An exception partway through, such as
                        // from a null entry, skips the broadcast but keeps the groups already
                        // appended.
                        Intent intent = new Intent("REFRESHLEAGUETABLE");
                        try {
                            LocalBroadcastManager.getInstance(tabsFragment.activity).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                FanUtils.logDebug("Response body null parameters=" + seasonId + "::null");
            }
        } catch (Exception e) {
            FanUtils.logDebug("Response JSON not formatted parameters=" + seasonId + "::" + e);
        }
    }
}
