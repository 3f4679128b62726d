/*
 * Turns a squad response into three lists of position groups and publishes them app-wide. It stops
 * the fragment's refresh spinner and checks the body and its "success" flag. It then parses the
 * "seasonsquad" and "teamsquad" arrays and the optional "fixturesquad" array into SquadGroup lists
 * of SquadMember entries. The three lists go into a new com.razorpay.x_2 stored in
 * FootBallFanApp.paymentHelper, which ChildClickListener reads, and a local "REFRESHSQUAD"
 * broadcast is sent from the fragment's activity. Failures of the call or of parsing are logged
 * with the season id and stop the spinner.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import app.feed2.FanUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model.PlayerInfo;
import model.SquadGroup;
import model.SquadMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public  final class SquadResponseCallback3 implements Callback<JsonObject> {
    public final TeamSquadFragment fragment;
    /**
     * Used only in log messages, to tell which request failed.
     */
    public final int seasonId;

    public SquadResponseCallback3(TeamSquadFragment fragment,int seasonId) {
        this.fragment = fragment;
        this.seasonId = seasonId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
        FanUtils.logDebug("Response failed parameters=" + seasonId + "::" + throwable);
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        try {
            // The spinner is stopped before any check, so an empty body or an unsuccessful reply
            // still ends the refresh.
            if(fragment.swipeRefresh.isRefreshing()){
                fragment.swipeRefresh.setRefreshing(false);
            }
            if (response.body() == null) {
                return;
            }
            // The Gson body is serialised to text and reparsed with org.json, whose opt methods
            // return defaults instead of throwing on missing keys.
            final String data = response.body().toString();
            final JSONObject jsonObject = new JSONObject(data);

            if (!jsonObject.optBoolean("success")) {
                return;
            }
            final JSONObject mainObject = jsonObject.optJSONObject("json");
            // These explicit checks turn a missing "json" object or a missing required array into
            // a NullPointerException caught below, so the reply is dropped instead of being
            // published in part.
            Objects.requireNonNull(mainObject);
            final JSONArray seasonJson = mainObject.optJSONArray("seasonsquad");
            final JSONArray teamJson = mainObject.optJSONArray("teamsquad");
            final JSONArray fixtureJson = mainObject.optJSONArray("fixturesquad");

            List<SquadGroup> seasonList = new ArrayList<>();
            Objects.requireNonNull(seasonJson);
            // Each element becomes one SquadGroup; for example
            // {"position_name":"Goalkeeper","squad":[{"player_id":7,"number":1,"detail":{...}}]}
            // gives SquadGroup("Goalkeeper", [SquadMember(7, 1, info)]).
            for (int i = 0; i < seasonJson.length(); i++) {
                final JSONObject obj = seasonJson.optJSONObject(i);

                List<SquadMember> mems = new ArrayList<>();

                final JSONArray mem = obj.optJSONArray("squad");
                Objects.requireNonNull(mem);
                for (int j = 0; j < mem.length(); j++) {
                    final JSONObject object = mem.optJSONObject(j);
                    final JSONObject player = object.optJSONObject("detail");

                    // A member without a "detail" object keeps the no-argument PlayerInfo; with
                    // one, the info takes fullname, nationality, image_path and common_name.
                    PlayerInfo playerInfo = new PlayerInfo();
                    if (player != null) {
                        player.optInt("id");
                        player.optInt("team_id");
                        player.optInt("player_id");
                        final String name = player.optString("fullname");
                        player.optInt("country_id");
                        player.optInt("position_id");
                        player.optString("birthdate");
                        player.optString("weight");
                        final String nationality = player.optString("nationality");
                        player.optString("stats");
                        final String imgPath = player.optString("image_path");
                        player.optString("transfers");
                        player.optString("height");
                        player.optString("firstname");
                        player.optString("lastname");
                        final String commonName = player.optString("common_name");

                        playerInfo = new PlayerInfo(name, nationality, imgPath, commonName);
                    }
                    object.optInt("id");
                    // The id and shirt number come from the member object, not from "detail";
                    // optInt returns 0 when a key is missing, and ChildClickListener ignores taps
                    // on members whose id is 0.
                    final int playerId = object.optInt("player_id");
                    object.optInt("position_id");
                    final int number = object.optInt("number");
                    object.optBoolean("captain");
                    object.optBoolean("injured");
                    object.optInt("season_id");
                    object.optInt("team_id");

                    mems.add(new SquadMember(playerId, number, playerInfo));
                }

                obj.optInt("id");
                obj.optInt("position_id");
                final String posName = obj.optString("position_name");
                obj.optString("position");

                // position_name becomes the group header, or an empty string when it is absent.
                seasonList.add(new SquadGroup(posName, mems));
            }
            List<SquadGroup> teamList = new ArrayList<>();
            Objects.requireNonNull(teamJson);
            // The team squad is parsed the same way as the season squad, from each group's own
            // "squad" array.
            for (int i = 0; i < teamJson.length(); i++) {
                final JSONObject obj = teamJson.optJSONObject(i);

                List<SquadMember> mems = new ArrayList<>();

                final JSONArray mem = obj.optJSONArray("squad");
                Objects.requireNonNull(mem);
                for (int j = 0; j < mem.length(); j++) {
                    final JSONObject object = mem.optJSONObject(j);
                    final JSONObject player = object.optJSONObject("detail");

                    PlayerInfo playerInfo = new PlayerInfo();
                    if (player != null) {
                        player.optInt("id");
                        player.optInt("team_id");
                        player.optInt("player_id");
                        final String name = player.optString("fullname");
                        player.optInt("country_id");
                        player.optInt("position_id");
                        player.optString("birthdate");
                        player.optString("weight");
                        final String nationality = player.optString("nationality");
                        player.optString("stats");
                        final String imgPath = player.optString("image_path");
                        player.optString("transfers");
                        player.optString("height");
                        player.optString("firstname");
                        player.optString("lastname");
                        final String commonName = player.optString("common_name");

                        playerInfo = new PlayerInfo(name, nationality, imgPath, commonName);
                    }
                    object.optInt("id");
                    final int playerId = object.optInt("player_id");
                    object.optInt("position_id");
                    final int number = object.optInt("number");
                    object.optBoolean("captain");
                    object.optBoolean("injured");
                    object.optInt("season_id");
                    object.optInt("team_id");

                    mems.add(new SquadMember(playerId, number, playerInfo));
                }

                obj.optInt("id");
                obj.optInt("position_id");
                final String posName = obj.optString("position_name");
                obj.optString("position");

                teamList.add(new SquadGroup(posName, mems));
            }

            List<SquadGroup> squadList = new ArrayList<>();
            // Unlike the other two, the fixture squad is optional: a missing or empty
            // "fixturesquad" yields an empty list, and each of its groups reads members from
            // "lineup" instead of "squad".
            if (fixtureJson != null && fixtureJson.length() > 0) {
                for (int i = 0; i < fixtureJson.length(); i++) {
                    final JSONObject obj = fixtureJson.optJSONObject(i);

                    List<SquadMember> mems = new ArrayList<>();

                    final JSONArray mem = obj.optJSONArray("lineup");
                    Objects.requireNonNull(mem);
                    for (int j = 0; j < mem.length(); j++) {
                        final JSONObject object = mem.optJSONObject(j);
                        final JSONObject player = object.optJSONObject("detail");

                        PlayerInfo playerInfo = new PlayerInfo();

                        if (player != null) {
                            player.optInt("id");
                            player.optInt("team_id");
                            player.optInt("player_id");
                            final String name = player.optString("fullname");
                            player.optInt("country_id");
                            player.optInt("position_id");
                            player.optString("birthdate");
                            player.optString("weight");
                            final String nationality = player.optString("nationality");
                            player.optString("stats");
                            final String imgPath = player.optString("image_path");
                            player.optString("transfers");
                            player.optString("height");
                            player.optString("firstname");
                            player.optString("lastname");
                            final String commonName = player.optString("common_name");

                            playerInfo = new PlayerInfo(name, nationality, imgPath, commonName);
                        }
                        object.optInt("id");
                        final int playerId = object.optInt("player_id");
                        object.optInt("position_id");
                        final int number = object.optInt("number");
                        object.optBoolean("captain");
                        object.optBoolean("injured");
                        object.optInt("season_id");
                        object.optInt("team_id");

                        mems.add(new SquadMember(playerId, number, playerInfo));
                    }

                    obj.optInt("id");
                    obj.optInt("position_id");
                    final String posName = obj.optString("position_name");
                    obj.optString("position");

                    squadList.add(new SquadGroup(posName, mems));
                }
            }
            // All three lists are complete before the shared helper is replaced, so a parse error
            // anywhere above leaves the previously published data in place.
            com.razorpay.x_2 listData = new com.razorpay.x_2(seasonList, 2, teamList, squadList);
            FootBallFanApp.paymentHelper = listData;
            // Receivers of "REFRESHSQUAD" learn that new data is in paymentHelper; the send has
            // its own catch, so a failure there does not reach the outer handler's malformed-JSON
            // log.
            final Intent intent = new Intent("REFRESHSQUAD");
            try {
                LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any exception from parsing lands here, including the NullPointerExceptions raised by
            // the requireNonNull checks.
            FanUtils.logDebug("Response JSON not formatted parameters=" + seasonId + "::" + e);
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
