/*
 * Shows the details of one football fixture: team names and logos, score and status, match minute,
 * aggregate and shoot-out results, possession, home coach, both teams' standings and two event
 * lists. All of it is parsed from JSON strings on the static FixtureDetailActivity.fixture, which
 * the fragment reads but never assigns. onCreateView binds the views, attaches adapters to the two
 * event lists, registers a local broadcast receiver and fills the screen once if a fixture is
 * already there. updateContent does the filling in independent try blocks, so a bad or missing
 * section leaves only its own views unchanged. A pull-to-refresh asks ApiService.getFixture for
 * the same fixture id through FixtureDetailCallback, and a "REFRESHFIXTURE" broadcast makes the
 * fragment run updateContent again.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import app.feed2.FanUtils;
import app.ui.click.ClickHandler;
import chat.EventAdapter2;
import model.MatchEvent2;
import api.ApiClient;
import api.ApiService;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for the fixture screen; it is also the swipe-refresh listener, so onRefresh is called
 * on a pull gesture.
 */
public class FixtureDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Host activity, captured in onCreateView; colors, the event adapters and the
     * LocalBroadcastManager lookups in both onCreateView and onDestroy all go through it.
     */
    public FragmentActivity activity;
    public ImageView homeLogo;
    public ImageView awayLogo;
    /**
     * Badge views are hidden in updateContent whenever the team JSON parses.
     */
    public ImageView homeBadge;
    public ImageView awayBadge;
    public CheckTextView homeTeamName;
    public CheckTextView awayTeamName;
    public CheckTextView homeToolbarName;
    public CheckTextView awayToolbarName;
    /**
     * Holds either the score, the kick-off time or a status word such as "Postponed"; its text
     * size is switched between 35 and 15 to match.
     */
    public CheckTextView scoreText;
    public CheckTextView homeCoachName;
    public CheckTextView homeGamesPlayed;
    public CheckTextView homeGoalDifference;
    public CheckTextView homePoints;
    public CheckTextView awayGamesPlayed;
    public CheckTextView awayGoalDifference;
    public CheckTextView awayPoints;
    public CheckTextView homePosition;
    public CheckTextView awayPosition;
    public CheckTextView homeWon;
    public CheckTextView homeDraw;
    public CheckTextView homeLost;
    public CheckTextView awayWon;
    public CheckTextView awayDraw;
    public CheckTextView awayLost;
    public CheckTextView homePossession;
    public CheckTextView awayPossession;
    /**
     * Progress is set straight from the home side's possession percentage, so the bar fills to the
     * home share.
     */
    public ProgressBar possessionBar;
    public ListView homeEventList;
    public ListView awayEventList;
    public CheckTextView actionButton;
    /**
     * Label beside the score (for example "Live", "Half Time", "Final Score"); hidden for statuses
     * that show a word in scoreText instead.
     */
    public CheckTextView statusText;
    /**
     * Adapter over matchEvents; rebuilt in updateContent after the list is refilled.
     */
    public EventAdapter2 homeEventAdapter;
    /**
     * Adapter over allEvents, which is filled from the penalties feed, not the events feed.
     */
    public EventAdapter2 awayEventAdapter;
    /**
     * Entries parsed from the fixture's penalties JSON, newest first; the same list object is
     * cleared and refilled on every update, so awayEventAdapter keeps pointing at current data.
     */
    public ArrayList<MatchEvent2> allEvents;
    /**
     * Goals, cards and other entries from the fixture's events JSON, with shoot-out entries left
     * out, newest first; cleared and refilled on every update.
     */
    public ArrayList<MatchEvent2> matchEvents;
    public CheckTextView headerText;
    public CheckTextView matchMinute;
    public CheckTextView aggregateText;
    /**
     * Shows the last penalties entry that carries a result.
     */
    public CheckTextView lastResultText;
    public CheckTextView eventsLabel;
    /**
     * Wraps lastResultText; shown only when a penalties result is found.
     */
    public LinearLayout resultContainer;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Both lists are created here, before onCreateView, so the adapters built there can hold them
     * from the start and later updates can refill them in place.
     */
    public FixtureDetailFragment() {
        allEvents = new ArrayList<>();
        matchEvents = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup fab, Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the returned view itself.
        View lay = inflater.inflate(2131558620,
                fab, false);
        activity = getActivity();

        //for home team
        homeLogo = lay.findViewById(R.id.home_team_logo);

        //for away team
        awayLogo = lay.findViewById(R.id.away_team_logo);

        homeTeamName = lay.findViewById(R.id.home_team_name);
        awayTeamName = lay.findViewById(R.id.away_team_name);

        // These two locals are looked up but not kept; the badge fields used later are bound
        // further down.
        ImageView homeTeamBadge = lay.findViewById(R.id.home_team_badge);
        ImageView awayTeamBadge = lay.findViewById(R.id.away_team_badge);

        homeToolbarName = lay.findViewById(R.id.home_team_name_toolbar);
        awayToolbarName = lay.findViewById(R.id.away_team_name_toolbar);
        scoreText = lay.findViewById(R.id.score_text);
        statusText = lay.findViewById(R.id.status_text);

        homeCoachName = lay.findViewById(R.id.home_coach_now);

        headerText = lay.findViewById(R.id.cards_text);
        homeGamesPlayed = lay.findViewById(R.id.home_games_played);
        homePoints = lay.findViewById(R.id.home_points);
        homeWon = lay.findViewById(2131363383);
        homeDraw = lay.findViewById(2131363350);
        homeLost = lay.findViewById(2131363361);
        homeGoalDifference = lay.findViewById(R.id.home_goal_difference);
        awayGamesPlayed = lay.findViewById(R.id.away_games_played);
        awayPoints = lay.findViewById(R.id.away_points);
        awayLost = lay.findViewById(R.id.away_lost_season);
        awayWon = lay.findViewById(2131364755);

        awayDraw = lay.findViewById(2131364722);
        awayGoalDifference = lay.findViewById(R.id.away_goal_difference);
        homePosition = lay.findViewById(R.id.home_position_text);

        awayPosition = lay.findViewById(2131364744);
        homePossession = lay.findViewById(R.id.home_possession);
        awayPossession = lay.findViewById(R.id.away_possession);
        possessionBar = lay.findViewById(R.id.possession_bar);

        homeEventList = lay.findViewById(R.id.home_events);
        awayEventList = lay.findViewById(R.id.away_events);
        actionButton = lay.findViewById(R.id.action_button);

        matchMinute = lay.findViewById(R.id.match_minute_text);
        aggregateText = lay.findViewById(R.id.aggregate);

        lastResultText = lay.findViewById(R.id.last_result);
        eventsLabel = lay.findViewById(R.id.away_team_events);
        resultContainer = lay.findViewById(R.id.result_container);
        awayBadge = lay.findViewById(2131364756);
        homeBadge = lay.findViewById(R.id.home_coach_badge);

        refreshLayout = lay.findViewById(R.id.swipe_refresh_fixture);
        // Color for the refresh spinner is taken from the host activity, so activity must be set
        // before this call.
        refreshLayout.setColorSchemeColors(activity.getColor(com.lorberex.sportsfan.footballfan.R.color.black));
        refreshLayout.setOnRefreshListener(this);

        // Adapters are only attached when a fixture with a non-zero local team id exists;
        // otherwise the lists stay without adapters until updateContent builds them.
        if (FixtureDetailActivity.fixture != null) {
            if (FixtureDetailActivity.fixture.localTeamId != 0) {
                // The adapter gets the list object itself, not a copy, so updateContent can refill
                // matchEvents and the same adapter sees the change.
                homeEventAdapter = new EventAdapter2(activity, matchEvents,
                        FixtureDetailActivity.fixture.localTeamId);
                homeEventList.setAdapter(homeEventAdapter);

                // Same pattern for the second list, bound to allEvents.
                awayEventAdapter = new EventAdapter2(activity, allEvents,
                        FixtureDetailActivity.fixture.localTeamId);
                awayEventList.setAdapter(awayEventAdapter);

            }


        }

        actionButton.setOnClickListener(new FeedActivity());

        // Registration failure is printed and ignored, so the screen still works without
        // broadcast-driven updates.
        try {
            // Every "REFRESHFIXTURE" local broadcast runs updateContent through refreshReceiver;
            // it stays registered until onDestroy.
            LocalBroadcastManager.getInstance(activity)
                    .registerReceiver(refreshReceiver, new IntentFilter("REFRESHFIXTURE"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First fill of the views; skipped when no fixture is loaded yet, because updateContent
        // reads the static fixture without a null check of its own.
        if (FixtureDetailActivity.fixture != null) {
            updateContent();
        }

        homeLogo.setOnClickListener(new androidx.navigation.b_2(this, 12));

        awayLogo.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 16));

        headerText.setOnClickListener(new ClickHandler(this, 17));

        // The inflated view is returned with its listeners, adapters and any data already set.
        return lay;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Nothing beyond the framework's own creation work is done here; view binding is all in
        // onCreateView.
        super.onCreate(savedInstanceState);


    }

    /**
     * Each section below parses one JSON string from the static fixture inside its own try, so a
     * failure in one (bad JSON, missing object, null fixture) is printed and only that section's
     * views keep their earlier content. A JSON null read through optString comes back as the word
     * "null", which is why many checks compare against that text as well as against null and
     * empty.
     */
    @SuppressLint("SetTextI18n")
    public final void updateContent() {

        try {
            // Team names, logos and aggregate are only filled when the local team JSON is
            // non-empty; the visitor team string is then parsed without its own check, and any
            // error there is caught by the outer catch.
            if (FixtureDetailActivity.fixture.getLocalTeam() != null
                    && FixtureDetailActivity.fixture.getLocalTeam().length() > 0) {

                // Both team strings are expected to wrap the team object under "data"; the same
                // obj variable is reused for the visitor JSON right after.
                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getLocalTeam());
                JSONObject data = obj.optJSONObject("data");

                obj = new JSONObject(FixtureDetailActivity.fixture.getVisitorTeam());
                JSONObject awayObject = obj.optJSONObject("data");

                // Each name goes to two places: the header and the toolbar.
                homeTeamName.setText(data.optString("name"));
                awayTeamName.setText(awayObject.optString("name"));
                homeToolbarName.setText(data.optString("name"));
                awayToolbarName.setText(awayObject.optString("name"));

                // Logos load only while the fragment is attached, since Glide.with(this) needs a
                // live fragment; both share one placeholder and cache all versions on disk.
                if (getActivity() != null) {
                    Glide.with(this)
                            .load(data.optString("logo_path"))
                            .placeholder(2131231674)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(homeLogo);

                    Glide.with(this)
                            .load(awayObject.optString("logo_path"))
                            .placeholder(2131231674)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(awayLogo);
                }
                // The badges are hidden every time the team data parses, whatever else follows.
                homeBadge.setVisibility(View.GONE);
                awayBadge.setVisibility(View.GONE);

                // The aggregate has its own try so a bad aggregate string hides only aggregateText
                // and does not skip the rest of the team section.
                try {
                    // The literal "null" and the empty string both count as no aggregate.
                    if (FixtureDetailActivity.fixture.getAggregate() != null &&
                            !FixtureDetailActivity.fixture.getAggregate().equalsIgnoreCase("null")
                            && !FixtureDetailActivity.fixture.getAggregate().equalsIgnoreCase("")
                            && FixtureDetailActivity.fixture.getAggregate().length() > 0) {
                        obj = new JSONObject(FixtureDetailActivity.fixture.getAggregate());
                        JSONObject aggregate = obj.optJSONObject("data");
                        if (aggregate != null) {
                            // The result must be present and not the JSON null; otherwise the
                            // aggregate line is hidden.
                            if (aggregate.has("result") &&
                                    aggregate.optString("result") != null &&
                                    !aggregate.optString("result").equalsIgnoreCase("null") &&
                                    !aggregate.optString("result").equalsIgnoreCase("")) {

                                // Dashes become colons, for example a result "3-2" is shown as
                                // "Agg. 3:2".
                                aggregateText.setText("Agg. " +
                                        aggregate.optString("result").replace("-", ":"));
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
                    // Any parse error hides the aggregate line rather than leaving stale text.
                    e.printStackTrace();
                    aggregateText.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shoot-out result: the penalties JSON is read for the latest entry that has a result.
        try {
            if (FixtureDetailActivity.fixture.getPenalties() != null
                    && !FixtureDetailActivity.fixture.getPenalties().equalsIgnoreCase("null")
                    && FixtureDetailActivity.fixture.getPenalties().length() > 0) {

                // The penalties string is expected to hold an array under "data".
                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getPenalties());
                JSONArray data = obj.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    // Walks from the last entry back to the first, so the newest entry with a
                    // result wins.
                    for (int i = data.length() - 1; i >= 0; i--) {

                        obj = data.optJSONObject(i);
                        // Entries without a usable result hide the container, but a match at an
                        // earlier index shows it again before the break.
                        if (obj.has("result") &&
                                obj.optString("result") != null &&
                                !obj.optString("result").equalsIgnoreCase("null") &&
                                !obj.optString("result").equalsIgnoreCase("")) {

                            // Dashes become spaced colons, for example "4-3" becomes "4 : 3".
                            lastResultText.setText(obj.optString("result").replace("-", " : "));
                            resultContainer.setVisibility(View.VISIBLE);
                            // Stops at the first match found from the end, so earlier entries are
                            // not read.
                            break;
                        } else {
                            resultContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    resultContainer.setVisibility(View.GONE);
                }


            } else {
                resultContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse error hides the container instead of keeping a previous result.
            resultContainer.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // Match minute: only shown once the status is something other than "NS"; for "NS" the
        // minute text is left as it was.
        try {
            if (FixtureDetailActivity.fixture.getStatus() != null &&
                    !FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS")) {
                // The time string is parsed as a JSON object holding "minute" and "extra_minute".
                if (FixtureDetailActivity.fixture.getTime() != null &&
                        !FixtureDetailActivity.fixture.getTime().equalsIgnoreCase("null")) {
                    JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getTime());
                    String minute = obj.optString("minute");
                    String extra = obj.optString("extra_minute");
                    // With minute "90" and extra_minute "3" the text becomes "90 + 3'"; with a
                    // JSON null extra it becomes just "90'".
                    if (minute != null && !minute.equalsIgnoreCase("null")) {
                        if (extra != null && !extra.equalsIgnoreCase("null")) {
                            minute += " + " + extra;

                        }
                        minute += "'";
                        matchMinute.setText(minute);

                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Score and status: needs a scores string, which is parsed before the status is checked,
        // so bad scores JSON skips the whole status display.
        try {
            if (FixtureDetailActivity.fixture.getScores() != null) {

                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getScores());
                if (FixtureDetailActivity.fixture.getStatus() != null) {
                    // Before kick-off the score area shows the formatted start time instead of
                    // goals, with the label reading "Time".
                    if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS")) {
                        scoreText.setText(FanUtils.formatTime(FixtureDetailActivity.fixture.getStartTime()));
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627,
                                activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setTextSize(35);
                        statusText.setText("Time");
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("POSTP")) {
                        // Postponed, cancelled, to-be-announced and deleted fixtures hide the
                        // label and show the status word in the smaller 15 size instead of a
                        // score.
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("Postponed");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("CANCL")) {
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("Cancelled");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("INT")) {
                        // Interrupted, abandoned, suspended, delayed and break states keep the
                        // score visible with a status word; these branches do not set the label
                        // color, so it keeps whatever color it had before.
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Interrupted");
                        // Score is the two team scores joined with " : ", for example
                        // localteam_score 2 and visitorteam_score 1 give "2 : 1".
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ABAN")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Abandoned");
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("SUSP")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Suspended");
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("DELAYED")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Delayed");
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("TBA")) {
                        statusText.setVisibility(View.GONE);
                        scoreText.setText( "To Be Announced");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("Deleted")) {
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("Deleted");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("Break")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Break");
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("HT")) {
                        // Half time sets the label color explicitly, unlike the neighbouring
                        // branches.
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setText("Half Time");
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("LIVE")) {
                        // "LIVE", "ET" and "PEN_LIVE" all show "Live" in the second color, which
                        // only these three branches use.
                        statusText.setText("Live");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131099850, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ET")) {
                        statusText.setText("Live");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131099850, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AET")) {
                        // "AET", "AWARDED" and "FT_PEN" all read "Final Score" in the same color
                        // as the default branch.
                        statusText.setText("Final Score");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("PEN_LIVE")) {
                        statusText.setText("Live");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131099850, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AU")) {
                        // "AU" keeps the current score and shows "Awaiting Updates".
                        statusText.setText("Awaiting Updates");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AWARDED")) {
                        statusText.setText("Final Score");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("FT_PEN")) {
                        statusText.setText("Final Score");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null
                            && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("WO")) {
                        // "WO" keeps whatever score the feed gives and labels it "Walk Over".
                        statusText.setText("Walk Over");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else {
                        // Any status not matched above, for example "FT", falls here and is shown
                        // as a final score.
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(),
                                2131100627, activity.getTheme()));
                        statusText.setText("Final Score");
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(obj.optString("localteam_score") + " : " + obj.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Possession: the stats JSON holds an array under "data", read here with getJSONArray, so
        // a missing array throws and is caught.
        try {
            if (FixtureDetailActivity.fixture.getStats() != null &&
                    !FixtureDetailActivity.fixture.getStats().equalsIgnoreCase("null")
                    && FixtureDetailActivity.fixture.getStats().length() > 0) {
                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getStats());
                JSONArray data = obj.getJSONArray("data");
                if (data.length() > 0) {

                    // The first entry is taken as the home side and the second as the away side.
                    JSONObject homePoss = data.getJSONObject(0);
                    JSONObject awayPoss = data.getJSONObject(1);
                    // optInt turns a missing value into 0, so the label then reads "0%".
                    homePossession.setText(homePoss.optInt("possessiontime") + "%");
                    awayPossession.setText(awayPoss.optInt("possessiontime") + "%");
                    // With home possession 58 the bar shows 58, leaving the rest for the away
                    // side.
                    possessionBar.setProgress(homePoss.optInt("possessiontime"));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the home coach is read; the name comes from "fullname" under "data".
        try {
            if (FixtureDetailActivity.fixture.getLocalCoach() != null
                    && !FixtureDetailActivity.fixture.getLocalCoach().equalsIgnoreCase("null") &&
                    FixtureDetailActivity.fixture.getLocalCoach().length() > 0) {

                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getLocalCoach());
                JSONObject data = obj.optJSONObject("data");

                homeCoachName.setText(data.optString("fullname"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Home standing: won, drawn, lost and games played come from "overall", goal difference
        // and points from "total", and position from the top level.
        try {
            if (FixtureDetailActivity.fixture.getLocalStanding() != null
                    && !FixtureDetailActivity.fixture.getLocalStanding().equalsIgnoreCase("null") &&
                    FixtureDetailActivity.fixture.getLocalStanding().length() > 0) {

                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getLocalStanding());
                // If "overall" or "total" is absent, the first setText on it throws and the catch
                // leaves the remaining fields unchanged.
                JSONObject data = obj.optJSONObject("overall");
                JSONObject totalObj = obj.optJSONObject("total");

                homeLost.setText(data.optString("lost"));
                homeWon.setText(data.optString("won"));
                homeDraw.setText(data.optString("draw"));
                homeGoalDifference.setText(totalObj.optString("goal_difference"));
                homePoints.setText(totalObj.optString("points"));
                homeGamesPlayed.setText(data.optString("games_played"));
                homePosition.setText(obj.optString("position"));


            } else {
                // With no standing data every home field is set to "0" rather than left blank.
                homeLost.setText("0");
                homeWon.setText("0");
                homeDraw.setText("0");
                homeGoalDifference.setText("0");
                homePoints.setText("0");
                homeGamesPlayed.setText("0");
                homePosition.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Away standing is read the same way as the home one, from the visitor standing string.
        try {
            if (FixtureDetailActivity.fixture.getVisitorStanding() != null
                    && !FixtureDetailActivity.fixture.getVisitorStanding().equalsIgnoreCase("null") &&
                    FixtureDetailActivity.fixture.getVisitorStanding().length() > 0) {

                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getVisitorStanding());
                JSONObject data = obj.optJSONObject("overall");
                JSONObject totalObj = obj.optJSONObject("total");

                awayLost.setText(data.optString("lost"));
                awayDraw.setText(data.optString("draw"));
                awayWon.setText(data.optString("won"));
                awayGoalDifference.setText(totalObj.optString("goal_difference"));
                awayPoints.setText(totalObj.optString("points"));
                awayGamesPlayed.setText(data.optString("games_played"));
                awayPosition.setText(obj.optString("position"));


            } else {
                // Missing away standing also resets every field to "0".
                awayLost.setText("0");
                awayDraw.setText("0");
                awayWon.setText("0");
                awayGoalDifference.setText("0");
                awayPoints.setText("0");
                awayGamesPlayed.setText("0");
                awayPosition.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Events list: goals, cards and the like are rebuilt from the events JSON and shown in the
        // home list.
        try {
            if (FixtureDetailActivity.fixture.getEvents() != null
                    && !FixtureDetailActivity.fixture.getEvents().equalsIgnoreCase("null") &&
                    FixtureDetailActivity.fixture.getEvents().length() > 0) {

                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getEvents());

                //is list of goals and cards
                JSONArray data = obj.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    // Cleared only once the array is known to be non-empty, so an empty or missing
                    // array keeps the previous events on screen.
                    matchEvents.clear();
                    for (int h = 0; h < data.length(); h++) {
                        JSONObject goals = data.optJSONObject(h);

                        // penalty shoot-out entries are not part of this list
                        if (goals.optString("type").equalsIgnoreCase("pen_shootout_goal") ||
                                goals.optString("type").equalsIgnoreCase("pen_shootout_miss")) {
                            // Shoot-out goals and misses are skipped here; the penalties feed is
                            // shown in the other list.
                            continue;
                        }

                        String id = goals.optString("id");
                        int teamId = goals.optInt("team_id");
                        String goalType = goals.optString("type");
                        int fixtureId = goals.optInt("fixture_id");
                        int playerId = goals.optInt("player_id");
                        String playerName = goals.optString("player_name");
                        int relatedId = goals.optInt("related_player_id");
                        String relatedPlayerName = goals.optString("related_player_name");
                        int minute = goals.optInt("minute");
                        String reason = goals.optString("reason");
                        String injured = goals.optString("injuried");
                        String result = goals.optString("result");

                        // Only team id, type, player names and minute are passed on to the list
                        // entry; the other parsed values are not used.
                        MatchEvent2 matchEvent = new MatchEvent2(teamId, goalType, playerName, relatedPlayerName, minute);
                        matchEvents.add(matchEvent);
                    }

                    // Reversed so the last entry in the feed is shown first, for example minutes
                    // 10, 34, 78 are listed as 78, 34, 10.
                    Collections.reverse(matchEvents);

                    // A new adapter is set on each update, always keyed to the fixture's local
                    // team id; a zero id leaves the old adapter showing the refilled list.
                    if (FixtureDetailActivity.fixture != null &&
                            FixtureDetailActivity.fixture.getLocalTeamId() != 0) {
                        homeEventAdapter = new EventAdapter2(activity, matchEvents,
                                FixtureDetailActivity.fixture.getLocalTeamId());
                        homeEventList.setAdapter(homeEventAdapter);
                        homeEventAdapter.notifyDataSetChanged();

                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Second list: filled from the penalties JSON and shown with its label only when there are
        // entries and a non-zero local team id; every other outcome hides both.
        try {
            if (FixtureDetailActivity.fixture.getPenalties() != null
                    && !FixtureDetailActivity.fixture.getPenalties().equalsIgnoreCase("null") &&
                    FixtureDetailActivity.fixture.getPenalties().length() > 0) {

                JSONObject obj = new JSONObject(FixtureDetailActivity.fixture.getPenalties());

                JSONArray data = obj.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    // As with the events list, the old entries are dropped only when new ones
                    // exist.
                    allEvents.clear();
                    for (int h = 0; h < data.length(); h++) {
                        JSONObject goals = data.optJSONObject(h);

                        String id = goals.optString("id");
                        int teamId = goals.optInt("team_id");
                        String goalType = goals.optString("type");
                        int fixtureId = goals.optInt("fixture_id");
                        int playerId = goals.optInt("player_id");
                        String playerName = goals.optString("player_name");
                        int relatedId = goals.optInt("related_player_id");
                        String relatedPlayerName = goals.optString("related_player_name");
                        int minute = goals.optInt("minute");
                        String reason = goals.optString("reason");
                        String injured = goals.optString("injuried");
                        String result = goals.optString("result");

                        // Unlike the events loop, no entry type is skipped here.
                        MatchEvent2 matchEvent2 = new MatchEvent2(teamId, goalType, playerName, relatedPlayerName, minute);
                        allEvents.add(matchEvent2);
                    }

                    // Newest penalty entry first, matching the order used for the events list.
                    Collections.reverse(allEvents);

                    // The label and the list are shown together and hidden together in every
                    // branch.
                    if (FixtureDetailActivity.fixture != null &&
                            FixtureDetailActivity.fixture.getLocalTeamId() != 0) {
                        awayEventAdapter = new EventAdapter2(activity, allEvents,
                                FixtureDetailActivity.fixture.getLocalTeamId());
                        awayEventList.setAdapter(awayEventAdapter);
                        awayEventAdapter.notifyDataSetChanged();

                        eventsLabel.setVisibility(View.VISIBLE);
                        awayEventList.setVisibility(View.VISIBLE);

                    } else {
                        // Without a local team id the list is hidden even though allEvents was
                        // just refilled.
                        eventsLabel.setVisibility(View.GONE);
                        awayEventList.setVisibility(View.GONE);
                    }
                } else {
                    eventsLabel.setVisibility(View.GONE);
                    awayEventList.setVisibility(View.GONE);
                }

            } else {
                eventsLabel.setVisibility(View.GONE);
                awayEventList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with the registration in onCreateView, so broadcasts stop reaching a destroyed
     * fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded, since it goes through the activity captured earlier; any error
        // is printed and ignored.
        try {
            LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(refreshReceiver);
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh: does nothing when no fixture is loaded, so the spinner is not stopped here
     * in that case.
     */
    @Override
    public final void onRefresh () {
        // The id is read once and passed to both the request and the callback, so the callback
        // knows which fixture was asked for.
        if (FixtureDetailActivity.fixture != null) {
            int fixtureId = FixtureDetailActivity.fixture.fixtureId;
            // Requests the fixture through the backup API client; the response is handled
            // asynchronously by FixtureDetailCallback, which is given this fragment.
            ApiClient.createBackupClient().create(ApiService.class)
                    .getFixture(fixtureId)
                    .enqueue(new FixtureDetailCallback(this, fixtureId));
        }
    }

    /**
     * Receiver for the "REFRESHFIXTURE" broadcast; it re-reads the static fixture without checking
     * it for null, relying on the per-section catches in updateContent.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra try catches anything escaping updateContent so a broadcast never crashes
            // the app.
            try {
                updateContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
