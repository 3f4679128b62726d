/*
 * Consumes the reply to a single-fixture request made with fixtureId and turns it into the Fixture
 * that FixtureDetailActivity shares. The Gson body is written back to text and parsed with
 * org.json. A reply only counts when "success" is true and its "fixture_id" equals the requested
 * id. Fields are read with opt getters, so absent keys become 0, false or the empty string rather
 * than errors, while missing team objects make requireNonNull throw into the catch. On every path,
 * including failure, the fragment's pull-to-refresh spinner is stopped.
 */
package app.lineup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;

import java.util.Objects;

import model.Fixture;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONObject;
import app.feed2.FanUtils;

/**
 * Handles the fixture detail response. When the reply is successful and matches the requested
 * fixture, it replaces the shared FixtureDetailActivity.fixture, redraws the fragment
 * and broadcasts "REFRESHFIXTURE".
 */
public final class FixtureDetailCallback2 implements Callback<JsonObject> {

    public final FixtureDetailFragment2 fragment;

    /**
     * Id of the fixture that was requested; replies carrying any other fixture_id are ignored.
     */
    public final int fixtureId;

    public FixtureDetailCallback2(FixtureDetailFragment2 fragment, int fixtureId) {
        this.fragment = fragment;
        this.fixtureId = fixtureId;
    }

    /**
     * Invoked, when request executed with error.
     *
     * @param call {@link Call} call.
     * @param t    {@link Throwable} t.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        // Stops the spinner only when it is running, then logs the id with the throwable; the
        // shared fixture is left as it was.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        FanUtils.logDebug("Response failed parameters=" + fixtureId + " " + t);
    }

    /**
     * Invoked, when request executed.
     *
     * @param call     {@link Call} call.
     * @param response {@link Response} response.
     */
    @Override
    public final void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        try {
            if (response.body() != null) {
                // Re-serialising the Gson JsonObject lets the rest of the method use org.json's
                // opt getters.
                String res = response.body().toString();
                JSONObject mainObject = new JSONObject(res);
                if (mainObject.optBoolean("success")) {
                    // Reset as soon as success is reported, before the id comparison, so from here
                    // the shared field holds an empty Fixture until the full one is built.
                    FixtureDetailActivity.fixture = new Fixture();
                    JSONObject json = mainObject.optJSONObject("json");
                    int requestedFixtureId = this.fixtureId;
                    Objects.requireNonNull(json);
                    if (requestedFixtureId == json.optInt("fixture_id")) {
                        JSONObject localTeamObj = json.optJSONObject("localTeam");
                        JSONObject localTeamData = null;
                        // A reply without a localTeam or visitorTeam object throws here, lands in
                        // the catch and is logged as unformatted.
                        Objects.requireNonNull(localTeamObj);
                        localTeamData = localTeamObj.optJSONObject("data");
                        JSONObject visitorTeamObj = json.optJSONObject("visitorTeam");
                        JSONObject visitorTeamData = null;
                        Objects.requireNonNull(visitorTeamObj);
                        visitorTeamData = visitorTeamObj.optJSONObject("data");
                        int id = json.optInt("id");
                        int fixtureId = json.optInt("fixture_id");
                        int leagueId = json.optInt("league_id");
                        int seasonId = json.optInt("season_id");
                        int roundId = json.optInt("round_id");
                        int localTeamId = json.optInt("localteam_id");
                        int visitorTeamId = json.optInt("visitorteam_id");
                        long fixtureDate = json.optLong("fixtureDate");
                        long fixtureTime = json.optLong("fixtureTime");
                        String formations = json.optString("formations");
                        String scores = json.optString("scores");
                        // optString on a nested object returns its JSON text, so localTeam and
                        // visitorTeam keep the whole team object including "data".
                        // ExpandableChildClickListener later re-parses exactly that text to get
                        // the team names.
                        String localTeam = json.optString("localTeam");
                        String visitorTeam = json.optString("visitorTeam");
                        boolean commentaries = json.optBoolean("commentaries");
                        String referee = json.optString("referee");
                        String events = json.optString("events");
                        String stats = json.optString("stats");
                        String localStandings = json.optString("localStandings");
                        String visitorStandings = json.optString("visitorStandings");
                        String currentRound = json.optString("currentRound");
                        String time = json.optString("time");
                        String colorsJsn = json.optString("colors");
                        String status = json.optString("status");
                        // Placed after the scalar reads, so a missing team "data" object aborts
                        // only at this point, and no Fixture is built.
                        Objects.requireNonNull(localTeamData);
                        String localShortName = localTeamData.optString("name");
                        Objects.requireNonNull(visitorTeamData);
                        String visitorShortName = visitorTeamData.optString("name");
                        String localCoach = json.optString("localCoach");
                        String visitorCoach = json.optString("visitorCoach");
                        String aggregate = json.optString("aggregate");
                        String shootout = json.optString("shootout");
                        int winnerTeamId = json.optInt("winner_team_id");
                        String currentStage = json.optString("currentStage");

                        // The constructor takes its values by position, so the order here must
                        // follow the Fixture constructor.
                        FixtureDetailActivity.fixture = new Fixture(fixtureId, seasonId, roundId, localTeamId, visitorTeamId, fixtureDate, fixtureTime
                                , formations, scores, localTeam, visitorTeam, commentaries, referee, events, stats, localStandings, visitorStandings, currentRound, time
                                , colorsJsn, status, localCoach, visitorCoach, aggregate, shootout, currentStage);

                        // Views are redrawn from the new shared fixture before the
                        // "REFRESHFIXTURE" broadcast goes out, so local receivers are notified
                        // after this fragment is already up to date.
                        fragment.populateFixtureDetails();
                        Intent intent = new Intent("REFRESHFIXTURE");
                        try {
                            // A failure to broadcast is only printed; the fragment has already
                            // been redrawn.
                            LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A null body is only logged, and the shared fixture keeps its previous value.
                FanUtils.logDebug("Response body null parameters=" + fixtureId + "::" + null);
            }
        } catch (Exception ex) {
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
            FanUtils.logDebug("Response JSON not formatted parameters=" + fixtureId + "::" + ex);
        }
        // Runs after every outcome of the try, so the spinner stops for null bodies, unsuccessful
        // replies and mismatched ids alike.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
