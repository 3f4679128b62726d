/*
 * Handles the lineup reply for one fixture on behalf of LineupFragment2. The main-thread callback
 * only stops the refresh spinner and then hands the response to a background task. That task
 * builds four LineupPlayer lists (local starters, local bench, visitor starters, visitor bench)
 * with the same per-player mapping and stores them together in one FixtureModel. A missing list or
 * a malformed entry throws inside the task, is caught and logged, and leaves the previous lineup
 * in place.
 */
package app.lineup;

import app.feed2.FanUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import models.FixtureModel;
import app.model.LineupPlayer;
import app.model.PlayerInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.CvcHelpers;

/**
 * Parses the four lineup lists into FixtureDetailActivity.lineup and broadcasts
 * "REFRESHLINEUP". Parsing runs on an AsyncTask background thread.
 */
public final class LineupCallback implements Callback<JsonObject> {
    /**
     * Supplies refreshLayout for the spinner and activity as the broadcast context; the background
     * task reads activity off the main thread.
     */
    public final LineupFragment2 fragment;
    /**
     * Appears only in log messages; the reply's own fixture ids are not compared with it.
     */
    public final int fixtureId;

    public LineupCallback(LineupFragment2 fragment, int fixtureId) {
        this.fragment = fragment;
        this.fixtureId = fixtureId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        // The lineup is left untouched; only the spinner is stopped.
        FanUtils.logDebug("Response failed parameters=" + fixtureId + "::" + t);
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
        // The spinner stops before parsing starts, so it is already off while the task runs;
        // completion is signalled only by the broadcast.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        // Each reply starts its own task. Tasks share only the static lineup, which the
        // last task to finish parsing sets.
        new AsyncTask<Void, Void, Void>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    // When response.body() is null, the task returns without logging or broadcasting.
                    if (response.body() != null) {
                        // The Gson JsonObject from Retrofit is turned into text and parsed again
                        // with org.json.
                        JSONObject responseObject = new JSONObject(response.body().toString());
                        Boolean status = responseObject.optBoolean("success");
                        // A false or missing "success" leaves lineup unchanged and sends
                        // no broadcast.
                        if (status) {
                            JSONObject jsonObject = responseObject.optJSONObject("json");
                            // A missing or non-object "json" throws here and ends in the catch
                            // block below with a log line.
                            Objects.requireNonNull(jsonObject);
                            JSONArray locallineup = jsonObject.optJSONArray("locallineup");
                            JSONArray localbench = jsonObject.optJSONArray("localbench");
                            JSONArray visitorlineup = jsonObject.optJSONArray("visitorlineup");
                            JSONArray visitorbench = jsonObject.optJSONArray("visitorbench");
                            ArrayList<LineupPlayer> localLineup = new ArrayList<>();
                            // Each list is checked only just before its own loop, so a missing
                            // later list throws after the earlier lists are built; those are
                            // discarded because lineup is assigned only at the end.
                            Objects.requireNonNull(locallineup);
                            for (int i = 0; i < locallineup.length(); i++) {
                                // A non-object entry yields null, and the next line throws, which
                                // ends the whole parse.
                                JSONObject mJsonObject = locallineup.optJSONObject(i);
                                JSONObject detailPlayer = mJsonObject.optJSONObject("detail");
                                // The default PlayerInfo stays when "detail" is missing or not an
                                // object, so the player is still listed with number, position and
                                // captain flag.
                                PlayerInfo info = new PlayerInfo();
                                if (detailPlayer != null) {
                                    int id1 = detailPlayer.optInt("id");
                                    int team_id1 = detailPlayer.optInt("team_id");
                                    int player_id1 = detailPlayer.optInt("player_id");
                                    String fullname = detailPlayer.optString("fullname");
                                    int country_id = detailPlayer.optInt("country_id");
                                    int position_id = detailPlayer.optInt("position_id");
                                    String birthdate = detailPlayer.optString("birthdate");
                                    String weight = detailPlayer.optString("weight");
                                    String nationality = detailPlayer.optString("nationality");
                                    String stats = detailPlayer.optString("stats");
                                    String image_path = detailPlayer.optString("image_path");
                                    String transfers = detailPlayer.optString("transfers");
                                    String height = detailPlayer.optString("height");
                                    String firstname = detailPlayer.optString("firstname");
                                    String lastname = detailPlayer.optString("lastname");
                                    String common_name = detailPlayer.optString("common_name");
                                    // PlayerInfo takes fullname, nationality, image_path and
                                    // common_name in that order; optString gives an empty string
                                    // for any that are missing.
                                    info = new PlayerInfo(fullname, nationality, image_path, common_name);
                                }
                                int id = mJsonObject.optInt("id");
                                int fixture_id = mJsonObject.optInt("fixture_id");
                                int team_id = mJsonObject.optInt("team_id");
                                int player_id = mJsonObject.optInt("player_id");
                                // number and formation_position default to 0 when missing.
                                int number = mJsonObject.optInt("number");
                                String position = mJsonObject.optString("position");
                                // A missing captain flag reads as false.
                                Boolean captain = mJsonObject.optBoolean("captain");
                                String teamstats = mJsonObject.optString("stats");
                                int formation_position = mJsonObject.optInt("formation_position");
                                // Players keep the order of the reply's array.
                                localLineup.add(new LineupPlayer(player_id, number, position, captain, info, formation_position));
                            }
                            ArrayList<LineupPlayer> localBench = new ArrayList<>();
                            Objects.requireNonNull(localbench);
                            // This loop and the two visitor loops repeat the starter mapping, so a
                            // change to how a player is built has to be made in all four.
                            for (int i = 0; i < localbench.length(); i++) {
                                JSONObject mJsonObject = localbench.optJSONObject(i);
                                JSONObject detailPlayer = mJsonObject.optJSONObject("detail");
                                PlayerInfo info = new PlayerInfo();
                                if (detailPlayer != null) {
                                    int id1 = detailPlayer.optInt("id");
                                    int team_id1 = detailPlayer.optInt("team_id");
                                    int player_id1 = detailPlayer.optInt("player_id");
                                    String fullname = detailPlayer.optString("fullname");
                                    int country_id = detailPlayer.optInt("country_id");
                                    int position_id = detailPlayer.optInt("position_id");
                                    String birthdate = detailPlayer.optString("birthdate");
                                    String weight = detailPlayer.optString("weight");
                                    String nationality = detailPlayer.optString("nationality");
                                    String stats = detailPlayer.optString("stats");
                                    String image_path = detailPlayer.optString("image_path");
                                    String transfers = detailPlayer.optString("transfers");
                                    String height = detailPlayer.optString("height");
                                    String firstname = detailPlayer.optString("firstname");
                                    String lastname = detailPlayer.optString("lastname");
                                    String common_name = detailPlayer.optString("common_name");
                                    info = new PlayerInfo(fullname, nationality, image_path, common_name);
                                }
                                int id = mJsonObject.optInt("id");
                                int fixture_id = mJsonObject.optInt("fixture_id");
                                int team_id = mJsonObject.optInt("team_id");
                                int player_id = mJsonObject.optInt("player_id");
                                int number = mJsonObject.optInt("number");
                                String position = mJsonObject.optString("position");
                                Boolean captain = mJsonObject.optBoolean("captain");
                                String teamstats = mJsonObject.optString("stats");
                                int formation_position = mJsonObject.optInt("formation_position");
                                localBench.add(new LineupPlayer(player_id, number, position, captain, info, formation_position));
                            }
                            ArrayList<LineupPlayer> visitorLineup = new ArrayList<>();
                            Objects.requireNonNull(visitorlineup);
                            for (int i = 0; i < visitorlineup.length(); i++) {
                                JSONObject mJsonObject = visitorlineup.optJSONObject(i);
                                JSONObject detailPlayer = mJsonObject.optJSONObject("detail");
                                PlayerInfo info = new PlayerInfo();
                                if (detailPlayer != null) {
                                    int id1 = detailPlayer.optInt("id");
                                    int team_id1 = detailPlayer.optInt("team_id");
                                    int player_id1 = detailPlayer.optInt("player_id");
                                    String fullname = detailPlayer.optString("fullname");
                                    int country_id = detailPlayer.optInt("country_id");
                                    int position_id = detailPlayer.optInt("position_id");
                                    String birthdate = detailPlayer.optString("birthdate");
                                    String weight = detailPlayer.optString("weight");
                                    String nationality = detailPlayer.optString("nationality");
                                    String stats = detailPlayer.optString("stats");
                                    String image_path = detailPlayer.optString("image_path");
                                    String transfers = detailPlayer.optString("transfers");
                                    String height = detailPlayer.optString("height");
                                    String firstname = detailPlayer.optString("firstname");
                                    String lastname = detailPlayer.optString("lastname");
                                    String common_name = detailPlayer.optString("common_name");
                                    info = new PlayerInfo(fullname, nationality, image_path, common_name);
                                }
                                int id = mJsonObject.optInt("id");
                                int fixture_id = mJsonObject.optInt("fixture_id");
                                int team_id = mJsonObject.optInt("team_id");
                                int player_id = mJsonObject.optInt("player_id");
                                int number = mJsonObject.optInt("number");
                                String position = mJsonObject.optString("position");
                                Boolean captain = mJsonObject.optBoolean("captain");
                                String teamstats = mJsonObject.optString("stats");
                                int formation_position = mJsonObject.optInt("formation_position");
                                visitorLineup.add(new LineupPlayer(player_id, number, position, captain, info, formation_position));

                            }
                            ArrayList<LineupPlayer> visitorBench = new ArrayList<>();
                            Objects.requireNonNull(visitorbench);
                            for (int i = 0; i < visitorbench.length(); i++) {
                                JSONObject mJsonObject = visitorbench.optJSONObject(i);
                                JSONObject detailPlayer = mJsonObject.optJSONObject("detail");
                                PlayerInfo info = new PlayerInfo();
                                if (detailPlayer != null) {
                                    int id1 = detailPlayer.optInt("id");
                                    int team_id1 = detailPlayer.optInt("team_id");
                                    int player_id1 = detailPlayer.optInt("player_id");
                                    String fullname = detailPlayer.optString("fullname");
                                    int country_id = detailPlayer.optInt("country_id");
                                    int position_id = detailPlayer.optInt("position_id");
                                    String birthdate = detailPlayer.optString("birthdate");
                                    String weight = detailPlayer.optString("weight");
                                    String nationality = detailPlayer.optString("nationality");
                                    String stats = detailPlayer.optString("stats");
                                    String image_path = detailPlayer.optString("image_path");
                                    String transfers = detailPlayer.optString("transfers");
                                    String height = detailPlayer.optString("height");
                                    String firstname = detailPlayer.optString("firstname");
                                    String lastname = detailPlayer.optString("lastname");
                                    String common_name = detailPlayer.optString("common_name");
                                    info = new PlayerInfo(fullname, nationality, image_path, common_name);
                                }
                                int id = mJsonObject.optInt("id");
                                int fixture_id = mJsonObject.optInt("fixture_id");
                                int team_id = mJsonObject.optInt("team_id");
                                int player_id = mJsonObject.optInt("player_id");
                                int number = mJsonObject.optInt("number");
                                String position = mJsonObject.optString("position");
                                Boolean captain = mJsonObject.optBoolean("captain");
                                String teamstats = mJsonObject.optString("stats");
                                int formation_position = mJsonObject.optInt("formation_position");
                                visitorBench.add(new LineupPlayer(player_id, number, position, captain, info, formation_position));

                            }
                            // FixtureModel takes both starter lists first and then both benches,
                            // which differs from the parse order. The lineup is replaced in a
                            // single assignment, and only after all four lists are built.
                            FixtureDetailActivity.lineup = new FixtureModel(localLineup, visitorLineup, localBench, visitorBench);
                            Intent mIntent = new Intent("REFRESHLINEUP");
                            // A broadcast error is caught here, so it is not logged as a
                            // formatting error.
                            try {
                                LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(mIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Also reached when "success" is false; returns without broadcasting.
                        return null;
                    }
                } catch (Exception e) {
                    // Every parse exception ends here, including those from requireNonNull; no
                    // lineup is stored and no broadcast is sent.
                    FanUtils.logDebug("Response JSON not formatted parameters=" + fixtureId + "::" + e);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // Nothing runs on the main thread after the task; the screen updates only through
                // the broadcast.
                super.onPostExecute(unused);
            }
        }.execute();
    }
}
