/*
 * Retrofit callback that turns a squad response into three lists of SquadGroup and then sends a
 * local broadcast. onResponse converts the Gson body to org.json and stops silently when the body
 * is null or "success" is not true. It then builds season, team and fixture groups from
 * "seasonsquad", "teamsquad" and "fixturesquad". Each member becomes a SquadMember holding
 * player_id, number and a PlayerInfo built from its "detail" object. The three lists go into a new
 * x_2 that is stored in the static FootBallFanApp.paymentHelper before the "REFRESHSQUAD" intent
 * is sent. Failures in either callback are passed, with requestId, to d_2.h.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.CvcHelpers;
import app.model.PlayerInfo;
import model.SquadGroup;
import model.SquadMember;
import com.razorpay.x_2;

public final class SquadResponseCallback2 implements Callback<JsonObject> {
    /**
     * The owner is used only for its activity, which serves as the broadcast context.
     */
    public final SeasonTabsFragment owner;
    /**
     * requestId appears only in the failure and format-error messages, which helps tell concurrent
     * requests apart.
     */
    public final int requestId;

    public SquadResponseCallback2(SeasonTabsFragment seasonTabsFragment, int i) {
        this.owner = seasonTabsFragment;
        this.requestId = i;
    }

    @Override
    public final void onFailure(@NonNull Call<JsonObject> apiCall, @NonNull Throwable error) {
        // On a transport failure, nothing is stored and no broadcast goes out, so whatever
        // paymentHelper held before stays in place.
        StringBuilder message = CvcHelpers.startBuilder("Response failed parameters=");
        android.support.v4.media.session.d_2.h(message, requestId, "::", error);

    }

    @Override
    public final void onResponse(@NonNull Call<JsonObject> apiCall, @NonNull Response<JsonObject> retrofit2Response) {
        try {
            // Retrofit leaves body() null for unsuccessful HTTP responses. Those return here
            // without any message.
            if(retrofit2Response.body() == null) return;
            // The Gson tree is written back to text and parsed into org.json so the opt accessors
            // below can read it.
            String body = retrofit2Response.body().toString();

            JSONObject responseJson = new JSONObject(body);
            // A missing "success" key reads as false, so such a response is dropped with no
            // message and nothing published.
            if (!responseJson.optBoolean("success")) {
                return;
            }

            JSONObject json = responseJson.optJSONObject("json");
            // A missing "json" object throws here. The outer catch reports it as a format error
            // before any list is built.
            Objects.requireNonNull(json);

            // The season and team arrays are required, because the loops below call requireNonNull
            // on them. The fixture array is optional. A null season or team array discards the
            // whole response.
            JSONArray seasonArray = json.optJSONArray("seasonsquad");
            JSONArray teamArray = json.optJSONArray("teamsquad");
            JSONArray fixtureArray = json.optJSONArray("fixturesquad");

            ArrayList<SquadGroup> seasonGroups = new ArrayList<>();
            // The requireNonNull check runs in every loop test, but only its first evaluation can
            // fail.
            for (int i = 0; i < Objects.requireNonNull(seasonArray).length(); i++) {
                JSONObject seasonGroupJson = seasonArray.optJSONObject(i);
                ArrayList<SquadMember> squadMembers = new ArrayList<>();
                // Every group needs a "squad" array. If one is missing, the next loop test throws
                // and all groups built so far are lost.
                JSONArray squadArray = seasonGroupJson.optJSONArray("squad");
                for (int j = 0; j < Objects.requireNonNull(squadArray).length(); j++) {
                    JSONObject squadMemberJson = squadArray.optJSONObject(j);
                    JSONObject detailJson = squadMemberJson.optJSONObject("detail");
                    // When a member has no "detail" object, it keeps this empty PlayerInfo but is
                    // still added with its id and number.
                    PlayerInfo player = new PlayerInfo();
                    if (detailJson != null) {
                        detailJson.optInt("id");
                        detailJson.optInt("team_id");
                        detailJson.optInt("player_id");
                        String fullname = detailJson.optString("fullname");
                        detailJson.optInt("country_id");
                        detailJson.optInt("position_id");
                        detailJson.optString("birthdate");
                        detailJson.optString("weight");
                        String nationality = detailJson.optString("nationality");
                        detailJson.optString("stats");
                        String image_path = detailJson.optString("image_path");
                        detailJson.optString("transfers");
                        detailJson.optString("height");
                        detailJson.optString("firstname");
                        detailJson.optString("lastname");
                        String common_name = detailJson.optString("common_name");
                        // PlayerInfo takes fullname, nationality, image_path and common_name in
                        // that order, and any of them can be an empty string.
                        player = new PlayerInfo(fullname, nationality, image_path, common_name);
                    }
                    squadMemberJson.optInt("id");
                    int playerId = squadMemberJson.optInt("player_id");
                    int positionId = squadMemberJson.optInt("position_id");
                    // optInt yields 0 when player_id or number is missing or is not numeric, so
                    // such members carry 0.
                    int number = squadMemberJson.optInt("number");
                    boolean captain = squadMemberJson.optBoolean("captain");
                    boolean injured = squadMemberJson.optBoolean("injured");
                    int seasonId = squadMemberJson.optInt("season_id");
                    int teamId = squadMemberJson.optInt("team_id");
                    SquadMember squadMember = new SquadMember(playerId, number, player);
                    squadMembers.add(squadMember);
                }
                int groupId = seasonGroupJson.optInt("id");
                int groupPositionId = seasonGroupJson.optInt("position_id");
                String groupName = seasonGroupJson.optString("position_name");
                String groupPosition = seasonGroupJson.optString("position");
                // Each group is labelled only by position_name, and its members keep the order
                // they had in the response.
                SquadGroup seasonSquadGroup = new SquadGroup(groupName, squadMembers);
                seasonGroups.add(seasonSquadGroup);
            }


            // The team squad is parsed exactly like the season squad, with the same required
            // "squad" array per group.
            ArrayList<SquadGroup> teamGroups = new ArrayList<>();
            for (int i = 0; i < Objects.requireNonNull(teamArray).length(); i++) {
                JSONObject teamGroupJson = teamArray.optJSONObject(i);
                ArrayList<SquadMember> squadMembers = new ArrayList<>();
                JSONArray squadArray = teamGroupJson.optJSONArray("squad");
                for (int j = 0; j < Objects.requireNonNull(squadArray).length(); j++) {
                    JSONObject squadMemberJson = squadArray.optJSONObject(j);
                    JSONObject detailJson = squadMemberJson.optJSONObject("detail");
                    PlayerInfo player = new PlayerInfo();
                    if (detailJson != null) {
                        detailJson.optInt("id");
                        detailJson.optInt("team_id");
                        detailJson.optInt("player_id");
                        String fullname = detailJson.optString("fullname");
                        detailJson.optInt("country_id");
                        detailJson.optInt("position_id");
                        detailJson.optString("birthdate");
                        detailJson.optString("weight");
                        String nationality = detailJson.optString("nationality");
                        detailJson.optString("stats");
                        String image_path = detailJson.optString("image_path");
                        detailJson.optString("transfers");
                        detailJson.optString("height");
                        detailJson.optString("firstname");
                        detailJson.optString("lastname");
                        String common_name = detailJson.optString("common_name");
                        player = new PlayerInfo(fullname, nationality, image_path, common_name);
                    }
                    squadMemberJson.optInt("id");
                    int playerId = squadMemberJson.optInt("player_id");
                    int positionId = squadMemberJson.optInt("position_id");
                    int number = squadMemberJson.optInt("number");
                    boolean captain = squadMemberJson.optBoolean("captain");
                    boolean injured = squadMemberJson.optBoolean("injured");
                    int seasonId = squadMemberJson.optInt("season_id");
                    int teamId = squadMemberJson.optInt("team_id");
                    SquadMember squadMember = new SquadMember(playerId, number, player);
                    squadMembers.add(squadMember);
                }
                int groupId = teamGroupJson.optInt("id");
                int groupPositionId = teamGroupJson.optInt("position_id");
                String groupName = teamGroupJson.optString("position_name");
                String groupPosition = teamGroupJson.optString("position");
                SquadGroup teamSquadGroup = new SquadGroup(groupName, squadMembers);
                teamGroups.add(teamSquadGroup);
            }


            ArrayList<SquadGroup> fixtureGroups = new ArrayList<>();
            // A missing or empty fixture array gives an empty list instead of an exception, so
            // responses without fixtures still publish.
            if (fixtureArray != null && fixtureArray.length() > 0) {
                for (int i = 0; i < fixtureArray.length(); i++) {
                    JSONObject fixtureGroupJson = fixtureArray.optJSONObject(i);
                    ArrayList<SquadMember> squadMembers = new ArrayList<>();
                    // Fixture groups read their members from "lineup" rather than "squad". A group
                    // that lacks it throws and discards the whole response.
                    JSONArray lineupArray = fixtureGroupJson.optJSONArray("lineup");
                    for (int j = 0; j < Objects.requireNonNull(lineupArray).length(); j++) {
                        JSONObject lineupMemberJson = lineupArray.optJSONObject(j);
                        JSONObject detailJson = lineupMemberJson.optJSONObject("detail");
                        PlayerInfo player = new PlayerInfo();
                        if (detailJson != null) {
                            detailJson.optInt("id");
                            detailJson.optInt("team_id");
                            detailJson.optInt("player_id");
                            String fullname = detailJson.optString("fullname");
                            detailJson.optInt("country_id");
                            detailJson.optInt("position_id");
                            detailJson.optString("birthdate");
                            detailJson.optString("weight");
                            String nationality = detailJson.optString("nationality");
                            detailJson.optString("stats");
                            String image_path = detailJson.optString("image_path");
                            detailJson.optString("transfers");
                            detailJson.optString("height");
                            detailJson.optString("firstname");
                            detailJson.optString("lastname");
                            String common_name = detailJson.optString("common_name");
                            player = new PlayerInfo(fullname, nationality, image_path, common_name);
                        }
                        lineupMemberJson.optInt("id");
                        int playerId = lineupMemberJson.optInt("player_id");
                        int positionId = lineupMemberJson.optInt("position_id");
                        int number = lineupMemberJson.optInt("number");
                        boolean captain = lineupMemberJson.optBoolean("captain");
                        boolean injured = lineupMemberJson.optBoolean("injured");
                        int seasonId = lineupMemberJson.optInt("season_id");
                        int teamId = lineupMemberJson.optInt("team_id");
                        SquadMember lineupMember = new SquadMember(playerId, number, player);
                        squadMembers.add(lineupMember);
                    }
                    int groupId = fixtureGroupJson.optInt("id");
                    int groupPositionId = fixtureGroupJson.optInt("position_id");
                    String groupName = fixtureGroupJson.optString("position_name");
                    String groupPosition = fixtureGroupJson.optString("position");
                    SquadGroup fixtureSquadGroup = new SquadGroup(groupName, squadMembers);
                    fixtureGroups.add(fixtureSquadGroup);
                }
            }


            // The argument order is season groups, the constant 2, team groups, then fixture
            // groups.
            x_2 squadData = new x_2(seasonGroups, 2, teamGroups, fixtureGroups);
            // The field is assigned before the broadcast, so the new lists are in place before any
            // receiver of "REFRESHSQUAD" runs.
            FootBallFanApp.paymentHelper = squadData;

            // Receivers must register for exactly this action string to hear that the squad lists
            // were replaced.
            Intent intent = new Intent("REFRESHSQUAD");
            try {
                // If sending fails, the exception is only printed. The data already stored in
                // paymentHelper stays set.
                LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(intent);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    // This branch runs only if printStackTrace itself throws.
                    StringBuilder message = CvcHelpers.startBuilder("Response JSON not formatted parameters=");
                    android.support.v4.media.session.d_2.h(message, this.requestId, "::", e2);
                }
            }
        } catch (Exception e3) {
            // Parse errors and requireNonNull failures end here, and nothing is stored or
            // broadcast.
            StringBuilder message = CvcHelpers.startBuilder("Response JSON not formatted parameters=");
            android.support.v4.media.session.d_2.h(message, this.requestId, "::", e3);
        }
    }
}
