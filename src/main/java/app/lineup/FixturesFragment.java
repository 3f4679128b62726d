/*
 * Lists a season's fixtures grouped by date in an expandable list, with a spinner for choosing a
 * round. onCreateView reads the "seasonid" and "round_id" arguments, requests the season's rounds,
 * and hands the reply to TeamListCallback together with the season id. Choosing a spinner entry
 * records its index in selectedRoundIndex and calls loadFixtures. loadFixtures picks the round or
 * stage endpoint based on the roundId argument, turns the JSON reply into FixtureGroup objects
 * with parseFixtures, and installs a new adapter or shows the empty text. Pull-to-refresh repeats
 * the load for the recorded index, so rounds and selectedRoundIndex must stay aligned with the
 * spinner's entries.
 */
package app.lineup;

import app.feed2.UserSession;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.FanUtils;
import chat.FixtureExpandableAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.Fixture;
import models.FixtureGroup;
import wd.Round;
import api.ApiClient;
import api.ApiService;

public class FixturesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * A round id of 0 means no specific round. It switches loadFixtures to the stage endpoint and
     * drops the "Match Day " prefix in the spinner.
     */
    public final static int DEFAULT_ROUND = 0;
    public RoundSpinnerAdapter roundAdapter;
    public AppCompatSpinner seasonSpinner;
    public Context context;
    public ExpandableListView expandableList;
    public FixtureExpandableAdapter fixtureAdapter;
    public List<Round> rounds = new ArrayList<>();
    /**
     * -1 means nothing has been chosen yet. The first selection, even of index 0, therefore
     * triggers a load, and onRefresh loads nothing until a selection exists.
     */
    public int selectedRoundIndex = -1;
    public SwipeRefreshLayout swipeRefresh;
    public List<FixtureGroup> fixtures = new ArrayList<>();
    /**
     * Holds the "round_id" argument. This field, not the loadFixtures parameter, decides which
     * endpoint is used.
     */
    public int roundId = DEFAULT_ROUND;
    public TextView headerText, emptyText;
    public LinearLayout emptyLayout;

    /**
     * Turns each JSON object into Round(round_id, name, stage_id, start, end). Missing numbers
     * become 0 and a missing name becomes an empty string, so
     * {"round_id":5,"name":"3","stage_id":9} gives Round(5, "3", 9, 0, 0).
     */
    public static ArrayList parseRounds(FixturesFragment fixturesFragment, JSONArray res)
    {
        ArrayList roundsList = new ArrayList();

        // A non-object element makes optJSONObject return null. The resulting exception ends the
        // loop, and the rounds parsed so far are returned.
        try {
            for (int i = 0; i < res.length(); i++) {
                JSONObject item = res.optJSONObject(i);
                int id = item.optInt("id");
                int round_id = item.optInt("round_id");
                int season_id = item.optInt("season_id");
                int league_id = item.optInt("league_id");
                String name = item.optString("name");
                int stage_id = item.optInt("stage_id");
                long start = item.optLong("start");
                long end = item.optLong("end");

                roundsList.add(new Round(round_id, name, stage_id, start, end));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roundsList;
    }

    /**
     * Each element is one date group whose "date" value is also the key of its fixture array, e.g.
     * {"date":"123","123":[...]}. That array becomes the group's fixtures, and the same "date"
     * field read as a long becomes the group's date. There is no try block, so errors reach the
     * caller.
     */
    public static ArrayList parseFixtures(FixturesFragment fixturesFragment, JSONArray res)
    {
        ArrayList fixturesList = new ArrayList();

        for (int j = 0; j < res.length(); j++) {
            JSONObject leagueData = res.optJSONObject(j);

            ArrayList<Fixture> fixtureList = new ArrayList<>();
            JSONArray dataArray = leagueData.optJSONArray(leagueData.optString("date"));
            // A group without an array under its own date key fails here with a
            // NullPointerException, which propagates to the catch in loadFixtures.
            for (int i = 0; i < Objects.requireNonNull(dataArray).length(); i++) {
                JSONObject item = dataArray.optJSONObject(i);

                // Entries that lack either team, or whose team value prints as "null", are skipped
                // rather than causing a failure.
                if (item.has("localTeam") && item.has("visitorTeam") && item.optString("localTeam") != null && item.optString("visitorTeam") != null && !item.optString("localTeam").equalsIgnoreCase("null") && !item.optString("visitorTeam").equalsIgnoreCase("null")) {
                    // Team values must be objects. A team given as a plain string yields null from
                    // optJSONObject, and requireNonNull throws.
                    JSONObject localteam = Objects.requireNonNull(item.optJSONObject("localTeam")).optJSONObject("data");
                    JSONObject visitorteam = Objects.requireNonNull(item.optJSONObject("visitorTeam")).optJSONObject("data");

                    int id = item.optInt("id");
                    int seasonId = item.optInt("fixture_id");
                    int _leagueId = item.optInt("league_id");
                    int season_id = item.optInt("season_id");
                    int round_id = item.optInt("round_id");
                    int localTeamId = item.optInt("localteam_id");
                    int visitorTeamId = item.optInt("visitorteam_id");
                    long fixtureDate = item.optLong("fixtureDate");
                    long fixtureTime = item.optLong("fixtureTime");
                    String formations = item.optString("formations");
                    String scores = item.optString("scores");
                    String localTeam = item.optString("localTeam");
                    String visitorTeam = item.optString("visitorTeam");
                    boolean commentaries = item.optBoolean("commentaries");
                    String referee = item.optString("referee");
                    String events = item.optString("events");
                    String stats = item.optString("stats");
                    String localStandings = item.optString("localStandings");
                    String visitorStandings = item.optString("visitorStandings");
                    String currentRound = item.optString("currentRound");
                    String time = item.optString("time");
                    String colors = item.optString("colors");
                    String status = item.optString("status");
                    String localteam_name = localteam.optString("name");
                    String visitorteam_name = visitorteam.optString("name");
                    String localCoach = item.optString("localCoach");
                    String visitorCoach = item.optString("visitorCoach");
                    String aggregate = item.optString("aggregate");
                    String shootout = item.optString("shootout");
                    int winner_team_id = item.optInt("winner_team_id");
                    String current_stage = item.optString("currentStage");

                    // The first argument is the "fixture_id" value, and the team fields are passed
                    // as their raw JSON text.
                    Fixture fixture = new Fixture(seasonId, season_id, round_id, localTeamId, visitorTeamId, fixtureDate, fixtureTime, formations, scores, localTeam, visitorTeam, commentaries, referee, events, stats, localStandings, visitorStandings, currentRound, time, colors, status, localCoach, visitorCoach, aggregate, shootout, current_stage);
                    fixtureList.add(fixture);
                }
            }

            long date = leagueData.optLong("date");

            // The group is added even when every entry was skipped, so a group can have no
            // children.
            fixturesList.add(new FixtureGroup(date, fixtureList));

        }
        return fixturesList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fixtures, container, false);

        // Kept for the color lookup, the spinner adapter and each new FixtureExpandableAdapter.
        context = getContext();

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, com.lorberex.sportsfan.footballfan.R.color.black));
        swipeRefresh.setOnRefreshListener(this);


        expandableList = rootView.findViewById(R.id.expandable_list);
        expandableList.setGroupIndicator(null);

        headerText = rootView.findViewById(R.id.header);
        emptyText = rootView.findViewById(R.id.textview_empty);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        seasonSpinner = rootView.findViewById(R.id.seasonSpinner);

        try {

            // Without a non-zero "seasonid" argument no request is made, and the list stays as
            // inflated.
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int seasonId = getArguments().getInt("seasonid");
                long time = FanUtils.startOfDayUtc(System.currentTimeMillis());
                roundId = getArguments().getInt("round_id");

                rounds = new ArrayList<>();

                // With a non-zero round argument, the rounds request carries the start of the
                // current UTC day; without one it passes 0 instead.
                Call<JsonObject> call = roundId != 0 ? ApiClient.createBackupClient().create(ApiService.class).getSeasonRounds(seasonId, time) : ApiClient.createBackupClient().create(ApiService.class).getSeasonRounds(seasonId, 0);

                call.enqueue(new TeamListCallback(this, seasonId));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // holding spinner item selection
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l)
            {
                // The spinner can report the current position again, for example after its adapter
                // is set. The index check stops that from reloading the same round.
                if (selectedRoundIndex != selectedIndex) {
                    selectedRoundIndex = selectedIndex;
                    // Both ids come from rounds at the spinner position, so rounds must be the
                    // same list the spinner adapter shows.
                    int round_id = rounds.get(selectedIndex).roundId;
                    int stageId = rounds.get(selectedRoundIndex).stageId;

                    loadFixtures(round_id, stageId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });

        expandableList.setOnGroupExpandListener(new ExpandListener(1));
        expandableList.setOnGroupClickListener(new GroupClickListener(1));
        expandableList.setOnChildClickListener(new ExpandableChildClickListener(this, 2));
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        inflater.inflate(R.menu.common, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: with the "round_id" argument at 0 and a chosen round whose stageId is 9,
     * getStageFixtures(9) is called. With a non-zero argument, the chosen round's id goes to
     * getRoundFixtures instead.
     */
    public void loadFixtures(int roundId, int stageId)
    {

        // The field is replaced at once, but the list keeps its old adapter until a successful
        // reply installs a new one.
        fixtures = new ArrayList<>();

        Call<JsonObject> call = this.roundId != DEFAULT_ROUND ? ApiClient.createBackupClient().create(ApiService.class).getRoundFixtures(roundId) : ApiClient.createBackupClient().create(ApiService.class).getStageFixtures(stageId);

        call.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t)
            {
                // Only logs and stops the refresh spinner; the list keeps whatever it showed
                // before.
                FanUtils.logDebug("Response failed parameters=" + roundId + "::" + t.getMessage());

                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response)
            {
                try {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }

                    if (response.body() != null) {
                        // The Gson body is serialized and re-parsed with org.json so that
                        // parseFixtures can work on org.json types.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // A reply with "success" false or absent changes nothing on screen.
                        if (jsonObject.optBoolean("success")) {

                            // parsing fixtures
                            fixtures = parseFixtures(FixturesFragment.this, jsonObject.optJSONArray("json"));

                            // update list ui
                            if (fixtures.size() > 0) {
                                emptyText.setVisibility(View.GONE);
                                expandableList.setVisibility(View.VISIBLE);

                                // A fresh adapter is built for every load instead of updating the
                                // old one's data.
                                fixtureAdapter = new FixtureExpandableAdapter(context, fixtures);
                                expandableList.setAdapter(fixtureAdapter);
                                fixtureAdapter.notifyDataSetChanged();

                            } else {
                                // showing no data in listing
                                emptyText.setVisibility(View.VISIBLE);
                                expandableList.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches malformed JSON as well as parse failures, and stops the spinner just
                    // as onFailure does.
                    FanUtils.logDebug("Response JSON not formatted parameters=" + roundId + "::" + e.getMessage());

                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh()
    {

        try {
            // Reloads only when rounds exist and one has been chosen. The early return leaves the
            // spinner running for the callbacks in loadFixtures to stop.
            if (rounds.size() > 0) {
                if (selectedRoundIndex >= 0) {
                    int roundId = rounds.get(selectedRoundIndex).roundId;
                    int stageId = rounds.get(selectedRoundIndex).stageId;
                    loadFixtures(roundId, stageId);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when nothing is selected or after an exception, so the spinner stops
        // immediately.
        swipeRefresh.setRefreshing(false);

    }


    /**
     * An inner class, because getDropDownView reads the fragment's seasonSpinner to mark the
     * current choice.
     */
    public final class RoundSpinnerAdapter extends BaseAdapter
    {

        public Context context;
        public List<Round> rounds;

        public RoundSpinnerAdapter(Context context, List rounds)
        {
            this.context = context;
            this.rounds = rounds;
        }

        public int getCount()
        {
            return rounds.size();
        }

        public Object getItem(int i)
        {
            return rounds.get(i);
        }

        public long getItemId(int i)
        {
            // Positions double as ids, so an id names a different round whenever the list changes.
            return i;
        }

        @SuppressLint("SetTextI18n")
        public View getView(final int position, View view, ViewGroup viewGroup)
        {

            // A recycled row is reused as passed in; a new row is inflated only when none is
            // given.
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_with_date, viewGroup, false);
            }

            Round round = rounds.get(position);

            CheckTextView name = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.name);
            // Non-zero round ids get a prefix: name "12" shows as "Match Day 12". Round id 0 shows
            // the name alone.
            if (round.roundId != DEFAULT_ROUND) {
                name.setText("Match Day " + round.name);
            } else {
                name.setText(round.name);
            }

            return view;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getDropDownView(int position, View view, ViewGroup viewGroup)
        {
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_with_date, viewGroup, false);
            }

            Round round = rounds.get(position);

            CheckTextView name = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.name);
            if (round.roundId != DEFAULT_ROUND) {
                name.setText("Match Day " + round.name);
            } else {
                name.setText(round.name);
            }

            CheckTextView checkName = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.date);
            // A start of 0 marks an unscheduled round, shown as "To be announced". Otherwise both
            // ends are formatted with FanUtils.formatDayDate and joined by " - ".
            if (round.start != 0) {
                checkName.setText(FanUtils.formatDayDate(round.start) + " - " + FanUtils.formatDayDate(round.end));
                checkName.setVisibility(View.VISIBLE);
            } else {
                checkName.setText("To be announced");
                checkName.setVisibility(View.VISIBLE);
            }

            View line = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.line);
            line.setVisibility(View.VISIBLE);
            // Only the row matching the spinner's current position gets the selection background.
            if (seasonSpinner.getSelectedItemPosition() == position)
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.spinner_selection_background));

            return view;
        }
    }
}
