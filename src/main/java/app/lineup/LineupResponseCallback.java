/*
 * Receives the lineup request's JSON reply and turns it into the four player lists held on
 * FixtureDetailActivity.lineup. The Retrofit callback stops the pull-to-refresh spinner first,
 * then hands parsing to an AsyncTask so the work runs off the main thread. The task checks the
 * body and its success flag, walks the local and visitor starting and bench arrays into
 * LineupPlayer lists, stores them together as one FixtureModel, and sends a local REFRESHLINEUP
 * broadcast. Any parse failure is logged with the request id and leaves the previous lineup in
 * place.
 */
package app.lineup;

import app.feed2.FanUtils;
import fragments.LineupFragment;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import models.FixtureModel;
import app.model.LineupPlayer;
import app.model.PlayerInfo;

/**
 * One instance is made per request; the fragment supplies the refresh layout and the activity used
 * for the broadcast.
 */
public final class LineupResponseCallback implements Callback<JsonObject> {
    public final LineupFragment fragment;
    /**
     * Tag carried into the debug log so a failed parse can be matched to its request; it plays no
     * other part here.
     */
    public final int requestId;

    public LineupResponseCallback(LineupFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    /**
     * A network or conversion failure only stops the spinner; the stored lineup and the screen
     * stay as they were, and no retry is made.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
        if (fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onResponse(@NonNull Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
        // The spinner is stopped before parsing starts, so it clears even when the body is empty,
        // unsuccessful or malformed.
        if (fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);

        // Kept so the anonymous task can reach requestId for the failure log.
        final LineupResponseCallback callback = this;

        // Parsing runs in doInBackground, and the task yields no value. Results leave only through
        // the static lineup field and the broadcast.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Intent intent = null;

                try {
                    // Retrofit leaves the body null for error statuses, so such a reply ends the
                    // task quietly.
                    if (response.body() == null) {
                        return null;
                    }
                    // The Gson tree is turned back into text and parsed again with org.json. Every
                    // later read uses the opt accessors, which return 0, false or an empty string
                    // for missing keys instead of throwing.
                    String responseStr = response.body().toString();
                    JSONObject responseJSON = new JSONObject(responseStr);
                    // optBoolean yields false for a missing flag, so a reply without "success" is
                    // dropped like a failed one.
                    boolean success = responseJSON.optBoolean("success");

                    if (!success) {
                        return null;
                    }

                    JSONObject json = responseJSON.optJSONObject("json");
                    // A missing "json" object throws here; the outer catch logs it, and nothing is
                    // stored.
                    Objects.requireNonNull(json);
                    // All four arrays are fetched up front, but each is checked only right before
                    // its own loop. An absent bench array therefore fails after the starters have
                    // been parsed, and those lists are discarded because the model is stored only
                    // at the end.
                    JSONArray locallineupArray = json.optJSONArray("locallineup");
                    JSONArray localbenchArray = json.optJSONArray("localbench");
                    JSONArray visitorlineupArray = json.optJSONArray("visitorlineup");
                    JSONArray visitorbenchArray = json.optJSONArray("visitorbench");

                    // Local starting players, in the order the reply lists them.
                    ArrayList<LineupPlayer> players = new ArrayList<>();

                    Objects.requireNonNull(locallineupArray);
                    for (int i = 0; i < locallineupArray.length(); i++) {
                        // Each entry must be a JSON object: optJSONObject returns null otherwise,
                        // the next line then throws, and the outer catch aborts the whole parse.
                        JSONObject item = locallineupArray.optJSONObject(i);
                        JSONObject detail = item.optJSONObject("detail");
                        // Default info for entries without a detail object, so every LineupPlayer
                        // carries a non-null info that the click listeners can read.
                        PlayerInfo info = new PlayerInfo();

                        if (detail != null) {
                            // Of the detail fields read here, PlayerInfo is built from fullname,
                            // nationality, image_path and common_name.
                            int id = detail.optInt("id");
                            int teamId = detail.optInt("team_id");
                            int playerId = detail.optInt("player_id");
                            String fullname = detail.optString("fullname");
                            int countryId = detail.optInt("country_id");
                            int positionId = detail.optInt("position_id");
                            String birthdate = detail.optString("birthdate");
                            String weight = detail.optString("weight");
                            String nationality = detail.optString("nationality");
                            String stats = detail.optString("stats");
                            String imagePath = detail.optString("image_path");
                            String transfers = detail.optString("transfers");
                            String height = detail.optString("height");
                            String firstname = detail.optString("firstname");
                            String lastname = detail.optString("lastname");
                            String commonName = detail.optString("common_name");

                            // Replaces the default info with one built from the detail values.
                            info = new PlayerInfo(fullname, nationality, imagePath, commonName);
                        }

                        int id = item.optInt("id");
                        int fixtureId = item.optInt("fixture_id");
                        int teamId = item.optInt("team_id");
                        // The entry's own player_id, not the one inside detail, is what goes into
                        // LineupPlayer.
                        int playerId = item.optInt("player_id");

                        int number = item.optInt("number");
                        String position = item.optString("position");
                        boolean captain = item.optBoolean("captain");
                        String stats = item.optString("stats");
                        // Missing numeric keys become 0 through optInt. For example, an entry
                        // {"player_id": 7, "number": 10, "captain": true} with no detail gives
                        // LineupPlayer(7, 10, "", true, default info, 0).
                        int formationPosition = item.optInt("formation_position");

                        LineupPlayer p = new LineupPlayer(playerId, number, position, captain, info, formationPosition);

                        players.add(p);
                    }

                    // Local bench, parsed with the same per-entry rules as the starters.
                    ArrayList<LineupPlayer> benchPlayers = new ArrayList<>();

                    // A missing localbench array throws here and discards the starters parsed
                    // above.
                    Objects.requireNonNull(localbenchArray);
                    for (int i = 0; i < localbenchArray.length(); i++) {
                        JSONObject item = localbenchArray.optJSONObject(i);
                        JSONObject detail = item.optJSONObject("detail");
                        PlayerInfo info = new PlayerInfo();

                        if (detail != null) {
                            int id = detail.optInt("id");
                            int teamId = detail.optInt("team_id");
                            int playerId = detail.optInt("player_id");
                            String fullname = detail.optString("fullname");
                            int countryId = detail.optInt("country_id");
                            int positionId = detail.optInt("position_id");
                            String birthdate = detail.optString("birthdate");
                            String weight = detail.optString("weight");
                            String nationality = detail.optString("nationality");
                            String stats = detail.optString("stats");
                            String imagePath = detail.optString("image_path");
                            String transfers = detail.optString("transfers");
                            String height = detail.optString("height");
                            String firstname = detail.optString("firstname");
                            String lastname = detail.optString("lastname");
                            String commonName = detail.optString("common_name");

                            info = new PlayerInfo(fullname, nationality, imagePath, commonName);
                        }

                        int id = item.optInt("id");
                        int fixtureId = item.optInt("fixture_id");
                        int teamId = item.optInt("team_id");
                        int playerId = item.optInt("player_id");

                        int number = item.optInt("number");
                        String position = item.optString("position");
                        boolean captain = item.optBoolean("captain");
                        String stats = item.optString("stats");
                        int formationPosition = item.optInt("formation_position");

                        LineupPlayer p = new LineupPlayer(playerId, number, position, captain, info, formationPosition);

                        benchPlayers.add(p);
                    }

                    // Visitor starters, built the same way.
                    ArrayList<LineupPlayer> visitorPlayers = new ArrayList<>();

                    Objects.requireNonNull(visitorlineupArray);
                    for (int i = 0; i < visitorlineupArray.length(); i++) {
                        JSONObject item = visitorlineupArray.optJSONObject(i);
                        JSONObject detail = item.optJSONObject("detail");
                        PlayerInfo info = new PlayerInfo();

                        if (detail != null) {
                            int id = detail.optInt("id");
                            int teamId = detail.optInt("team_id");
                            int playerId = detail.optInt("player_id");
                            String fullname = detail.optString("fullname");
                            int countryId = detail.optInt("country_id");
                            int positionId = detail.optInt("position_id");
                            String birthdate = detail.optString("birthdate");
                            String weight = detail.optString("weight");
                            String nationality = detail.optString("nationality");
                            String stats = detail.optString("stats");
                            String imagePath = detail.optString("image_path");
                            String transfers = detail.optString("transfers");
                            String height = detail.optString("height");
                            String firstname = detail.optString("firstname");
                            String lastname = detail.optString("lastname");
                            String commonName = detail.optString("common_name");

                            info = new PlayerInfo(fullname, nationality, imagePath, commonName);
                        }

                        int id = item.optInt("id");
                        int fixtureId = item.optInt("fixture_id");
                        int teamId = item.optInt("team_id");
                        int playerId = item.optInt("player_id");

                        int number = item.optInt("number");
                        String position = item.optString("position");
                        boolean captain = item.optBoolean("captain");
                        String stats = item.optString("stats");
                        int formationPosition = item.optInt("formation_position");

                        LineupPlayer p = new LineupPlayer(playerId, number, position, captain, info, formationPosition);

                        visitorPlayers.add(p);
                    }

                    // Visitor bench, the last list; once it is built, all four lists are complete.
                    ArrayList<LineupPlayer> visitorBenchPlayers = new ArrayList<>();

                    Objects.requireNonNull(visitorbenchArray);
                    for (int i = 0; i < visitorbenchArray.length(); i++) {
                        JSONObject item = visitorbenchArray.optJSONObject(i);
                        JSONObject detail = item.optJSONObject("detail");
                        PlayerInfo info = new PlayerInfo();

                        if (detail != null) {
                            int id = detail.optInt("id");
                            int teamId = detail.optInt("team_id");
                            int playerId = detail.optInt("player_id");
                            String fullname = detail.optString("fullname");
                            int countryId = detail.optInt("country_id");
                            int positionId = detail.optInt("position_id");
                            String birthdate = detail.optString("birthdate");
                            String weight = detail.optString("weight");
                            String nationality = detail.optString("nationality");
                            String stats = detail.optString("stats");
                            String imagePath = detail.optString("image_path");
                            String transfers = detail.optString("transfers");
                            String height = detail.optString("height");
                            String firstname = detail.optString("firstname");
                            String lastname = detail.optString("lastname");
                            String commonName = detail.optString("common_name");

                            info = new PlayerInfo(fullname, nationality, imagePath, commonName);
                        }

                        int id = item.optInt("id");
                        int fixtureId = item.optInt("fixture_id");
                        int teamId = item.optInt("team_id");
                        int playerId = item.optInt("player_id");

                        int number = item.optInt("number");
                        String position = item.optString("position");
                        boolean captain = item.optBoolean("captain");
                        String stats = item.optString("stats");
                        int formationPosition = item.optInt("formation_position");

                        LineupPlayer p = new LineupPlayer(playerId, number, position, captain, info, formationPosition);

                        visitorBenchPlayers.add(p);
                    }

                    // The constructor takes local starters, visitor starters, local bench, then
                    // visitor bench, which differs from the order the lists were parsed in. The
                    // static field is replaced only after all four lists parsed without error.
                    FixtureDetailActivity.lineup = new FixtureModel(players, visitorPlayers, benchPlayers, visitorBenchPlayers);
                    // The lineup is assigned before the broadcast is sent, so anything reacting to
                    // REFRESHLINEUP finds the new model already in place.
                    intent = new Intent("REFRESHLINEUP");
                    // Sending has its own try, so a failure here is only printed; it does not undo
                    // the stored lineup or reach the parse-error log.
                    try {
                        LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Logged through FanUtils with the request id and the exception text; no retry
                    // or user message follows.
                    FanUtils.logDebug("Response JSON not formatted parameters=" + callback.requestId + "::" + e);
                }

                // Null is the only return value on every path, since the task has no result.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };

        // Starts the task on AsyncTask's default executor, so this callback returns before parsing
        // finishes.
        task.execute();
    }
}
