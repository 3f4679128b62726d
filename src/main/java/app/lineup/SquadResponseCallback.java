/*
 * Turns a squad response from a Retrofit call into three lists of SquadGroup, for the season
 * squad, the team squad and the fixture lineup. It publishes them together through the static
 * FootBallFanApp.paymentHelper and then sends a local "REFRESHSQUAD" broadcast. Every outcome of
 * the call, whether success, early return or error, leaves the squadScreen's refresh indicator
 * stopped. The seasonsquad and teamsquad arrays must be present, while fixturesquad may be absent
 * or empty; any parse error drops the whole response instead of publishing partial data.
 * requestType appears only in error messages.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PlayerInfo;
import model.SquadGroup;
import model.SquadMember;

/**
 * squadScreen must have refreshLayout set before the call completes, since every path reads it,
 * and must have activity set for the broadcast, which uses it as its Context.
 */
public final class SquadResponseCallback implements retrofit2.Callback<JsonObject> {
    public final SquadFragment2 squadScreen;
    public final int requestType;

    public SquadResponseCallback(SquadFragment2 squadScreen, int requestType) {
        this.squadScreen = squadScreen;
        this.requestType = requestType;
    }

    @Override
    public final void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable error) {
        // The message combines a fixed prefix, requestType and the error and is handed to d_2.h;
        // the indicator is then stopped so a failed request does not leave it spinning.
        android.support.v4.media.session.d_2.h(unnamed.CvcHelpers.startBuilder("Response failed parameters="), this.requestType, "::", error);
        if (this.squadScreen.refreshLayout.isRefreshing()) {
            this.squadScreen.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
        try {
            // Stopped first so that the early returns for an empty body or success=false below
            // still leave the indicator off.
            if (this.squadScreen.refreshLayout.isRefreshing()) {
                this.squadScreen.refreshLayout.setRefreshing(false);
            }
            if (response.body() == null) {
                return;
            }
            // The Gson tree is turned back into text and reparsed with org.json, so the rest of
            // the method uses org.json's opt getters, which return 0, false or an empty string for
            // missing keys rather than throwing.
            JSONObject result = new JSONObject(response.body().toString());
            // A missing success key reads as false, so such a response is ignored: nothing is
            // published and no broadcast is sent.
            if (!result.optBoolean("success")) {
                return;
            }
            JSONObject json = result.optJSONObject("json");
            // A missing json object, like a missing seasonsquad, teamsquad or per-group squad or
            // lineup array below, throws NullPointerException, which the outer catch treats as a
            // malformed response.
            Objects.requireNonNull(json);
            JSONArray seasonsquad = json.optJSONArray("seasonsquad");
            JSONArray teamsquad = json.optJSONArray("teamsquad");
            JSONArray fixturesquad = json.optJSONArray("fixturesquad");
            ArrayList seasonGroups = new ArrayList();
            // Each element of seasonsquad is a position group; a non-object element makes
            // optJSONObject return null and the next access throws, dropping the whole response.
            for (int i = 0; i < Objects.requireNonNull(seasonsquad).length(); i++) {
                JSONObject group = seasonsquad.optJSONObject(i);
                ArrayList members = new ArrayList();
                JSONArray squad = group.optJSONArray("squad");
                for (int j = 0; j < Objects.requireNonNull(squad).length(); j++) {
                    JSONObject member = squad.optJSONObject(j);
                    JSONObject detail = member.optJSONObject("detail");
                    // A member without a detail object keeps this empty PlayerInfo; with detail,
                    // only fullname, nationality, image_path and common_name are kept, each as an
                    // empty string when absent.
                    PlayerInfo playerInfo = new PlayerInfo();
                    if (detail != null) {
                        detail.optInt("id");
                        detail.optInt("team_id");
                        detail.optInt("player_id");
                        String fullname = detail.optString("fullname");
                        detail.optInt("country_id");
                        detail.optInt("position_id");
                        detail.optString("birthdate");
                        detail.optString("weight");
                        String nationality = detail.optString("nationality");
                        detail.optString("stats");
                        String imagePath = detail.optString("image_path");
                        detail.optString("transfers");
                        detail.optString("height");
                        detail.optString("firstname");
                        detail.optString("lastname");
                        String commonName = detail.optString("common_name");
                        playerInfo = new PlayerInfo(fullname, nationality, imagePath, commonName);
                    }
                    member.optInt("id");
                    // Worked case: {"player_id": 17, "number": 9} with no detail becomes
                    // SquadMember(17, 9, empty PlayerInfo); a missing player_id or number becomes
                    // 0.
                    int playerId = member.optInt("player_id");
                    member.optInt("position_id");
                    int number = member.optInt("number");
                    member.optBoolean("captain");
                    member.optBoolean("injured");
                    member.optInt("season_id");
                    member.optInt("team_id");
                    members.add(new SquadMember(playerId, number, playerInfo));
                }
                group.optInt("id");
                group.optInt("position_id");
                // The group's label comes from position_name, and its members keep the order of
                // the squad array.
                String positionName = group.optString("position_name");
                group.optString("position");
                seasonGroups.add(new SquadGroup(positionName, members));
            }
            ArrayList teamGroups = new ArrayList();
            // Same parsing as the season loop, applied to teamsquad, which is likewise required.
            for (int i = 0; i < Objects.requireNonNull(teamsquad).length(); i++) {
                JSONObject group = teamsquad.optJSONObject(i);
                ArrayList members = new ArrayList();
                JSONArray squad = group.optJSONArray("squad");
                for (int j = 0; j < Objects.requireNonNull(squad).length(); j++) {
                    JSONObject member = squad.optJSONObject(j);
                    JSONObject detail = member.optJSONObject("detail");
                    PlayerInfo playerInfo = new PlayerInfo();
                    if (detail != null) {
                        detail.optInt("id");
                        detail.optInt("team_id");
                        detail.optInt("player_id");
                        String fullname = detail.optString("fullname");
                        detail.optInt("country_id");
                        detail.optInt("position_id");
                        detail.optString("birthdate");
                        detail.optString("weight");
                        String nationality = detail.optString("nationality");
                        detail.optString("stats");
                        String imagePath = detail.optString("image_path");
                        detail.optString("transfers");
                        detail.optString("height");
                        detail.optString("firstname");
                        detail.optString("lastname");
                        String commonName = detail.optString("common_name");
                        playerInfo = new PlayerInfo(fullname, nationality, imagePath, commonName);
                    }
                    member.optInt("id");
                    int playerId = member.optInt("player_id");
                    member.optInt("position_id");
                    int number = member.optInt("number");
                    member.optBoolean("captain");
                    member.optBoolean("injured");
                    member.optInt("season_id");
                    member.optInt("team_id");
                    members.add(new SquadMember(playerId, number, playerInfo));
                }
                group.optInt("id");
                group.optInt("position_id");
                String positionName = group.optString("position_name");
                group.optString("position");
                teamGroups.add(new SquadGroup(positionName, members));
            }
            ArrayList fixtureGroups = new ArrayList();
            // Unlike the other two arrays, fixturesquad is optional: null or empty leaves
            // fixtureGroups as an empty list instead of failing.
            if (fixturesquad != null && fixturesquad.length() > 0) {
                for (int i = 0; i < fixturesquad.length(); i++) {
                    JSONObject group = fixturesquad.optJSONObject(i);
                    ArrayList members = new ArrayList();
                    // Fixture groups take their members from lineup rather than squad, and that
                    // array is required in each group.
                    JSONArray lineup = group.optJSONArray("lineup");
                    for (int j = 0; j < Objects.requireNonNull(lineup).length(); j++) {
                        JSONObject member = lineup.optJSONObject(j);
                        JSONObject detail = member.optJSONObject("detail");
                        PlayerInfo playerInfo = new PlayerInfo();
                        if (detail != null) {
                            detail.optInt("id");
                            detail.optInt("team_id");
                            detail.optInt("player_id");
                            String fullname = detail.optString("fullname");
                            detail.optInt("country_id");
                            detail.optInt("position_id");
                            detail.optString("birthdate");
                            detail.optString("weight");
                            String nationality = detail.optString("nationality");
                            detail.optString("stats");
                            String imagePath = detail.optString("image_path");
                            detail.optString("transfers");
                            detail.optString("height");
                            detail.optString("firstname");
                            detail.optString("lastname");
                            String commonName = detail.optString("common_name");
                            playerInfo = new PlayerInfo(fullname, nationality, imagePath, commonName);
                        }
                        member.optInt("id");
                        int playerId = member.optInt("player_id");
                        member.optInt("position_id");
                        int number = member.optInt("number");
                        member.optBoolean("captain");
                        member.optBoolean("injured");
                        member.optInt("season_id");
                        member.optInt("team_id");
                        members.add(new SquadMember(playerId, number, playerInfo));
                    }
                    group.optInt("id");
                    group.optInt("position_id");
                    String positionName = group.optString("position_name");
                    group.optString("position");
                    fixtureGroups.add(new SquadGroup(positionName, members));
                }
            }
            // All three lists are complete before this single assignment, so a reader of the
            // static field gets either the previous object or one built from all three new lists;
            // the constant 2 is passed as the second argument to x_2.
            FootBallFanApp.paymentHelper = new com.razorpay.x_2(seasonGroups, 2, teamGroups, fixtureGroups);
            // Sent only after the static assignment, so a receiver handling REFRESHSQUAD can read
            // the new groups.
            Intent refreshIntent = new Intent("REFRESHSQUAD");

            try {
                LocalBroadcastManager.getInstance(this.squadScreen.activity).sendBroadcast(refreshIntent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception ex) {
            android.support.v4.media.session.d_2.h(unnamed.CvcHelpers.startBuilder("Response JSON not formatted parameters="), this.requestType, "::", ex);
            if (this.squadScreen.refreshLayout.isRefreshing()) {
                this.squadScreen.refreshLayout.setRefreshing(false);
            }
        }
    }

}
