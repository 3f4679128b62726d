/*
 * Turns the season-standings reply for seasonId into StandingGroup entries on the shared
 * FootBallFanApp.sessionList. It then broadcasts "REFRESHLEAGUETABLE" so LeagueTableFragment2's
 * receiver redraws the table from that list. It only appends: LeagueTableFragment2.onRefresh
 * replaces the list with an empty one before enqueueing this callback, which keeps groups from
 * piling up across refreshes. The spinner is stopped first on a response and in onFailure.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.LeagueDetailActivity;

import app.model.StandingGroup;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import app.feed2.FanUtils;

public final class LeagueTableCallback3 implements Callback<JsonObject> {

    public final LeagueTableFragment2 fragment;

    public final int seasonId;

    public LeagueTableCallback3(LeagueTableFragment2 fragment, int seasonId) {
        this.fragment = fragment;
        this.seasonId = seasonId;
    }

    /**
     * Invoked, when request executed with error.
     *
     * @param call {@link Call} call.
     * @param t    {@link Throwable} t.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        FanUtils.logDebug("Response failed parameters=" + seasonId + "::" + t);
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Invoked, when request executed.
     *
     * @param call     {@link Call} call.
     * @param response {@link Response} response.
     */
    @Override
    public final void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        // Stopped before parsing, so the spinner ends even when the body is null or malformed.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        try {
            if (response.body() != null) {
                String res = response.body().toString();
                JSONObject mainObject = new JSONObject(res);
                if (mainObject.optBoolean("success")) {
                    JSONArray json = mainObject.optJSONArray("json");
                    // An absent or empty array means no title change and no broadcast, so the
                    // table keeps its current views.
                    if (json != null && json.length() > 0) {
                        try {
                            // The title comes from the first element's "league_name". The cast to
                            // LeagueDetailActivity has its own try, so a different host activity
                            // does not stop the standings from loading.
                            String seasonTitle = json.optJSONObject(0).optString("league_name");
                            ((LeagueDetailActivity) fragment.requireActivity()).setActionBarTitle(seasonTitle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < json.length(); i++) {
                            // A non-object element yields null here and the has call throws into
                            // the outer catch, leaving the earlier groups added and no broadcast
                            // sent.
                            JSONObject obj = json.optJSONObject(i);
                            // Each element names its array through a "result" or "group" key; for
                            // example, {"group":"Group A","Group A":[...]} becomes a StandingGroup
                            // named "Group A" holding that array. Elements with neither key are
                            // skipped.
                            if (obj.has("result")) {
                                StandingGroup session = new StandingGroup(obj.optString("result"),
                                        obj.optJSONArray(obj.optString("result")));
                                FootBallFanApp.sessionList.add(session);
                            } else if (obj.has("group")) {
                                StandingGroup session = new StandingGroup(obj.optString("group"),
                                        obj.optJSONArray(obj.optString("group")));
                                FootBallFanApp.sessionList.add(session);
                            }
                        }
                        // Sent only after every element has been added, so the receiver sees the
                        // complete list.
                        Intent intent = new Intent("REFRESHLEAGUETABLE");
                        try {
                            LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                FanUtils.logDebug("Response body null parameters=" + seasonId + "::" + null);
            }
        } catch (Exception ex) {
            FanUtils.logDebug("Response JSON not formatted parameters=" + seasonId + "::" + ex);
        }
    }
}
