/*
 * Handles the Retrofit reply to one fixture request for a FixtureDetailFragment. The parsed result
 * goes into a static field on FixtureDetailActivity, so it is state shared with that activity
 * rather than owned by the fragment. The reply is accepted only when its json.fixture_id equals
 * the id this callback was built with. Network failures, an empty body and malformed JSON are only
 * logged, and the previous data is left unchanged.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;

import java.util.Objects;

import org.json.JSONObject;

import app.feed2.FanUtils;
import model.Fixture;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.CvcHelpers;

/**
 * Parses one fixture reply into FixtureDetailActivity.fixture, then refreshes the
 * fragment and broadcasts "REFRESHFIXTURE". Every path through the reply handler turns the
 * fragment's refresh spinner off.
 */
public final class FixtureDetailCallback implements Callback<JsonObject> {
    /**
     * Supplies refreshLayout for the spinner and activity as the broadcast context, and is told to
     * redraw through updateContent once a matching fixture is parsed.
     */
    public final FixtureDetailFragment fragment;
    /**
     * Compared with json.fixture_id before anything is stored; also tags each log line.
     */
    public final int fixtureId;

    public FixtureDetailCallback(FixtureDetailFragment fragment, int fixtureId) {
        this.fragment = fragment;
        this.fixtureId = fixtureId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        // The isRefreshing guard leaves an already stopped spinner alone; on failure the static
        // fixture stays as it was.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        FanUtils.logDebug("Response failed parameters=" + fixtureId + "::" + t);
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        try {
            // When response.body() is null, only a debug line is logged, and the spinner is still
            // turned off at the end.
            if (response.body() != null) {
                JSONObject responseObject = new JSONObject(response.body().toString());
                // optBoolean gives false when "success" is missing or not a boolean, so such a
                // reply leaves the fixture unchanged and sends no broadcast.
                Boolean status = responseObject.optBoolean("success");
                if (status) {
                    // The static fixture is replaced with an empty Fixture before the id check, so
                    // a reply for another fixture (fixtureId 10, reply fixture_id 11) leaves an
                    // empty Fixture and sends no broadcast.
                    FixtureDetailActivity.fixture = new Fixture();
                    JSONObject jsonObject = responseObject.optJSONObject("json");
                    // A missing or non-object "json" throws a NullPointerException here, which the
                    // outer catch logs as not formatted.
                    Objects.requireNonNull(jsonObject);
                    if (fixtureId == jsonObject.optInt("fixture_id")) {
                        JSONObject localTeamObject = jsonObject.optJSONObject("localTeam");
                        Objects.requireNonNull(localTeamObject);
                        JSONObject localTeamData = localTeamObject.optJSONObject("data");
                        JSONObject visitorTeamObject = jsonObject.optJSONObject("visitorTeam");
                        Objects.requireNonNull(visitorTeamObject);
                        JSONObject visitorTeamData = visitorTeamObject.optJSONObject("data");
                        int id = jsonObject.optInt("id");
                        int fixture_id = jsonObject.optInt("fixture_id");
                        int league_id = jsonObject.optInt("league_id");
                        int season_id = jsonObject.optInt("season_id");
                        int round_id = jsonObject.optInt("round_id");
                        int localteam_id = jsonObject.optInt("localteam_id");
                        int visitorteam_id = jsonObject.optInt("visitorteam_id");
                        // Read as longs; a missing key gives 0.
                        long fixtureDate = jsonObject.optLong("fixtureDate");
                        long fixtureTime = jsonObject.optLong("fixtureTime");
                        String formations = jsonObject.optString("formations");
                        String scores = jsonObject.optString("scores");
                        // optString on an object value returns its JSON text, so the Fixture
                        // receives the whole team object as a string.
                        String localTeam = jsonObject.optString("localTeam");
                        String visitorTeam = jsonObject.optString("visitorTeam");
                        Boolean commentaries = jsonObject.optBoolean("commentaries");
                        String referee = jsonObject.optString("referee");
                        String events = jsonObject.optString("events");
                        String stats = jsonObject.optString("stats");
                        String localStandings = jsonObject.optString("localStandings");
                        String visitorStandings = jsonObject.optString("visitorStandings");
                        String currentRound = jsonObject.optString("currentRound");
                        String time = jsonObject.optString("time");
                        String colors = jsonObject.optString("colors");
                        String status1 = jsonObject.optString("status");
                        // The team "data" objects are checked only here, after the other fields
                        // are read; a team without "data" throws and leaves the empty Fixture in
                        // place.
                        Objects.requireNonNull(localTeamData);
                        String name = localTeamData.optString("name");
                        Objects.requireNonNull(visitorTeamData);
                        String name1 = visitorTeamData.optString("name");
                        String localCoach = jsonObject.optString("localCoach");
                        String visitorCoach = jsonObject.optString("visitorCoach");
                        String aggregate = jsonObject.optString("aggregate");
                        String shootout = jsonObject.optString("shootout");
                        int winner_team_id = jsonObject.optInt("winner_team_id");
                        String currentStage = jsonObject.optString("currentStage");
                        // Arguments are positional, so any change to the Fixture constructor must
                        // keep this order.
                        FixtureDetailActivity.fixture = new Fixture(fixture_id, season_id, round_id, localteam_id, visitorteam_id, fixtureDate,
                                fixtureTime, formations, scores, localTeam, visitorTeam, commentaries, referee, events,
                                stats, localStandings, visitorStandings, currentRound, time, colors, status1, localCoach, visitorCoach, aggregate,
                                shootout, currentStage);

                        // The fragment redraws from the new fixture before listeners get the
                        // broadcast.
                        fragment.updateContent();

                        Intent intent = new Intent("REFRESHFIXTURE");
                        // A broadcast error is caught here so that control still reaches the final
                        // spinner reset.
                        try {
                            LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                FanUtils.logDebug("Response body null parameters=" + fixtureId + "::null");
            }
        } catch (Exception e) {
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
            FanUtils.logDebug("Response JSON not formatted parameters=" + fixtureId + "::" + e);
        }
        // Reached after success, a null body, a mismatched id and a caught parse error; the guard
        // makes a second reset after the catch block harmless.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
