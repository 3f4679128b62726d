/*
 * Handles the season-standings reply for LeagueTableFragment. It stops the pull-to-refresh
 * spinner, parses the body into StandingGroup entries appended to the shared
 * FootBallFanApp.sessionList, and sets the activity title from the first group. It then broadcasts
 * "REFRESHLEAGUETABLE" so the fragment's receiver redraws from that list. The fragment clears the
 * list before enqueuing the request, which keeps these appends from stacking on an older table.
 */
package app.lineup;

import android.content.Intent;
import android.support.v4.media.session.d_2;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CvcHelpers;

import app.model.StandingGroup;

import app.feed2.FanUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeagueTableCallback implements Callback<JsonObject> {
    public final LeagueTableFragment fragment;
    /**
     * Used only to tag log messages with the season that was requested.
     */
    public final int seasonId;

    public LeagueTableCallback(LeagueTableFragment leagueTableFragment, int seasonId) {
        this.fragment = leagueTableFragment;
        this.seasonId = seasonId;
    }

    @Override
    public final void onFailure(@NonNull Call<JsonObject> apiCall, @NonNull Throwable t) {
        StringBuilder startBuilder = CvcHelpers.startBuilder("Response failed parameters=");
        d_2.h(startBuilder, this.seasonId, "::", t);
        // Only the spinner is reset on failure. The shared list stays as onRefresh left it
        // (empty), and no redraw is broadcast.
        if (this.fragment.swipeRefresh.isRefreshing()) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onResponse(@NonNull Call<JsonObject> apiCall, @NonNull Response<JsonObject> response) {
        int i = 0;
        // Done first so the spinner stops even when the body is null or parsing fails below.
        if (this.fragment.swipeRefresh.isRefreshing()) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
        try {
            if (response.body() != null) {
                // The Gson body is turned back into text and reparsed with org.json, whose opt
                // methods return null, 0 or "" for missing keys instead of throwing.
                JSONObject result = new JSONObject(response.body().toString());
                if (result.optBoolean("success")) {
                    JSONArray groups = result.optJSONArray("json");
                    if (groups != null && groups.length() > 0) {
                        try {
                            // The title comes from "league_name" of the first group; any
                            // exception, such as a host that is not a LeagueDetailActivity, is
                            // caught so the table is still built.
                            String leagueName = groups.optJSONObject(0).optString("league_name");
                            ((LeagueDetailActivity) this.fragment.requireActivity()).setActionBarTitle(leagueName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (; i < groups.length(); i++) {
                            JSONObject group = groups.optJSONObject(i);
                            // A group names its array indirectly: for {"group": "Group A", "Group
                            // A": [...]} the array under "Group A" becomes the standings of
                            // StandingGroup("Group A"). "result" wins over "group" when both
                            // exist, and entries with neither key are skipped.
                            if (group.has("result")) {
                                StandingGroup standingGroup = new StandingGroup(group.optString("result"), group.optJSONArray(group.optString("result")));
                                FootBallFanApp.sessionList.add(standingGroup);
                            } else if (group.has("group")) {
                                StandingGroup standingGroup = new StandingGroup(group.optString("group"), group.optJSONArray(group.optString("group")));
                                FootBallFanApp.sessionList.add(standingGroup);
                            }
                        }
                        // Sent only when the reply held at least one group; a false success flag
                        // or an empty array triggers no redraw.
                        Intent intent = new Intent("REFRESHLEAGUETABLE");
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
            d_2.h(CvcHelpers.startBuilder("Response JSON not formatted parameters="), seasonId, "::", e);
        }
    }
}
