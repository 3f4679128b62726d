/*
 * Handles the reply to a first request for a fixture. On an AsyncTask background thread it parses
 * the body and rebuilds the static FixtureDetailActivity.fixture when the returned fixture_id
 * equals the requested one. It then broadcasts "REFRESHFIXTURE" so in-process receivers reload the
 * fixture, and sets the activity title to the two team names. When the match is live or dated
 * today, it restarts the activity's executor with a 30-second task that calls
 * autoRefreshLiveScoreOnly. A full-time status or an unsuccessful reply shuts that executor down;
 * failed requests and unreadable bodies are only logged.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import app.feed2.FanUtils;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import model.Fixture;

public final class FixtureLiveCallback implements Callback<JsonObject> {
    /**
     * Supplies the executor that is replaced and scheduled here, the target of the title change
     * and the context for the local broadcast.
     */
    public final FixtureDetailActivity activity;
    /**
     * The fixture requested; the reply is applied only when its fixture_id equals this value, and
     * the polling task is scheduled with it.
     */
    public final int fixtureId;

    public FixtureLiveCallback(FixtureDetailActivity activity, int fixtureId) {
        super();
        this.activity = activity;
        this.fixtureId = fixtureId;
    }

    @Override
    public final void onFailure(@NonNull final Call<JsonObject> call, @NonNull final Throwable t) {
        // A failed request only logs; the shared fixture, the title and any running schedule are
        // left as they were.
        FanUtils.logDebug("Response failed parameters=" + fixtureId + " " + t);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onResponse(@NonNull final Call<JsonObject> call, @NonNull final Response<JsonObject> response) {

        // Parsing runs on an AsyncTask background thread, so the view change below is posted back
        // to the UI thread and screens learn of the new fixture through a broadcast.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    if (response.body() != null) {

                        // The Gson tree is serialized to JSON text and re-parsed with org.json,
                        // whose opt getters return 0, false or an empty string for missing keys.
                        String str = response.body().toString();

                        JSONObject object = new JSONObject(str);
                        if (object.optBoolean("success")) {
                            // The shared fixture is reset before the id check, so a reply for
                            // another fixture_id leaves an empty Fixture in place and sends no
                            // broadcast.
                            FixtureDetailActivity.fixture = new Fixture();

                            JSONObject json = object.optJSONObject("json");

                            // optJSONObject returns null when "json" is missing; the call on it
                            // then throws into the outer catch, which logs it as a formatting
                            // error.
                            if (fixtureId == json.optInt("fixture_id")) {
                                JSONObject local_team = json.optJSONObject("localTeam");
                                // A missing team object throws here, abandoning the update before
                                // anything is broadcast or scheduled.
                                Objects.requireNonNull(local_team);
                                JSONObject local_team_data = local_team.optJSONObject("data");

                                JSONObject visitor_team = json.optJSONObject("visitorTeam");
                                Objects.requireNonNull(visitor_team);
                                JSONObject visitor_team_data = visitor_team.optJSONObject("data");


                                int id = json.optInt("id");
                                int fixture_id = json.optInt("fixture_id");
                                int league_id = json.optInt("league_id");
                                int season_id = json.optInt("season_id");
                                int round_id = json.optInt("round_id");
                                int localteam_id = json.optInt("localteam_id");
                                int visitorteam_id = json.optInt("visitorteam_id");
                                long fixtureDate = json.optLong("fixtureDate");
                                long fixtureTime = json.optLong("fixtureTime");
                                String formations = json.optString("formations");
                                String scores = json.optString("scores");
                                // Read as strings, the nested team objects become their JSON text,
                                // which the Fixture keeps unparsed.
                                String localTeams = json.optString("localTeam");
                                String visitorTeam = json.optString("visitorTeam");
                                boolean commentaries = json.optBoolean("commentaries");
                                String referee = json.optString("referee");
                                String events = json.optString("events");
                                String stats = json.optString("stats");
                                String localStandings = json.optString("localStandings");
                                String visitorStandings = json.optString("visitorStandings");
                                String currentRound = json.optString("currentRound");
                                String time = json.optString("time");
                                String colors = json.optString("colors");

                                String status = json.optString("status");
                                String localTeamBlankName = local_team_data.optString("name");
                                String visitorTeamBlankName = visitor_team_data.optString("name");

                                String localCoach = json.optString("localCoach");
                                String visitorCoach = json.optString("visitorCoach");
                                String aggregate = json.optString("aggregate");
                                String shootout = json.optString("shootout");
                                int winning_team_id = json.optInt("winner_team_id");
                                String currentStage = json.optString("currentStage");

                                // Replaces the static fixture that other screens read; the
                                // broadcast below tells them to reload it.
                                FixtureDetailActivity.fixture = new Fixture(fixture_id, season_id, round_id, localteam_id, visitorteam_id, fixtureDate, fixtureTime, formations, scores, localTeams, visitorTeam,
                                        commentaries, referee, events, stats, localStandings, visitorStandings, currentRound, time, colors, status, localCoach, visitorCoach, aggregate, shootout, currentStage);

                                // LocalBroadcastManager delivers only to receivers in this process
                                // registered for "REFRESHFIXTURE"; a send failure is printed and
                                // ignored, so the title and polling steps still run.
                                Intent startIntent = new Intent("REFRESHFIXTURE");
                                try {
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(startIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // For example, home team "Home" and visitor "Away" give the
                                    // title "Home Vs Away".
                                    final String title = local_team_data.optString("name") + " Vs " + visitor_team_data.optString("name");

                                    activity.runOnUiThread(() -> activity.setTitle(title));

                                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    // Polling starts when the status is "Live" in any case, or
                                    // when the fixture date equals FanUtils.startOfDayUtc of the
                                    // current time; a null status skips both tests.
                                    if (FixtureDetailActivity.fixture.status != null && (FixtureDetailActivity.fixture.status.equalsIgnoreCase("Live") || FanUtils.startOfDayUtc(cal.getTimeInMillis()) == FixtureDetailActivity.fixture.fixtureDate)) {
                                        // A present executor is shut down and replaced, so earlier
                                        // schedules stop and only one polling task runs; when the
                                        // field is null nothing is scheduled.
                                        if (activity.executor != null) {
                                            activity.executor.shutdown();
                                            activity.executor = Executors.newScheduledThreadPool(1);
                                        }

                                        // Poll the live score every 30 seconds
                                        if (activity.executor != null) {
                                            // The first refresh runs after 50 seconds, then every
                                            // 30 seconds at a fixed rate until the executor is
                                            // shut down.
                                            activity.executor.scheduleAtFixedRate(
                                                    () -> activity.autoRefreshLiveScoreOnly(fixtureId),
                                                    50, 30, TimeUnit.SECONDS);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                String fixtureStatus = json.optString("status");
                                // A full-time status, matched without regard to case, stops the
                                // polling executor.
                                if (json.optString("status").equalsIgnoreCase("FT")) {

                                    activity.executor.shutdown();

                                }
                            }

                        } else {
                            // An unsuccessful reply also stops polling.
                            activity.executor.shutdown();
                        }


                    } else {
                        FanUtils.logDebug("Response body null parameters=" + fixtureId + "::null");
                    }
                } catch (Exception e) {
                    FanUtils.logDebug("Response JSON not formatted parameters=" + fixtureId + "::" + e);


                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();

    }
}
