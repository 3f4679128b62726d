/*
 * Shows one team's season statistics, fetched by the "teamid" and "seasonid" fragment arguments.
 * onCreateView binds every statistic cell, then starts a load; swipe-to-refresh repeats the same
 * load. loadStats sends an asynchronous request, and its callback parses the JSON into the shared
 * stats field with parseStats. bindStats then reads that field and writes into the view fields.
 * When the reply reports no success, parsing fails, or the stats object is empty, the content
 * layout is hidden and the empty view is shown.
 */
package app.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import model.Fixture;
import model.LeagueGroup;
import model.SeasonStandings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.feed2.FanUtils;

/**
 * The views must be bound before any load starts, because the response callback writes straight
 * into the view fields.
 */
public class TeamStatsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public FragmentActivity activity;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout contentLayout;
    public CheckTextView emptyView;

    /**
     * Starts as an empty object and is replaced on every load. After a response it holds the
     * parseStats result, which is null if parsing threw.
     */
    public SeasonStandings stats = new SeasonStandings();

    /**
     * Total-column cells for each result and goal group, filled from the "total" key of the
     * matching stats object.
     */
    public CheckTextView winTotal;
    public CheckTextView drawTotal;
    public CheckTextView lostTotal;
    public CheckTextView goalsForTotal;
    public CheckTextView goalsAgainstTotal;
    public CheckTextView cleanSheetTotal;
    public CheckTextView failedToScoreTotal;

    /**
     * Home-column cells, filled from the "home" key of the same stats objects.
     */
    public CheckTextView winHome;
    public CheckTextView drawHome;
    public CheckTextView lostHome;
    public CheckTextView goalsForHome;
    public CheckTextView goalsAgainstHome;
    public CheckTextView cleanSheetHome;
    public CheckTextView failedToScoreHome;

    /**
     * Away-column cells, filled from the "away" key of the same stats objects.
     */
    public CheckTextView winAway;
    public CheckTextView drawAway;
    public CheckTextView lostAway;
    public CheckTextView goalsForAway;
    public CheckTextView goalsAgainstAway;
    public CheckTextView cleanSheetAway;
    public CheckTextView failedToScoreAway;

    /**
     * Single-value cells. The four averages take the "total" key of a nested object; the rest take
     * a flat value from the stats object.
     */
    public CheckTextView avgGoalsScored;
    public CheckTextView avgGoalsConceded;
    public CheckTextView avgFirstGoalScored;
    public CheckTextView avgFirstGoalConceded;
    public CheckTextView attacks;
    public CheckTextView dangerousAttacks;
    public CheckTextView ballPossession;
    public CheckTextView fouls;
    public CheckTextView avgFoulsPerGame;
    public CheckTextView offsides;
    public CheckTextView yellowCards;
    public CheckTextView redCards;
    public CheckTextView shotsBlocked;
    public CheckTextView shotsOffTarget;
    public CheckTextView avgShotsOffTargetPerGame;
    public CheckTextView shotsOnTarget;
    public CheckTextView avgShotsOnTargetPerGame;
    public CheckTextView avgCorners;
    public CheckTextView totalCorners;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_team_stats, container, false);

        // Cached for the colour lookup below; it is null if the fragment is not attached, which
        // makes that lookup fail.
        activity = getActivity();

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, com.lorberex.sportsfan.footballfan.R.color.black));
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeRefresh.setOnRefreshListener(this);

        contentLayout = rootView.findViewById(R.id.contentLayout);
        emptyView = rootView.findViewById(R.id.emptyView);

        // Every cell is looked up here, so bindStats can write to them directly later.
        winTotal = rootView.findViewById(R.id.winTotal);
        drawTotal = rootView.findViewById(R.id.drawTotal);
        lostTotal = rootView.findViewById(R.id.lostTotal);
        goalsForTotal = rootView.findViewById(R.id.goalsForTotal);
        goalsAgainstTotal = rootView.findViewById(R.id.goalsAgainstTotal);
        cleanSheetTotal = rootView.findViewById(R.id.cleanSheetTotal);
        failedToScoreTotal = rootView.findViewById(R.id.failedToScoreTotal);

        winHome = rootView.findViewById(R.id.winHome);
        drawHome = rootView.findViewById(R.id.drawHome);
        lostHome = rootView.findViewById(R.id.lostHome);
        goalsForHome = rootView.findViewById(R.id.goalsForHome);
        goalsAgainstHome = rootView.findViewById(R.id.goalsAgainstHome);
        cleanSheetHome = rootView.findViewById(R.id.cleanSheetHome);
        failedToScoreHome = rootView.findViewById(R.id.failedToScoreHome);

        winAway = rootView.findViewById(R.id.winAway);
        drawAway = rootView.findViewById(R.id.drawAway);
        lostAway = rootView.findViewById(R.id.lostAway);
        goalsForAway = rootView.findViewById(R.id.goalsForAway);
        goalsAgainstAway = rootView.findViewById(R.id.goalsAgainstAway);
        cleanSheetAway = rootView.findViewById(R.id.cleanSheetAway);
        failedToScoreAway = rootView.findViewById(R.id.failedToScoreAway);

        avgGoalsScored = rootView.findViewById(R.id.avgGoalsScored);
        avgGoalsConceded = rootView.findViewById(R.id.avgGoalsConceded);
        avgFirstGoalScored = rootView.findViewById(R.id.avgFirstGoalScored);
        avgFirstGoalConceded = rootView.findViewById(R.id.avgFirstGoalConceded);
        attacks = rootView.findViewById(R.id.attacks);
        dangerousAttacks = rootView.findViewById(R.id.dangerousAttacks);
        ballPossession = rootView.findViewById(R.id.ballPossession);
        fouls = rootView.findViewById(R.id.fouls);
        avgFoulsPerGame = rootView.findViewById(R.id.avgFoulsPerGame);
        offsides = rootView.findViewById(R.id.offsides);
        yellowCards = rootView.findViewById(R.id.yellowCards);
        redCards = rootView.findViewById(R.id.redCards);
        shotsBlocked = rootView.findViewById(R.id.shotsBlocked);
        shotsOffTarget = rootView.findViewById(R.id.shotsOffTarget);
        avgShotsOffTargetPerGame = rootView.findViewById(R.id.avgShotsOffTargetPerGame);
        shotsOnTarget = rootView.findViewById(R.id.shotsOnTarget);
        avgShotsOnTargetPerGame = rootView.findViewById(R.id.avgShotsOnTargetPerGame);
        avgCorners = rootView.findViewById(R.id.avgCorners);
        totalCorners = rootView.findViewById(R.id.totalCorners);

        try {
            // Bundle.getInt returns 0 for a missing key, so a missing or zero team id skips the
            // load and leaves the layout's default content. A missing season id is passed on as 0.
            if (getArguments() != null && getArguments().getInt("teamid") != 0) {
                // Returns at once, because the request is queued. Results arrive later through the
                // callbacks in loadStats.
                loadStats(getArguments().getInt("seasonid"), getArguments().getInt("teamid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void onRefresh() {
        try {
            // Uses the same guard as onCreateView, so a refresh reloads the same team and season.
            if (getArguments() != null && getArguments().getInt("teamid") != 0) {
                loadStats(getArguments().getInt("seasonid"), getArguments().getInt("teamid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a fresh client and service and queues one request for the team and season.
     * Retrofit delivers both callbacks on the main thread, so they may touch views directly.
     */
    public final void loadStats(final int seasonId, final int teamId) {

        // Starts each load from a new empty object; the response handler overwrites it with the
        // parse result, which may be null.
        stats = new SeasonStandings();

        ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
        Call<JsonObject> call = apiService.getTeamSeason(teamId, seasonId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                android.support.v4.media.session.d_2.h(unnamed.CvcHelpers.startBuilder("Response failed parameters="), teamId, "::", t);
                // After a network failure the spinner is stopped, and the content and empty views
                // keep whatever state they had.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                try {
                    // The spinner is stopped before any parsing, so it ends even when the body is
                    // null or later steps throw.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }

                    if (response.body() != null) {
                        // Converts the Gson tree to text and re-parses it with org.json, which
                        // parseStats and bindStats work with.
                        JSONObject j = new JSONObject(response.body().toString());
                        // optBoolean returns false when "success" is missing or not a boolean, so
                        // such replies also show the empty view.
                        if (j.optBoolean("success")) {
                            JSONObject json = j.optJSONObject("json");
                            // Stored on the fragment first, because bindStats reads the field
                            // rather than taking the result as an argument.
                            stats = parseStats(TeamStatsFragment.this, json);

                            // Null means parseStats caught an exception, for example from a
                            // missing team "data" object or a league without a "fixture" array.
                            if (stats != null) {
                                bindStats(TeamStatsFragment.this);
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }
                    } else {
                        // A null body is only logged; the content and empty views are left
                        // unchanged.
                        FanUtils.logDebug("Response body null parameters=" + teamId + "::" + null);
                    }
                } catch (Exception e) {
                    android.support.v4.media.session.d_2.h(unnamed.CvcHelpers.startBuilder("Response JSON not formatted parameters="), teamId, "::", e);
                    // Reached on malformed JSON or a failure while binding. The views keep
                    // whatever was set before the exception.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Builds a SeasonStandings from the team JSON. Each entry of the "league" array becomes a
     * LeagueGroup holding its fixtures that pass a team check. The team's name, "stats" object and
     * "standings" array are added afterwards. Any exception, including a NullPointerException from
     * a missing nested object, aborts the whole parse and returns null.
     */
    public static SeasonStandings parseStats(TeamStatsFragment fragment, JSONObject json) {
        SeasonStandings stats = null;
        try {
            JSONArray leagueJson = json.optJSONArray("league");

            ArrayList<LeagueGroup> leagues = new ArrayList<>();

            // A missing or empty "league" array gives an empty league list, not a failure.
            if (leagueJson != null && leagueJson.length() > 0) {
                for (int l = 0; l < leagueJson.length(); l++) {
                    JSONObject leagueObj = leagueJson.optJSONObject(l);

                    ArrayList<Fixture> fixtures = new ArrayList<>();
                    JSONArray fixtureJson = leagueObj.optJSONArray("fixture");
                    // requireNonNull throws when a league has no "fixture" array. That exception
                    // is caught below, so one such league makes the whole result null.
                    for (int f = 0; f < Objects.requireNonNull(fixtureJson).length(); f++) {
                        JSONObject fixture = fixtureJson.optJSONObject(f);

                        // optString turns a JSON null into the text "null", so the
                        // equalsIgnoreCase tests drop fixtures whose teams are JSON null. Both
                        // keys must also be present.
                        if (fixture.has("localTeam") && fixture.has("visitorTeam") && fixture.optString("localTeam") != null
                                && fixture.optString("visitorTeam") != null
                                && ((!fixture.optString("localTeam").equalsIgnoreCase("null")
                                && !fixture.optString("visitorTeam").equalsIgnoreCase("null")))) {

                            // Each team value must be a JSON object. If it is a string or another
                            // non-object value, optJSONObject returns null, requireNonNull throws,
                            // and the whole parse yields null.
                            JSONObject homeTeamObj = Objects.requireNonNull(fixture.optJSONObject("localTeam")).optJSONObject("data");
                            JSONObject awayTeamObj = Objects.requireNonNull(fixture.optJSONObject("visitorTeam")).optJSONObject("data");

                            int id = fixture.optInt("id");
                            int fixtureId = fixture.optInt("fixture_id");
                            int leagueId = fixture.optInt("league_id");
                            int seasonId = fixture.optInt("season_id");
                            int roundId = fixture.optInt("round_id");
                            int localTeamId = fixture.optInt("localteam_id");
                            int visitorTeamId = fixture.optInt("visitorteam_id");
                            long fixtureDate = fixture.optLong("fixtureDate");
                            long fixtureTime = fixture.optLong("fixtureTime");
                            String formations = fixture.optString("formations");
                            String scores = fixture.optString("scores");
                            String localTeam = fixture.optString("localTeam");
                            String visitorTeam = fixture.optString("visitorTeam");
                            boolean commentaries = fixture.optBoolean("commentaries");
                            String referees = fixture.optString("referee");
                            String events = fixture.optString("events");
                            String fixtureStats = fixture.optString("stats");
                            String localStandings = fixture.optString("localStandings");
                            String visitorStandings = fixture.optString("visitorStandings");
                            String currentRound = fixture.optString("currentRound");
                            String time = fixture.optString("time");
                            String colors = fixture.optString("colors");
                            String status = fixture.optString("status");
                            // requireNonNull throws here if a team object lacks "data", which
                            // fails the whole parse as well.
                            String homeTeamName = Objects.requireNonNull(homeTeamObj).optString("name");
                            String awayTeamName = Objects.requireNonNull(awayTeamObj).optString("name");
                            String homeCoaches = fixture.optString("localCoach");
                            String awayCoaches = fixture.optString("visitorCoach");
                            String aggregate = fixture.optString("aggregate");
                            String shootout = fixture.optString("shootout");
                            int winnerTeamId = fixture.optInt("winner_team_id");
                            String currentStage = fixture.optString("currentStage");

                            // The team objects are passed as their JSON text from optString, so
                            // Fixture receives strings, not parsed objects.
                            Fixture f1 = new Fixture(fixtureId, seasonId, roundId, localTeamId, visitorTeamId, fixtureDate, fixtureTime, formations,
                                    scores, localTeam, visitorTeam, commentaries, referees, events, fixtureStats, localStandings, visitorStandings, currentRound, time, colors,
                                    status, homeCoaches, awayCoaches, aggregate, shootout, currentStage);

                            fixtures.add(f1);
                        }
                    }

                    int id = leagueObj.optInt("id");
                    int leagueId = leagueObj.optInt("league_id");
                    int legacyId = leagueObj.optInt("legacy_id");
                    int countryId = leagueObj.optInt("country_id");
                    String logoPath = leagueObj.optString("logo_path");
                    String leagueName = leagueObj.optString("name");
                    boolean liveStandings = leagueObj.optBoolean("live_standings");
                    boolean active = leagueObj.optBoolean("active");
                    int seasonId = leagueObj.optInt("season_id");
                    String standing = leagueObj.optString("standing");
                    int currentRoundId = leagueObj.optInt("current_round_id");
                    // Keeps the league's fixtures in the order they passed the team check.
                    LeagueGroup t1 = new LeagueGroup(logoPath, leagueName, seasonId, fixtures, standing, currentRoundId);

                    leagues.add(t1);
                }
            }

            int id = json.optInt("id");
            int teamId = json.optInt("team_id");
            int legacyId = json.optInt("legacy_id");
            String teamName = json.optString("name");
            String shortCode = json.optString("short_code");
            int countryId = json.optInt("country_id");
            boolean nationalTeam = json.optBoolean("national_team");
            int founded = json.optInt("founded");
            String logoPath = json.optString("logo_path");
            int venueId = json.optInt("venue_id");
            int currentSeasonId = json.optInt("current_season_id");
            int seasonId = json.optInt("season_id");
            // Either value may be null when its key is missing or holds another type. bindStats
            // treats a null stats object as no data.
            JSONObject statsJson = json.optJSONObject("stats");
            JSONArray standingsJson = json.optJSONArray("standings");

            // The parse succeeds only if no step above threw.
            stats = new SeasonStandings(teamName, statsJson, standingsJson, leagues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stats;
    }

    /**
     * Writes the parsed statistics into the fragment's cells. The content layout is shown only
     * when the stats object exists and has at least one key. Grouped values fill the total, home
     * and away cells, while flat values fill the single-value cells.
     */
    public static void bindStats(TeamStatsFragment fragment) {

        SeasonStandings season = fragment.stats;

        if (season != null) {
            JSONObject details = season.stats;

            // An empty "stats" object counts as no data and shows the empty view, the same as a
            // null one.
            if (details != null && details.length() > 0) {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
                JSONObject win = details.optJSONObject("win");
                JSONObject draw = details.optJSONObject("draw");
                JSONObject lost = details.optJSONObject("lost");

                JSONObject goalsFor = details.optJSONObject("goals_for");
                JSONObject goalsAgainst = details.optJSONObject("goals_against");

                JSONObject cleanSheet = details.optJSONObject("clean_sheet");
                JSONObject failedToScore = details.optJSONObject("failed_to_score");

                // Each group writes its cells only when its object is present. A missing group
                // leaves those three cells with whatever text they showed before, including text
                // from an earlier refresh.
                if (win != null) {
                    fragment.winTotal.setText(win.optString("total"));
                    fragment.winHome.setText(win.optString("home"));
                    fragment.winAway.setText(win.optString("away"));
                }

                if (draw != null) {
                    fragment.drawTotal.setText(draw.optString("total"));
                    fragment.drawHome.setText(draw.optString("home"));
                    fragment.drawAway.setText(draw.optString("away"));
                }

                if (lost != null) {
                    fragment.lostTotal.setText(lost.optString("total"));
                    fragment.lostHome.setText(lost.optString("home"));
                    fragment.lostAway.setText(lost.optString("away"));
                }

                if (goalsFor != null) {
                    fragment.goalsForTotal.setText(goalsFor.optString("total"));
                    fragment.goalsForHome.setText(goalsFor.optString("home"));
                    fragment.goalsForAway.setText(goalsFor.optString("away"));
                }

                if (goalsAgainst != null) {
                    fragment.goalsAgainstTotal.setText(goalsAgainst.optString("total"));
                    fragment.goalsAgainstHome.setText(goalsAgainst.optString("home"));
                    fragment.goalsAgainstAway.setText(goalsAgainst.optString("away"));
                }

                if (cleanSheet != null) {
                    fragment.cleanSheetTotal.setText(cleanSheet.optString("total"));
                    fragment.cleanSheetHome.setText(cleanSheet.optString("home"));
                    fragment.cleanSheetAway.setText(cleanSheet.optString("away"));
                }

                if (failedToScore != null) {
                    fragment.failedToScoreTotal.setText(failedToScore.optString("total"));
                    fragment.failedToScoreHome.setText(failedToScore.optString("home"));
                    fragment.failedToScoreAway.setText(failedToScore.optString("away"));
                }

                // The has() check is followed by optJSONObject, so a key holding a non-object
                // value is skipped as well. Only "total" is read for these averages.
                if (details.has("avg_goals_per_game_scored") && details.optJSONObject("avg_goals_per_game_scored") != null) {
                    fragment.avgGoalsScored.setText(Objects.requireNonNull(details.optJSONObject("avg_goals_per_game_scored")).optString("total"));
                }

                if (details.has("avg_goals_per_game_conceded") && details.optJSONObject("avg_goals_per_game_conceded") != null) {
                    fragment.avgGoalsConceded.setText(Objects.requireNonNull(details.optJSONObject("avg_goals_per_game_conceded")).optString("total"));
                }

                if (details.has("avg_first_goal_scored") && details.optJSONObject("avg_first_goal_scored") != null) {
                    fragment.avgFirstGoalScored.setText(Objects.requireNonNull(details.optJSONObject("avg_first_goal_scored")).optString("total"));
                }

                if (details.has("avg_first_goal_conceded") && details.optJSONObject("avg_first_goal_conceded") != null) {
                    fragment.avgFirstGoalConceded.setText(Objects.requireNonNull(details.optJSONObject("avg_first_goal_conceded")).optString("total"));
                }

                // These are written unconditionally. optString returns an empty string for a
                // missing key, so absent values clear the cell instead of keeping old text.
                fragment.attacks.setText(details.optString("attacks"));
                fragment.dangerousAttacks.setText(details.optString("dangerous_attacks"));
                // The percent sign is always appended, so a missing possession value shows as just
                // "%".
                fragment.ballPossession.setText(details.optString("avg_ball_possession_percentage") + "%");
                fragment.fouls.setText(details.optString("fouls"));
                fragment.avgFoulsPerGame.setText(details.optString("avg_fouls_per_game"));
                fragment.offsides.setText(details.optString("offsides"));
                fragment.yellowCards.setText(details.optString("yellowcards"));
                fragment.redCards.setText(details.optString("redcards"));
                fragment.shotsBlocked.setText(details.optString("shots_blocked"));
                fragment.shotsOffTarget.setText(details.optString("shots_off_target"));
                fragment.avgShotsOffTargetPerGame.setText(details.optString("avg_shots_off_target_per_game"));
                fragment.shotsOnTarget.setText(details.optString("shots_on_target"));
                fragment.avgShotsOnTargetPerGame.setText(details.optString("avg_shots_on_target_per_game"));
                fragment.avgCorners.setText(details.optString("avg_corners"));
                fragment.totalCorners.setText(details.optString("total_corners"));

            } else {
                // Also reached when stats is present but empty.
                fragment.showEmpty();
            }
        } else {
            // Reached when parseStats returned null and the caller did not check for it first.
            fragment.showEmpty();
        }
    }

    /**
     * Hides contentLayout and shows the empty view. bindStats shows contentLayout again when a
     * later refresh brings stats.
     */
    public final void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
