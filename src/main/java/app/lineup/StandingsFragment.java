/*
 * Shows one team's season. The screen holds a fixture card, the top three rows of a league table,
 * and totals such as wins, average goals and possession. loadStandings sends a Retrofit request
 * and turns the JSON reply into a SeasonStandings through parseStandings. It then fills the league
 * spinner through TeamSpinnerAdapter and calls updateUi, which writes the shared standings into
 * the view fields. Those views are bound in onCreateView, so that method must run before any reply
 * is handled. Pull-to-refresh and picking another league in the spinner both send new requests,
 * and those requests replace the standings field as a whole.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import app.clicklisteners.ClickHandler;
import app.feed2.FanUtils;
import app.callbacks.FixtureDetailClickListener;
import model.Fixture;
import model.LeagueGroup;
import model.SeasonStandings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import handlers.RoundClickListener;
import app.velvetia.ToggleClickListener;
import app.ui.dialog.FixtureClickListener;

/**
 * Acts as the refresh listener for its own SwipeRefreshLayout, so a pull gesture calls onRefresh,
 * which reloads from the fragment arguments.
 */
public class StandingsFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sets the starting value of selectedIndex. The spinner listener compares positions against
     * it, so position 0 at first display does not start a second request.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned from getActivity() in onCreateView. It is later used as the adapter's context and
     * to resolve color resources in updateUi.
     */
    public FragmentActivity activity;
    /**
     * Rebuilt on each parsed reply in loadStandings. It shares the same leagues list object as the
     * standings it was built from.
     */
    public TeamSpinnerAdapter standingsAdapter;
    /**
     * Its spinning indicator is cleared in every onResponse and onFailure path, whether the reply
     * parsed or not.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * contentLayout and messageText are shown as opposites: updateUi shows the content, and
     * showNoData hides it and shows the message. resultLayout is toggled on its own.
     */
    public LinearLayout contentLayout, resultLayout;
    /**
     * Only bound in onCreateView, so any use before that method runs would hit null fields.
     */
    public CheckTextView messageText, scoreText,
            aggregateText, resultText;
    /**
     * statusLabel's color is set in only some status branches of updateUi. The other branches keep
     * the color left by the previous call.
     */
    public CheckTextView statusLabel, homeTeamName, awayTeamName;
    /**
     * Each entry is a LeagueGroup from the current standings. Picking an entry can change seasonId
     * and start a new request.
     */
    public AppCompatSpinner leagueSpinner;
    /**
     * Both start at zero. onCreateView and onRefresh copy them from the "teamid" and "seasonid"
     * arguments. The spinner listener replaces seasonId with the chosen league's season.
     */
    public int teamId = 0, seasonId = 0;
    /**
     * The ...1, ...2 and ...3 views hold rows 0, 1 and 2 of the standings array, in that order.
     * The remaining views on these lines show team stats and the round label.
     */
    public CheckTextView teamPosition1, teamPosition2, teamPosition3, teamName1, teamName2, teamName3, gamesPlayed1, gamesPlayed2, gamesPlayed3, points1, points2, points3,
            goalDifference1, goalDifference2, goalDifference3, draws1, draws2, draws3, wins1, wins2, wins3, losses1, losses2, losses3, possessionText,
            goalsScoredText, goalsConcededText, winsTotal, drawsTotal, lossesTotal, roundLabel;
    /**
     * Each button gets its click listener at the end of onCreateView.
     */
    public CheckTextView roundButton, filterButton, statsButton;
    /**
     * homeIcon and awayIcon are hidden on each updateUi that finds a fixture. The two logos are
     * filled by Glide and also receive click listeners.
     */
    public ImageView awayIcon, homeIcon, homeLogo, awayLogo;
    /**
     * Progress values are taken from the stats object. Average goals are scaled by ten, and
     * possession is used as a whole-number percent.
     */
    public ProgressBar concededBar, scoredBar, possessionBar;
    /**
     * Index into standings.leagues that updateUi uses to pick the league whose first fixture fills
     * the card. It is changed only by the spinner listener, not by loadStandings.
     */
    public int selectedIndex = DEFAULT_INDEX;
    /**
     * Starts as an empty instance so updateUi has an object to read before the first reply. It is
     * replaced, not mutated, on each load.
     */
    public SeasonStandings standings = new SeasonStandings();

    /**
     * Builds a SeasonStandings from the "json" object of a reply, with one LeagueGroup per entry
     * of its "league" array. Each league keeps only the fixtures that have non-null local and
     * visitor teams. Any exception while reading leagues or fixtures abandons the whole parse, and
     * the method returns null, which callers treat as no data. Top-level "stats" and "standings"
     * are passed through unparsed, and either may be null when its key is absent.
     */
    public static SeasonStandings parseStandings(StandingsFragment fragment, JSONObject objectJson) {
        // Stays null unless every step of the try block finishes. That makes null the single
        // failure signal for the caller.
        SeasonStandings modelStandings = null;
        try {
            JSONObject object = objectJson;
            // optJSONArray gives null when "league" is missing or is not an array. requireNonNull
            // in the loop condition then throws, and the method returns null.
            JSONArray leagueArray = object.optJSONArray("league");
            List<LeagueGroup> leagueList = new ArrayList<>();
            // With an empty array, the loop never runs and the result holds an empty league list.
            // updateUi then skips the fixture card but still tries the table and stats blocks.
            for (int index_league = 0; index_league < Objects.requireNonNull(leagueArray).length(); index_league++) {
                int id;
                int league_id;
                int legacy_id;
                int country_id;
                String logo_path;
                String name;
                boolean live_standings;
                boolean active;
                int season_id;
                String standings;
                int current_round_id;

                // optJSONObject returns null for an element that is not an object. The optInt call
                // below would then throw and end the whole parse.
                JSONObject league = leagueArray.optJSONObject(index_league);
                id = league.optInt("id");
                league_id = league.optInt("league_id");
                legacy_id = league.optInt("legacy_id");
                country_id = league.optInt("country_id");
                logo_path = league.optString("logo_path");
                name = league.optString("name");
                live_standings = league.optBoolean("live_standings");
                active = league.optBoolean("active");
                season_id = league.optInt("season_id");
                // The league's "standing" value is kept as its string form, whatever JSON type it
                // holds.
                standings = league.optString("standing");
                current_round_id = league.optInt("current_round_id");

                // A new list per league, so fixtures never leak from one league into the next.
                List<Fixture> fixtureList = new ArrayList<>();

                // A league with no "fixture" array keeps an empty fixture list. It still appears
                // in the spinner.
                if (league.has("fixture") && league.optJSONArray("fixture") != null) {
                    JSONArray fixtureArray = league.optJSONArray("fixture");
                    for (int index_fixture = 0; index_fixture < Objects.requireNonNull(fixtureArray).length(); index_fixture++) {
                        JSONObject fixtureObject = fixtureArray.optJSONObject(index_fixture);
                        // Both team keys must be present. Fixtures without them are dropped
                        // silently instead of failing the parse.
                        if (fixtureObject.has("localTeam") && fixtureObject.has("visitorTeam")) {
                            if (fixtureObject.optString("localTeam") != null && fixtureObject.optString("visitorTeam") != null) {
                                // optString turns a JSON null into the text "null". This
                                // comparison is what drops fixtures whose local or visitor team is
                                // JSON null.
                                if (!fixtureObject.optString("localTeam").equalsIgnoreCase("null") && !fixtureObject.optString("visitorTeam").equalsIgnoreCase("null")) {
                                    // Both team values must be JSON objects here. A team given as
                                    // a plain string makes optJSONObject return null,
                                    // requireNonNull throw, and the whole parse return null.
                                    JSONObject localTeamData = Objects.requireNonNull(fixtureObject.optJSONObject("localTeam")).optJSONObject("data");
                                    JSONObject visitorTeamData = Objects.requireNonNull(fixtureObject.optJSONObject("visitorTeam")).optJSONObject("data");
                                    int fixtureRowId = fixtureObject.optInt("id");
                                    int fixture_id = fixtureObject.optInt("fixture_id");
                                    int league_ids = fixtureObject.optInt("league_id");
                                    int season_ids = fixtureObject.optInt("season_id");
                                    int season_round_id = fixtureObject.optInt("round_id");
                                    int localteam_id = fixtureObject.optInt("localteam_id");
                                    int visitorteam_id = fixtureObject.optInt("visitorteam_id");
                                    long fixtureDate = fixtureObject.optLong("fixtureDate");
                                    long fixtureTime = fixtureObject.optLong("fixtureTime");
                                    String formations = fixtureObject.optString("formations");
                                    String scores = fixtureObject.optString("scores");
                                    // optString on a nested object returns its JSON text. updateUi
                                    // later parses this text again to read the team's "data" name
                                    // and logo_path.
                                    String localTeam = fixtureObject.optString("localTeam");
                                    String visitorTeam = fixtureObject.optString("visitorTeam");
                                    boolean commentaries = fixtureObject.optBoolean("commentaries");
                                    String referee = fixtureObject.optString("referee");
                                    String events = fixtureObject.optString("events");
                                    String stats = fixtureObject.optString("stats");
                                    String statsLocalStandings = fixtureObject.optString("localStandings");
                                    String statsVisitorStandings = fixtureObject.optString("visitorStandings");
                                    String currentRound = fixtureObject.optString("currentRound");
                                    String time = fixtureObject.optString("time");
                                    String colors = fixtureObject.optString("colors");
                                    String status = fixtureObject.optString("status");

                                    String localTeamName = localTeamData.optString("name");
                                    String visitorTeamName = visitorTeamData.optString("name");
                                    String localCoach = fixtureObject.optString("localCoach");
                                    String visitorCoach = fixtureObject.optString("visitorCoach");
                                    String aggregate = fixtureObject.optString("aggregate");
                                    String shootout = fixtureObject.optString("shootout");
                                    int winnerTeamId = fixtureObject.optInt("winner_team_id");
                                    String currentStage = fixtureObject.optString("currentStage");
                                    // Arguments are positional, so their order must follow the
                                    // Fixture constructor's parameter order. Several of them are
                                    // raw JSON text that updateUi parses again: scores, teams,
                                    // currentRound, aggregate and currentStage.
                                    Fixture fixture = new Fixture(fixture_id,
                                            season_ids,
                                            season_round_id,
                                            localteam_id,
                                            visitorteam_id,
                                            fixtureDate,
                                            fixtureTime,
                                            formations,
                                            scores,
                                            localTeam,
                                            visitorTeam,
                                            commentaries,
                                            referee,
                                            events,
                                            stats,
                                            statsLocalStandings,
                                            statsVisitorStandings,
                                            currentRound,
                                            time,
                                            colors,
                                            status,
                                            localCoach,
                                            visitorCoach,
                                            aggregate,
                                            shootout,
                                            currentStage);
                                    // Fixtures stay in reply order. updateUi displays the first
                                    // one in the list for the selected league.
                                    fixtureList.add(fixture);
                                }
                            }
                        }
                    }
                }

                // Carries the season id that the spinner listener and loadStandings match against,
                // plus the name and logo shown by TeamSpinnerAdapter.
                LeagueGroup leagueTeam = new LeagueGroup(
                        logo_path,
                        name,
                        season_id,
                        fixtureList,
                        standings,
                        current_round_id);
                // League order here becomes the spinner order, so spinner positions map one-to-one
                // onto this list.
                leagueList.add(leagueTeam);
            }

            int id = object.optInt("id");
            int team_id = object.optInt("team_id");
            int legacy_id = object.optInt("legacy_id");
            String name = object.optString("name");
            String short_code = object.optString("short_code");
            int country_id = object.optInt("country_id");
            boolean national_team = object.optBoolean("national_team");
            int founded = object.optInt("founded");
            String logo_path = object.optString("logo_path");
            int venue_id = object.optInt("venue_id");
            int current_season_id = object.optInt("current_season_id");
            int season_id = object.optInt("season_id");
            // optJSONObject yields null when "stats" is absent, and updateUi's stats block checks
            // for that.
            JSONObject stats = object.optJSONObject("stats");
            // May be null. updateUi's table block then throws on length() and its catch leaves the
            // table views as they were.
            JSONArray standings = object.optJSONArray("standings");
            // Only the team name, stats, standings array and league list reach the result. The
            // other top-level values read above are not passed on.
            modelStandings = new SeasonStandings(name, stats, standings, leagueList);
        } catch (Exception e) {
            // Any failure while building the result ends here, and null is returned instead of
            // partial data.
            e.printStackTrace();
        }
        return modelStandings;
    }

    /**
     * Hides the content area and shows a string resource in messageText. It is used when a reply
     * reports failure, parses to null, or a chosen league has no season id.
     */
    public static void showNoData(StandingsFragment fragment) {
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.messageText.setVisibility(View.VISIBLE);
        fragment.messageText.setText(fragment.getString(2132017752));
    }

    /**
     * Parameters come as (seasonId, teamId), but the service call takes (teamId, seasonId).
     * Callers pass the season first.
     */
    public final void loadStandings(final int seasonId, final int teamId) {
        // Resets the shared standings before the request goes out. Until a reply replaces it,
        // updateUi would see an empty object.
        standings = new SeasonStandings();
        // enqueue runs the request off the main thread. Retrofit on Android hands the callbacks
        // back on the main thread, so they can touch views directly.
        ApiClient.createBackupClient().create(ApiService.class).getTeamStanding(teamId, seasonId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Parse and UI errors inside the reply handler are caught here. The fragment stays
                // on screen with its previous contents.
                try {
                    // Stops the pull-to-refresh spinner first, so it clears even if later steps
                    // throw.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A null body, such as from an error status, leaves the screen unchanged apart
                    // from the refresh indicator.
                    if (response.body() != null) {
                        // Converts Gson's JsonObject to org.json by serializing it to text and
                        // parsing that again, because parseStandings works on org.json types.
                        JSONObject object = new JSONObject(response.body().toString());
                        // A missing "success" key reads as false and leads to showNoData.
                        boolean success = object.optBoolean("success");
                        if (success) {
                            // The payload sits under "json". If that key is missing, a null object
                            // goes to parseStandings, whose first read throws, so it returns null.
                            JSONObject jsonObject = object.optJSONObject("json");
                            // A null result means the payload could not be fully parsed. That case
                            // goes to showNoData below.
                            SeasonStandings parsed = parseStandings(StandingsFragment.this, jsonObject);
                            if (parsed != null) {
                                standings = parsed;
                                // The adapter gets the same list object as standings.leagues,
                                // since its constructor stores the reference. Replacing standings
                                // later leaves this adapter on the old list until a new one is
                                // built.
                                standingsAdapter = new TeamSpinnerAdapter(
                                        activity,
                                        standings.leagues);
                                // Setting a new adapter resets the spinner's item list. It must
                                // come before setSelection so the index refers to the new leagues.
                                leagueSpinner.setAdapter(standingsAdapter);
                                // Picks the first league whose season matches the one requested.
                                // If none match, the spinner keeps the position it got from the
                                // new adapter.
                                for (int i = 0; i < standings.leagues.size(); i++) {
                                    if (standings.leagues.get(i).seasonId == seasonId) {
                                        leagueSpinner.setSelection(i);
                                        break;
                                    }
                                }
                                // Asks the spinner to redraw its rows from the adapter's current
                                // list.
                                standingsAdapter.notifyDataSetChanged();
                                // Runs with selectedIndex as it was before this reply.
                                // setSelection does not change that field, and only the spinner
                                // listener does.
                                updateUi();
                            } else {
                                // Reached when the reply said success but parseStandings returned
                                // null.
                                showNoData(StandingsFragment.this);
                            }
                        } else {
                            // Reached when the reply's success flag is false or missing.
                            showNoData(StandingsFragment.this);
                        }
                    }
                } catch (Exception e) {
                    // Passes a message, the team id and the exception to a logging helper, then
                    // clears the refresh indicator. No data is shown or hidden here.
                    android.support.v4.media.session.d_2.h(unnamed.CvcHelpers.startBuilder("Response JSON not formatted parameters="), teamId, "::", e);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable error) {
                // Covers network and conversion failures that produce no response. The screen
                // keeps whatever it showed before.
                android.support.v4.media.session.d_2.h(unnamed.CvcHelpers.startBuilder("Response failed parameters="), teamId, "::", error);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fills the screen from the shared standings in three independent try blocks: the fixture
     * card, the top-three table, and the team stats. An exception in one block stops only that
     * block, so for example a malformed fixture still lets the table and stats update. Views are
     * only written, never cleared, so a block that exits early leaves those views with values from
     * an earlier call.
     */
    @SuppressLint("SetTextI18n")
    public final void updateUi() {
        // The outer catch also covers selectedIndex falling outside the league list, because get()
        // then throws before anything is written.
        try {
            // The card is shown only when the selected league exists and has at least one fixture.
            // Otherwise contentLayout and messageText keep their current visibility.
            if (standings.getLeagues() != null && standings.getLeagues().size() > 0 && standings.getLeagues().get(selectedIndex) != null && standings.getLeagues().get(selectedIndex).getFixtures() != null && standings.getLeagues().get(selectedIndex).getFixtures().size() > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.GONE);
                // The first fixture of the selected league drives every card view below.
                Fixture fixture = null;
                if (standings.getLeagues().size() > 0 && standings.getLeagues().get(selectedIndex).getFixtures().size() > 0) {
                    fixture = standings.getLeagues().get(selectedIndex).getFixtures().get(0);
                }

                if (fixture != null) {
                    // The team fields hold JSON text written by parseStandings. Each is parsed
                    // again here to reach the nested "data" object.
                    JSONObject localTeamData = new JSONObject(fixture.getLocalTeam()).optJSONObject("data");
                    JSONObject visitorTeamData = new JSONObject(fixture.getVisitorTeam()).optJSONObject("data");
                    // A team object without "data" makes requireNonNull throw here, and the outer
                    // catch skips the rest of the card.
                    homeTeamName.setText(Objects.requireNonNull(localTeamData).optString("name"));
                    awayTeamName.setText(Objects.requireNonNull(visitorTeamData).optString("name"));

                    // The label uses the current round when it has a non-zero round_id. For
                    // example, a currentRound of {"round_id":12,"name":"5"} gives "Match Day 5".
                    if (fixture.currentRound != null && !fixture.currentRound.equalsIgnoreCase("null") && !fixture.currentRound.isEmpty()) {
                        JSONObject currentRoundObject = new JSONObject(fixture.currentRound);
                        // The stage name is used only when currentRound is present but its
                        // round_id is 0 or missing. When currentRound is absent, the label is
                        // empty even if a stage exists.
                        if (currentRoundObject.optInt("round_id") != 0) {
                            String round_name = currentRoundObject.optString("name");
                            roundLabel.setText("Match Day " + round_name);
                        } else if (fixture.currentStage != null && !fixture.currentStage.equalsIgnoreCase("null") && !(fixture.currentStage.equalsIgnoreCase(""))) {
                            // For example, a currentStage of {"name":"Final"} sets the label to
                            // "Final".
                            String stage_name = new JSONObject(fixture.currentStage).optString("name");
                            roundLabel.setText(stage_name);
                        } else {
                            roundLabel.setText("");
                        }
                    } else {
                        roundLabel.setText("");
                    }

                    // Both icons are hidden on every call that reaches this point. Nothing in this
                    // method shows them again.
                    homeIcon.setVisibility(View.GONE);
                    awayIcon.setVisibility(View.GONE);
                    // Has its own try so that bad aggregate JSON hides only aggregateText and the
                    // card keeps filling.
                    try {
                        // The "null" comparison catches a JSON null that parseStandings stored as
                        // the text "null".
                        if (fixture.getAggregate() != null && !fixture.getAggregate().equalsIgnoreCase("null") && !(fixture.getAggregate().equalsIgnoreCase("")) && fixture.getAggregate().length() > 0) {
                            // The result is read from the nested "data" object. Without that
                            // object, the aggregate view is hidden.
                            JSONObject aggregateObject = new JSONObject(fixture.getAggregate()).optJSONObject("data");
                            if (aggregateObject != null) {
                                if (aggregateObject.has("result") && aggregateObject.optString("result") != null && !aggregateObject.optString("result").equalsIgnoreCase("null") && !(aggregateObject.optString("result").equalsIgnoreCase(""))) {
                                    // Dashes become colons. For example, a result of "3-2" shows
                                    // as "Agg. 3:2".
                                    aggregateText.setText("Agg. " + aggregateObject.optString("result").replace("-", ":"));
                                    aggregateText.setVisibility(View.VISIBLE);
                                } else {
                                    aggregateText.setVisibility(View.GONE);
                                }
                            } else {
                                aggregateText.setVisibility(View.GONE);
                            }
                        } else {
                            aggregateText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        aggregateText.setVisibility(View.GONE);
                    }

                    try {
                        // The results text must be a JSON object with a "data" array. Any parse
                        // error falls to the catch below and hides resultLayout.
                        if (fixture.getResults() != null && !fixture.getResults().equalsIgnoreCase("null") && fixture.getResults().length() > 0) {
                            JSONArray resultObject = new JSONObject(fixture.getResults()).optJSONArray("data");
                            if (resultObject != null && resultObject.length() > 0) {
                                // Newest entry with a result wins
                                for (int index = resultObject.length() - 1; index >= 0; index--) {
                                    // For example, with data [{"result":"1-0"},{"result":""}],
                                    // index 1 is empty and hides the layout. Index 0 then shows "1
                                    // : 0" and makes it visible again.
                                    JSONObject result_data = resultObject.optJSONObject(index);
                                    if (result_data.has("result") && result_data.optString("result") != null && !result_data.optString("result").equalsIgnoreCase("null") && !(result_data.optString("result").equalsIgnoreCase(""))) {
                                        resultText.setText(result_data.optString("result").replace("-", " : "));
                                        resultLayout.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        // Hides the layout for each skipped entry. A later match
                                        // turns it back on, so the layout stays hidden only when
                                        // no entry has a result.
                                        resultLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                resultLayout.setVisibility(View.GONE);
                            }
                        } else {
                            resultLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any failure while reading results leaves the result row hidden instead
                        // of stale.
                        resultLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                    // Glide.with(this) ties the load to this fragment's lifecycle, which needs an
                    // attached activity. Both logo loads are skipped when there is none.
                    if (getActivity() != null) {
                        // logo_path comes from the team's "data" object. A placeholder drawable
                        // shows until the image arrives or if it fails.
                        Glide.with(this).load(Objects.requireNonNull(localTeamData).optString("logo_path")).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(homeLogo);
                        Glide.with(this).load(Objects.requireNonNull(visitorTeamData).optString("logo_path")).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(awayLogo);
                    }
                    // Each logo gets a listener built from a numeric code, this fragment and the
                    // fixture shown on the card. The two logos use different listener classes and
                    // codes.
                    homeLogo.setOnClickListener(new FixtureClickListener(8, StandingsFragment.this, fixture));
                    awayLogo.setOnClickListener(new FixtureDetailClickListener(7, StandingsFragment.this, fixture));

                    // Has its own try so that a bad scores string leaves the score and status
                    // views as they were, with no effect on the other card parts.
                    try {
                        // The scores text must parse as JSON before any status is checked, even
                        // for statuses such as "NS" that never show a score.
                        if (fixture.getScores() != null) {
                            JSONObject scoreObject = new JSONObject(fixture.getScores());
                            // With a null status, neither scoreText nor statusLabel is touched.
                            if (fixture.getStatus() != null) {
                                // Status codes are matched case-insensitively, top to bottom. The
                                // first match decides the label text, whether the label shows, the
                                // score text and its size.
                                if (fixture.getStatus().equalsIgnoreCase("NS")) {
                                    // Before kickoff, the formatted fixtureTime takes the place of
                                    // a score, under a "Time" label.
                                    scoreText.setText(FanUtils.formatTime(fixture.fixtureTime));
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    // Size 35 is used where a scoreline or time is shown. Size 15
                                    // is used where a word such as "Postponed" fills the score
                                    // view.
                                    scoreText.setTextSize(35);
                                    statusLabel.setText("Time");
                                } else if (fixture.getStatus().equalsIgnoreCase("POSTP")) {
                                    // Postponed, cancelled, TBA and deleted fixtures hide the
                                    // status label and show only a word in the score view.
                                    statusLabel.setVisibility(View.GONE);
                                    scoreText.setText("Postponed");
                                    scoreText.setTextSize(15);
                                } else if (fixture.getStatus().equalsIgnoreCase("CANCL")) {
                                    statusLabel.setVisibility(View.GONE);
                                    scoreText.setText("Cancelled");
                                    scoreText.setTextSize(15);
                                } else if (fixture.getStatus().equalsIgnoreCase("INT")) {
                                    // INT, ABAN, SUSP, DELAYED and Break show the scoreline with a
                                    // label but do not set the label color, so it keeps the color
                                    // from the previous call.
                                    statusLabel.setVisibility(View.VISIBLE);
                                    statusLabel.setText("Interrupted");
                                    // Scores are joined as "localteam_score : visitorteam_score".
                                    // For example, 2 and 1 give "2 : 1". A missing key shows as an
                                    // empty side.
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus().equalsIgnoreCase("ABAN")) {
                                    statusLabel.setVisibility(View.VISIBLE);
                                    statusLabel.setText("Abandoned");
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus().equalsIgnoreCase("SUSP")) {
                                    statusLabel.setVisibility(View.VISIBLE);
                                    statusLabel.setText("Suspended");
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus().equalsIgnoreCase("DELAYED")) {
                                    statusLabel.setVisibility(View.VISIBLE);
                                    statusLabel.setText("Delayed");
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus().equalsIgnoreCase("TBA")) {
                                    statusLabel.setVisibility(View.GONE);
                                    scoreText.setText("To Be Announced");
                                    scoreText.setTextSize(15);
                                } else if (fixture.getStatus().equalsIgnoreCase("Deleted")) {
                                    statusLabel.setVisibility(View.GONE);
                                    scoreText.setText("Deleted");
                                    scoreText.setTextSize(15);
                                } else if (fixture.getStatus().equalsIgnoreCase("Break")) {
                                    statusLabel.setVisibility(View.VISIBLE);
                                    statusLabel.setText("Break");
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus().equalsIgnoreCase("HT")) {
                                    statusLabel.setVisibility(View.VISIBLE);
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setText("Half Time");
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("LIVE")) {
                                    // LIVE, ET and PEN_LIVE all show "Live" with one shared color
                                    // resource. Most other labelled statuses use a different color
                                    // resource.
                                    statusLabel.setText("Live");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131099850, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("ET")) {
                                    statusLabel.setText("Live");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131099850, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("AET")) {
                                    // AET, AWARDED and FT_PEN share the "Final Score" label with
                                    // the default branch below.
                                    statusLabel.setText("Final Score");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("PEN_LIVE")) {
                                    statusLabel.setText("Live");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131099850, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("AU")) {
                                    // Shows the current score under an "Awaiting Updates" label.
                                    statusLabel.setText("Awaiting Updates");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("AWARDED")) {
                                    statusLabel.setText("Final Score");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("FT_PEN")) {
                                    statusLabel.setText("Final Score");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else if (fixture.getStatus() != null && fixture.getStatus().equalsIgnoreCase("WO")) {
                                    // A walkover still shows the scoreline from the scores object.
                                    statusLabel.setText("Walk Over");
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                } else {
                                    // Any status not listed above, FT included, shows as "Final
                                    // Score" with the scoreline.
                                    statusLabel.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                                    statusLabel.setText("Final Score");
                                    statusLabel.setVisibility(View.VISIBLE);
                                    scoreText.setText(scoreObject.optString("localteam_score") + " : " + scoreObject.optString("visitorteam_score"));
                                    scoreText.setTextSize(35);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Score and status views keep their previous values when this block fails.
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Reached when the selected league or its first fixture cannot be read. The table and
            // stats blocks below still run.
            e.printStackTrace();
        }
        // The table needs at least three rows. getJSONObject throws when row 1 or row 2 is
        // missing, and the catch then ends this block before any table view is written.
        try {
            // Top three rows of the league table
            JSONArray standingsJson = standings.getStandings();
            // A null array throws on length() here and is caught below. An empty array simply
            // leaves the table views unchanged.
            if (standingsJson.length() > 0) {
                // Rows are taken in array order, so the views show whatever order the reply gives,
                // not a sort done here.
                JSONObject teamOne = standingsJson.getJSONObject(0);
                JSONObject teamTwo = standingsJson.getJSONObject(1);
                JSONObject teamThree = standingsJson.getJSONObject(2);

                // The "overall" object of each row supplies games played, wins, draws and losses.
                JSONObject firstTeamStandings = teamOne.optJSONObject("overall");
                JSONObject secondTeamStandings = teamTwo.optJSONObject("overall");
                JSONObject thirdTeamStandings = teamThree.optJSONObject("overall");

                // The "total" object of each row supplies goal difference and points.
                JSONObject firstTeamPoints = teamOne.optJSONObject("total");
                JSONObject secondTeamPoints = teamTwo.optJSONObject("total");
                JSONObject thirdTeamPoints = teamThree.optJSONObject("total");

                // Positions and names are written before the requireNonNull calls below. A row
                // missing "overall" or "total" can therefore leave the table partly updated.
                teamPosition1.setText(teamOne.optString("position"));
                teamPosition2.setText(teamTwo.optString("position"));
                teamPosition3.setText(teamThree.optString("position"));

                teamName1.setText(teamOne.optString("team_name"));
                teamName2.setText(teamTwo.optString("team_name"));
                teamName3.setText(teamThree.optString("team_name"));

                // Throws when a row has no "overall" object, which stops all later table writes
                // for this call.
                gamesPlayed1.setText(Objects.requireNonNull(firstTeamStandings).optString("games_played"));
                gamesPlayed2.setText(Objects.requireNonNull(secondTeamStandings).optString("games_played"));
                gamesPlayed3.setText(Objects.requireNonNull(thirdTeamStandings).optString("games_played"));

                wins1.setText(Objects.requireNonNull(firstTeamStandings).optString("won"));
                wins2.setText(Objects.requireNonNull(secondTeamStandings).optString("won"));
                wins3.setText(Objects.requireNonNull(thirdTeamStandings).optString("won"));

                draws1.setText(Objects.requireNonNull(firstTeamStandings).optString("draw"));
                draws2.setText(Objects.requireNonNull(secondTeamStandings).optString("draw"));
                draws3.setText(Objects.requireNonNull(thirdTeamStandings).optString("draw"));

                losses1.setText(Objects.requireNonNull(firstTeamStandings).optString("lost"));
                losses2.setText(Objects.requireNonNull(secondTeamStandings).optString("lost"));
                losses3.setText(Objects.requireNonNull(thirdTeamStandings).optString("lost"));

                // Throws when a row has no "total" object, after the game counts have already been
                // written.
                goalDifference1.setText(Objects.requireNonNull(firstTeamPoints).optString("goal_difference"));
                goalDifference2.setText(Objects.requireNonNull(secondTeamPoints).optString("goal_difference"));
                goalDifference3.setText(Objects.requireNonNull(thirdTeamPoints).optString("goal_difference"));

                // Points are shown as the raw text of "points", with no formatting.
                points1.setText(Objects.requireNonNull(firstTeamPoints).optString("points"));
                points2.setText(Objects.requireNonNull(secondTeamPoints).optString("points"));
                points3.setText(Objects.requireNonNull(thirdTeamPoints).optString("points"));
            }
        } catch (Exception e) {
            // Table failures end here, and the stats block below still runs.
            e.printStackTrace();
        }

        // Stats are read from the top-level "stats" object kept by parseStandings.
        try {
            // Null when the reply had no "stats" object. In that case none of the stat views
            // change.
            JSONObject statsJson = standings.getStats();
            // Each stat that sits inside a nested object is guarded by has() plus a null check, so
            // a missing one leaves its view unchanged.
            if (statsJson != null) {
                // Each of win, draw and lost is expected as an object with a "total" field.
                if (statsJson.has("win") && statsJson.optJSONObject("win") != null) {
                    winsTotal.setText(Objects.requireNonNull(statsJson.optJSONObject("win")).optString("total"));
                }

                if (statsJson.has("draw") && statsJson.optJSONObject("draw") != null) {
                    drawsTotal.setText(Objects.requireNonNull(statsJson.optJSONObject("draw")).optString("total"));
                }

                if (statsJson.has("lost") && statsJson.optJSONObject("lost") != null) {
                    lossesTotal.setText(Objects.requireNonNull(statsJson.optJSONObject("lost")).optString("total"));
                }

                // optDouble returns NaN for a missing key, and casting NaN to int gives 0, so a
                // missing value shows "0%". A value of 57.6 truncates to "57%".
                possessionText.setText((int) statsJson.optDouble("avg_ball_possession_percentage") + "%");

                // The text views show the "total" value as given, while the bars below use a
                // scaled copy of the same numbers.
                if (statsJson.has("avg_goals_per_game_scored") && statsJson.optJSONObject("avg_goals_per_game_scored") != null) {
                    goalsScoredText.setText(Objects.requireNonNull(statsJson.optJSONObject("avg_goals_per_game_scored")).optString("total"));
                }
                if (statsJson.has("avg_goals_per_game_conceded") && statsJson.optJSONObject("avg_goals_per_game_conceded") != null) {
                    goalsConcededText.setText(Objects.requireNonNull(statsJson.optJSONObject("avg_goals_per_game_conceded")).optString("total"));
                }

                // Checks the same key as the text view above, so the bar updates only when that
                // text does.
                if (statsJson.has("avg_goals_per_game_conceded") && statsJson.optJSONObject("avg_goals_per_game_conceded") != null) {
                    // Multiplies by ten before truncating, so an average of 1.75 sets progress 17.
                    concededBar.setProgress((int) (Objects.requireNonNull(statsJson.optJSONObject("avg_goals_per_game_conceded")).optDouble("total") * 10));
                }

                if (statsJson.has("avg_goals_per_game_scored") && statsJson.optJSONObject("avg_goals_per_game_scored") != null) {
                    scoredBar.setProgress((int) (Objects.requireNonNull(statsJson.optJSONObject("avg_goals_per_game_scored")).optDouble("total") * 10));
                }

                // Uses the same truncated possession as the text. A missing value sets progress 0.
                possessionBar.setProgress((int) statsJson.optDouble("avg_ball_possession_percentage"));
            }
        } catch (Exception e) {
            // Stat failures leave the remaining stat views as they were.
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing to the superclass; the setup work happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds every view field, and starts the first load when arguments carry
     * a non-zero team id. Then it wires the spinner and button listeners. The reply is delivered
     * after this method returns, so all views and listeners are in place before onResponse runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates the layout by its resource id without attaching it, because the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(
                2131558639, container, false);
        // Captured here and reused as the context for the adapter and color lookups.
        activity = getActivity();
        leagueSpinner = (AppCompatSpinner) view.findViewById(R.id.filter_category_spinner);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_home);
        // The refresh indicator color is read from a color resource through ContextCompat.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.black));
        // Registers this fragment so a pull gesture calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Each view field below is bound before any load starts, because the reply handlers write
        // into these fields.
        resultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
        scoreText = (CheckTextView) view.findViewById(R.id.score_layout);
        statusLabel = (CheckTextView) view.findViewById(R.id.status_label);
        homeTeamName = (CheckTextView) view.findViewById(R.id.home_team);
        awayTeamName = (CheckTextView) view.findViewById(R.id.away_team);

        // The ...1 to ...3 views are bound to rows one, two and three of the table layout.
        teamPosition1 = (CheckTextView) view.findViewById(R.id.team_position_1);
        teamPosition2 = (CheckTextView) view.findViewById(R.id.team_position_2);
        teamPosition3 = (CheckTextView) view.findViewById(R.id.team_position_3);

        teamName1 = (CheckTextView) view.findViewById(R.id.team_name_1);
        teamName2 = (CheckTextView) view.findViewById(R.id.team_name_2);
        teamName3 = (CheckTextView) view.findViewById(R.id.team_name_3);

        gamesPlayed1 = (CheckTextView) view.findViewById(R.id.games_played_1);
        gamesPlayed2 = (CheckTextView) view.findViewById(R.id.games_played_2);
        gamesPlayed3 = (CheckTextView) view.findViewById(R.id.games_played_3);

        points1 = (CheckTextView) view.findViewById(R.id.points_1);
        points2 = (CheckTextView) view.findViewById(R.id.points_2);
        points3 = (CheckTextView) view.findViewById(R.id.points_3);

        goalDifference1 = (CheckTextView) view.findViewById(R.id.goal_difference_1);
        goalDifference2 = (CheckTextView) view.findViewById(R.id.goal_difference_2);
        goalDifference3 = (CheckTextView) view.findViewById(R.id.goal_difference_3);

        draws1 = (CheckTextView) view.findViewById(R.id.draws_1);
        draws2 = (CheckTextView) view.findViewById(R.id.draws_2);
        draws3 = (CheckTextView) view.findViewById(R.id.draws_3);

        wins1 = (CheckTextView) view.findViewById(R.id.wins_1);
        wins2 = (CheckTextView) view.findViewById(R.id.wins_2);
        wins3 = (CheckTextView) view.findViewById(R.id.wins_3);

        losses1 = (CheckTextView) view.findViewById(R.id.losses_1);
        losses2 = (CheckTextView) view.findViewById(R.id.losses_2);
        losses3 = (CheckTextView) view.findViewById(R.id.losses_3);

        // These stat views are filled from the stats object in updateUi.
        possessionText = (CheckTextView) view.findViewById(R.id.possession_text);
        goalsScoredText = (CheckTextView) view.findViewById(R.id.scored_text);
        goalsConcededText = (CheckTextView) view.findViewById(R.id.conceded_text);
        winsTotal = (CheckTextView) view.findViewById(R.id.wins_total);
        drawsTotal = (CheckTextView) view.findViewById(R.id.draws_total);
        lossesTotal = (CheckTextView) view.findViewById(R.id.losses_total);
        homeLogo = (ImageView) view.findViewById(R.id.home_logo);
        awayLogo = (ImageView) view.findViewById(R.id.away_logo);
        roundLabel = (CheckTextView) view.findViewById(R.id.round_label);

        // Progress bars for conceded goals, scored goals and possession.
        concededBar = (ProgressBar) view.findViewById(R.id.conceded_bar);
        scoredBar = (ProgressBar) view.findViewById(R.id.scored_bar);
        possessionBar = (ProgressBar) view.findViewById(R.id.possession_bar);

        // These three images are looked up into locals here and not kept in fields.
        ImageView pointsCircle = (ImageView) view.findViewById(R.id.points_circle1);
        ImageView pointsCircle2 = (ImageView) view.findViewById(R.id.points_circle2);
        ImageView pointsCircle3 = (ImageView) view.findViewById(R.id.points_circle3);

        // The three buttons get their click listeners after the spinner listener below.
        roundButton = (CheckTextView) view.findViewById(R.id.round_button);
        filterButton = (CheckTextView) view.findViewById(R.id.filter_button);
        statsButton = (CheckTextView) view.findViewById(R.id.stats_button);

        // contentLayout and messageText toggle against each other through showNoData and updateUi.
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        messageText = (CheckTextView) view.findViewById(R.id.message_layout);
        aggregateText = (CheckTextView) view.findViewById(R.id.aggregate_layout);
        // The result text view is looked up by a raw numeric resource id, not through the R class.
        resultText = (CheckTextView) view.findViewById(2131364148);
        // The icons are hidden by updateUi whenever a fixture is shown.
        awayIcon = view.findViewById(R.id.visitor_icon);
        homeIcon = view.findViewById(R.id.local_icon);
        // Argument reads and the first request sit in a try so that a failure here cannot stop the
        // view from being returned.
        try {
            // Without a non-zero "teamid", no request is made and the screen keeps its inflated
            // defaults.
            if (getArguments() != null && getArguments().getInt("teamid") != 0) {
                // A missing "seasonid" reads as 0 and is sent as such.
                seasonId = getArguments().getInt("seasonid");
                teamId = getArguments().getInt("teamid");
                // Season is passed first, matching loadStandings' parameter order.
                loadStandings(seasonId, teamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reacts when the user picks a league. It reloads the team's data for that league's
        // season, or shows the no-data message when the league has no season.
        leagueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // Re-reporting the current position, such as the first selection after an adapter
                // is set, starts no request.
                if (position != selectedIndex) {
                    // Set before the request, so updateUi later reads this league's fixtures from
                    // the new reply.
                    selectedIndex = position;
                    // The position indexes the same list the adapter was built from, so it points
                    // at the league that was tapped.
                    if (standings.leagues != null && standings.leagues.get(position) != null) {
                        // A season id of 0 means there is nothing to request for this league.
                        if (standings.leagues.get(position).seasonId != 0) {
                            // Reload with the season of the chosen league
                            seasonId = standings.leagues.get(position).seasonId;
                            // This clears the old data before the new request, the same way
                            // loadStandings does. The reply is handled by JsonResponseCallback and
                            // not by the callback inside loadStandings.
                            standings = new SeasonStandings();
                            // Uses the current teamId with the chosen season and passes this
                            // fragment and the team id to the callback.
                            ApiClient.createBackupClient().create(ApiService.class).getTeamStanding(teamId, seasonId)
                                    .enqueue(new JsonResponseCallback(StandingsFragment.this, teamId));
                        } else {
                            // Hides the content for a league with no season instead of keeping the
                            // previous league's data on screen.
                            showNoData(StandingsFragment.this);
                        }
                    }
                }
            }

            // Does nothing when the selection is cleared, so the current data stays.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Each button listener is built with this fragment and its own numeric code, except the
        // filter button, whose listener takes only a code.
        roundButton.setOnClickListener(new RoundClickListener(this, 19));

        statsButton.setOnClickListener(new ClickHandler(this, 20));

        filterButton.setOnClickListener(new ToggleClickListener(1));
        // Returns the bound view. The first request, if any, is still pending at this point.
        return view;
    }

    /**
     * Handles the pull-to-refresh gesture by reloading the team's data with the season from the
     * fragment arguments.
     */
    @Override
    public final void onRefresh() {
        try {
            // Uses the same "teamid" rule as onCreateView. Without it, no request is made, and the
            // refresh indicator is not cleared by this method.
            if (getArguments() != null && getArguments().getInt("teamid") != 0) {
                // Re-reads the argument season, so a refresh loads that season and not one picked
                // later in the spinner.
                seasonId = getArguments().getInt("seasonid");
                teamId = getArguments().getInt("teamid");
                // The reply handler clears the refresh indicator and redraws the screen.
                loadStandings(seasonId, teamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies spinner rows showing each league's name and logo. The list is stored by reference,
     * so it always reflects the list passed in at construction.
     */
    public static final class TeamSpinnerAdapter extends BaseAdapter {
        /**
         * Holds the list passed to the constructor, not a copy. In loadStandings this is the same
         * object as standings.leagues.
         */
        public List<LeagueGroup> teams;
        /**
         * Used to get a LayoutInflater and as the Glide context for row logos.
         */
        public Context context;

        /**
         * Takes a raw List, so the compiler does not check that the elements are LeagueGroup.
         * getView casts them when it reads a row.
         */
        public TeamSpinnerAdapter(FragmentActivity activity, List teams) {
            this.context = activity;
            this.teams = teams;
        }

        /**
         * The row count is the list size, so the list must not be null.
         */
        @Override
        public final int getCount() {
            return teams.size();
        }

        @Override
        public final Object getItem(int i) {
            // Positions match list indexes one-to-one.
            return teams.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // The position doubles as the item id, so ids are stable only while the list order
            // stays the same.
            return i;
        }

        /**
         * Builds the closed-spinner view for position i. It reuses the given view when there is
         * one and inflates the row layout otherwise.
         */
        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            // Reuses a recycled row when the spinner offers one and only inflates when it does
            // not.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // Inflates without attaching, because the spinner adds the returned row itself.
                view = inflater.inflate(2131558914, viewgroup, false);
            }
            // The position must be within the list, or get() throws.
            LeagueGroup dashboardDropdownItem = teams.get(i);
            CheckTextView item = (CheckTextView) view.findViewById(R.id.spinner_item_text);
            // Shows the league name set by parseStandings.
            item.setText(dashboardDropdownItem.name);

            ImageView logo = (ImageView) view.findViewById(R.id.spinner_item_image);
            // A placeholder drawable shows until the logo loads or if it fails.
            Glide.with(context).load(dashboardDropdownItem.logoPath).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(logo);
            return view;
        }

        /**
         * Builds the open-list rows with the same layout and content as getView, so closed and
         * open views look alike.
         */
        @Override
        public final View getDropDownView(int i, View view, ViewGroup viewgroup) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(2131558914, viewgroup, false);
            }
            // Reads the league at this position from the shared list, just as getView does.
            LeagueGroup dashboardDropdownItem = teams.get(i);
            CheckTextView item = (CheckTextView) view.findViewById(R.id.spinner_item_text);
            item.setText(dashboardDropdownItem.name);

            ImageView logo = (ImageView) view.findViewById(R.id.spinner_item_image);
            // Loads the league logo through Glide with the same placeholder as the closed view.
            Glide.with(context).load(dashboardDropdownItem.logoPath).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(logo);
            return view;
        }
    }

}
