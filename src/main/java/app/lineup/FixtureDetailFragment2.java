/*
 * Renders one football fixture's header (teams, logos, score or status, minute, aggregate and
 * second-leg result) and a two-team statistics panel, reading everything from the static
 * FixtureDetailActivity.fixture, whose team, score, time, leg and stats getters return JSON
 * strings that are parsed again on every pass. onCreateView binds the views, registers a
 * local-broadcast receiver for "REFRESHFIXTURE" and calls populateFixtureDetails once if the
 * fixture is set; each later broadcast reruns it over views already filled, so any view a branch
 * does not touch keeps its earlier value. populateFixtureDetails runs its sections in separate try
 * blocks, so bad JSON in one section leaves only that section unchanged. Pull-to-refresh only
 * enqueues a getFixture request with FixtureDetailCallback2, and the receiver is unregistered in
 * onDestroy.
 */
package app.lineup;

import app.feed2.NetworkUtils;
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
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiClient;
import api.ApiService;
import app.feed2.FanUtils;
import app.ui.click.ClickDispatcher;
import handlers.RoundClickListener;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own SwipeRefreshLayout listener: onCreateView passes this to
 * setOnRefreshListener, so a pull gesture calls onRefresh below. All view fields are public and
 * assigned in onCreateView, so they stay null until the view is created.
 */
public class FixtureDetailFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Captured from getActivity() in onCreateView and null before that; used for colour lookups in
     * the status branches and as the context for registering and unregistering the broadcast
     * receiver, so both calls use the same manager instance.
     */
    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    /**
     * noStatsText and statsLayout are toggled as a pair: whenever one is shown the other is
     * hidden, on the no-fixture path, the empty-stats path and the missing-stats path.
     */
    public CheckTextView noStatsText;
    public LinearLayout statsLayout;
    /**
     * Index of the home team's entry in the stats "data" array; the away entry is read at the
     * literal index 1.
     */
    public static final int INDEX_ZERO=0;
    public ImageView homeLogo;
    public ImageView awayLogo;
    /**
     * The two badge placeholders are separate views from the logos and are hidden once the team
     * JSON has been parsed.
     */
    public ImageView homeBadgePlaceholder;
    public ImageView awayBadgePlaceholder;
    /**
     * Each statistic has a home and an away text view; scoreText and statusText form the central
     * header, and their text, size and colour depend on the fixture status.
     */
    public CheckTextView homeTeamNameText, awayTeamNameText, scoreText, statusText, homeShotsTotalText, awayShotsTotalText, homeShotsOnGoalText, awayShotsOnGoalText, homeShotsOffGoalText, awayShotsOffGoalText;
    public CheckTextView homeShotsBlockedText, awayShotsBlockedText, homeShotsInsideBoxText, awayShotsInsideBoxText, homeShotsOutsideBoxText, awayShotsOutsideBoxText;
    public CheckTextView homePassesTotalText, awayPassesTotalText, homePassesAccurateCountText, awayPassesAccurateCountText, homePassesAccurateText, awayPassesAccurateText;
    public CheckTextView homeAttacksText, awayAttacksText, homeDangerousAttacksText, awayDangerousAttacksText;
    public CheckTextView homePossessionText, awayPossessionText, homeOffsidesText, awayOffsidesText, homeCornersText, awayCornersText, homeFoulsText, awayFoulsText;
    public CheckTextView homeYellowCardsText, awayYellowCardsText, homeRedCardsText, awayRedCardsText, homeSavesText, awaySavesText, homeSubstitutionsText, awaySubstitutionsText;
    public CheckTextView homeGoalKicksText, awayGoalKicksText, homeGoalAttemptsText, awayGoalAttemptsText, homeFreeKicksText, awayFreeKicksText, homeThrowInsText, awayThrowInsText;
    public CheckTextView homeBallSafeText, awayBallSafeText, homeGoalsText, awayGoalsText, homePenaltiesText, awayPenaltiesText, homeInjuriesText, awayInjuriesText, homeYellowRedCardsText, awayYellowRedCardsText;
    /**
     * minuteText is only ever written, never cleared, so when a refresh skips the minute section
     * it keeps the minute shown earlier.
     */
    public CheckTextView minuteText, aggregateText, secondLegResultText;
    public LinearLayout secondLegLayout;
    /**
     * Each statistic has one bar, not one per team: its max is set to the home plus away value and
     * its progress to the home value, so the filled part shows the home share and the rest the
     * away share.
     */
    public ProgressBar homeShotsTotalBar, homeShotsOnGoalBar, homeShotsOffGoalBar,homeShotsBlockedBar, homeShotsInsideBoxBar, homeShotsOutsideBoxBar, homePassesTotalBar;
    public ProgressBar homePassesAccurateBar, homePassesPercentBar, homeAttacksBar, homeAttacksBar2, possessionBar, offsidesBar, cornersBar,foulsBar, yellowCardsBar;
    public ProgressBar redCardsBar, savesBar,substitutionsBar, goalKicksBar, goalAttemptsBar, freeKicksBar, throwInsBar,ballSafeBar, goalsBar, penaltiesBar, injuriesBar, yellowRedCardsBar;

    /**
     * Fills every header and stats view from FixtureDetailActivity.fixture in five independent
     * sections: teams and aggregate, second leg, minute, score and status, and statistics. It
     * dereferences the static fixture without a null check, so callers must ensure it is set, as
     * onCreateView does; the receiver's catch covers a null fixture on later calls. The lint
     * suppression only silences warnings about concatenated text passed to setText.
     */
    @SuppressLint("SetTextI18n")
    public final void populateFixtureDetails() {
        try {
            // The whole team section, including the aggregate, depends on the local-team string
            // alone; when it is null or empty the names, logos and aggregate text keep whatever
            // they showed before.
            if(FixtureDetailActivity.fixture.getLocalTeam() != null && FixtureDetailActivity.fixture.getLocalTeam().length() > 0) {
                JSONObject jsonObject = new JSONObject(FixtureDetailActivity.fixture.getLocalTeam());
                // optJSONObject returns null when "data" is missing or is not an object; the
                // optString calls below then throw and the outer catch leaves both team names
                // unset.
                JSONObject dataObject = jsonObject.optJSONObject("data");

                // The visitor string is parsed with no null or empty check of its own; if it
                // fails, the exception reaches the catch at the end of this section before either
                // name is set, because both parses come before the setText calls.
                JSONObject visitorteamJsonObject = new JSONObject(FixtureDetailActivity.fixture.getVisitorTeam());
                JSONObject visitorteam_dataObject = visitorteamJsonObject.optJSONObject("data");

                homeTeamNameText.setText(dataObject.optString("name"));
                awayTeamNameText.setText(visitorteam_dataObject.optString("name"));

                // Glide is bound to this fragment, and the load is started only while the fragment
                // is attached to an activity; otherwise the logos are left as they are.
                if(getActivity() != null) {
                    // The placeholder resource is shown until the image arrives, and
                    // DiskCacheStrategy.ALL keeps both the downloaded original and the resized
                    // result on disk, so a refresh of the same logo URL can be served without a
                    // new download.
                    Glide.with(this)
                            .load(dataObject.optString("logo_path"))
                            .placeholder(2131231674)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(homeLogo);

                    Glide.with(this)
                            .load(visitorteam_dataObject.optString("logo_path"))
                            .placeholder(2131231674)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(awayLogo);
                }
                // These are hidden even when the Glide loads were skipped because no activity was
                // attached, so a detached first pass can leave the logo area without either image.
                homeBadgePlaceholder.setVisibility(View.GONE);
                awayBadgePlaceholder.setVisibility(View.GONE);

                // Aggregate score over both legs
                try{
                    // The aggregate string is rejected when null, empty or the literal text
                    // "null", which is how a JSON null can arrive once it has been turned into a
                    // string.
                    if (FixtureDetailActivity.fixture.getAggregate() != null && FixtureDetailActivity.fixture.getAggregate().equalsIgnoreCase("null") == false
                            && FixtureDetailActivity.fixture.getAggregate().equalsIgnoreCase("") == false && FixtureDetailActivity.fixture.getAggregate().length() > 0) {
                        JSONObject json_object = new JSONObject(FixtureDetailActivity.fixture.getAggregate());
                        JSONObject datajson = json_object.optJSONObject("data");

                        if (datajson != null) {
                            // Android's optString returns the text "null" for a JSON null value
                            // and an empty string for a missing key, so these checks cover both
                            // cases; has() already rules out a missing key.
                            if (datajson.has("result") && datajson.optString("result") != null
                                    && datajson.optString("result").equalsIgnoreCase("null") == false
                                    && datajson.optString("result").equalsIgnoreCase("") == false) {
                                // Every hyphen becomes a colon with no spaces, so a result of
                                // "3-2" is shown as "Agg. 3:2".
                                aggregateText.setText("Agg. " + datajson.optString("result").replace("-", ":"));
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
                } catch (Exception e){
                    e.printStackTrace();
                    aggregateText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The second-leg section does not depend on the team section, so it still runs when the
        // team strings are missing or fail to parse.
        try {
            // Unlike the aggregate check there is no separate empty-string test here; the length
            // check rejects an empty string instead.
            if (FixtureDetailActivity.fixture.getSecondLeg() != null && FixtureDetailActivity.fixture.getSecondLeg().equalsIgnoreCase("null") == false
                    && FixtureDetailActivity.fixture.getSecondLeg().length() > 0) {
                JSONObject json_object_second_leg = new JSONObject(FixtureDetailActivity.fixture.getSecondLeg());
                JSONArray dataArray_second_leg = json_object_second_leg.optJSONArray("data");
                // An empty or missing "data" array hides the second-leg row.
                if (dataArray_second_leg != null && dataArray_second_leg.length() > 0) {
                    // Search from the last entry for the first one that has a result
                    for (int index = dataArray_second_leg.length()-1; index >=0 ; index--) {
                        // optJSONObject returns null for an entry that is not an object; has() on
                        // it then throws and the catch below hides the layout.
                        JSONObject second_leg_datajson = dataArray_second_leg.optJSONObject(index);
                        if (second_leg_datajson.has("result") && second_leg_datajson.optString("result") != null
                                && second_leg_datajson.optString("result").equalsIgnoreCase("null") == false
                                && second_leg_datajson.optString("result").equalsIgnoreCase("") == false) {
                            // Here each hyphen becomes a spaced colon, so "1-0" shows as "1 : 0",
                            // unlike the unspaced aggregate format.
                            secondLegResultText.setText(second_leg_datajson.optString("result").replace("-", " : "));
                            secondLegLayout.setVisibility(View.VISIBLE);
                            // Stopping at the first match from the end keeps the layout visible;
                            // earlier entries are not examined. For data
                            // [{"result":"2-1"},{"result":null}], index 1 hides the layout, then
                            // index 0 shows "2 : 1" and ends the loop.
                            break;
                        } else {
                            // The layout is hidden for every entry without a result, so if no
                            // entry has one the loop ends with the row hidden.
                            secondLegLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    secondLegLayout.setVisibility(View.GONE);
                }
            } else {
                secondLegLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            secondLegLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

        try {
            // The minute is written only for a started match with a time string; for "NS", or when
            // the time is null or "null", minuteText is left untouched.
            if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS") == false
                    && FixtureDetailActivity.fixture.getTime() != null && FixtureDetailActivity.fixture.getTime().equalsIgnoreCase("null") == false) {
                JSONObject time_object = new JSONObject(FixtureDetailActivity.fixture.getTime());
                // A missing key gives an empty string, which passes the "null" checks below, so a
                // time object without "minute" shows just the apostrophe.
                String min_time = time_object.optString("minute");
                String extra_min_time = time_object.optString("extra_minute");
                String endTimeMinString = null;

                if (min_time != null && min_time.equalsIgnoreCase("null") == false) {
                    // With minute 90 and extra_minute 3 the label becomes "90 + 3'"; with
                    // extra_minute null it is "90'".
                    if (extra_min_time != null && extra_min_time.equalsIgnoreCase("null") == false) {
                        endTimeMinString = min_time + " + " + extra_min_time;
                    } else {
                        endTimeMinString = min_time;
                    }
                    endTimeMinString = endTimeMinString + "'";
                    minuteText.setText(endTimeMinString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only a null scores string is rejected; the literal text "null" fails to parse as an
            // object and the catch leaves score and status as they were, even for a match that has
            // not started.
            if (FixtureDetailActivity.fixture.getScores() != null) {
                // Scores are parsed before the status is checked, so even statuses that show no
                // score need a parsable scores string to reach their branch.
                JSONObject scoresObject = new JSONObject(FixtureDetailActivity.fixture.getScores());
                if (FixtureDetailActivity.fixture.getStatus() != null) {
                    // Status codes are compared case-insensitively and checked in this order; the
                    // first match wins.
                    if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS")) {
                        // Before kick-off the score box shows the start time, passed through
                        // FanUtils.formatTime, and the status line reads "Time".
                        scoreText.setText(FanUtils.formatTime(FixtureDetailActivity.fixture.getStartTime()));
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        // Score boxes holding numbers or a time use size 35, while those holding a
                        // word such as "Postponed" use size 15 so the word fits.
                        scoreText.setTextSize(35);
                        statusText.setText("Time");
                    }
                    else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("POSTP")) {
                        // Postponed, cancelled, to-be-announced and deleted fixtures hide the
                        // status line and put a word in the score box; statusText keeps the colour
                        // it had before because these branches do not set it.
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("Postponed");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("CANCL")) {
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("Cancelled");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("INT")) {
                        // Interrupted, abandoned, suspended, delayed and break statuses show the
                        // current score with a status label but do not set the label colour, so it
                        // stays as an earlier pass left it.
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Interrupted");
                        // The score is "home : away" built with optString, so 2 and 1 give "2 :
                        // 1", and missing keys give " : ".
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ABAN")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Abandoned");
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("SUSP")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Suspended");
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("DELAYED")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Delayed");
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("TBA")) {
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("To Be Announced");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("Deleted")) {
                        statusText.setVisibility(View.GONE);
                        scoreText.setText("Deleted");
                        scoreText.setTextSize(15);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("Break")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Break");
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("HT")) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setText("Half Time");
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("LIVE")) {
                        statusText.setText("Live");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131099850, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ET")) {
                        statusText.setText("Live");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131099850, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AET")) {
                        statusText.setText("Final Score");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("PEN_LIVE")) {
                        statusText.setText("Live");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131099850, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AU")) {
                        statusText.setText("Awaiting Updates");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AWARDED")) {
                        statusText.setText("Final Score");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("FT_PEN")) {
                        statusText.setText("Final Score");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("WO")) {
                        statusText.setText("Walk Over");
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    } else {
                        statusText.setTextColor(ResourcesCompat.getColor(activity.getResources(), 2131100627, activity.getTheme()));
                        statusText.setText("Final Score");
                        statusText.setVisibility(View.VISIBLE);
                        scoreText.setText(scoresObject.optString("localteam_score") + " : " + scoresObject.optString("visitorteam_score"));
                        scoreText.setTextSize(35);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null, empty or "null" stats string takes the else branch and shows the no-stats
        // message instead of the panel.
        if(FixtureDetailActivity.fixture.getStats() != null && FixtureDetailActivity.fixture.getStats().equalsIgnoreCase("null") == false && FixtureDetailActivity.fixture.getStats().length() > 0) {
            try {
                String fixtureStatsStr = FixtureDetailActivity.fixture.getStats();
                JSONObject stats_object = new JSONObject(fixtureStatsStr);
                // getJSONArray throws when "data" is missing or not an array; the catch at the end
                // then leaves the panel and message visibility as they were.
                JSONArray dataarray = stats_object.getJSONArray("data");
                // An empty array means no statistics yet, so the panel is hidden and the message
                // shown, as in the outer else.
                if (dataarray.length() > 0) {
                    statsLayout.setVisibility(View.VISIBLE);
                    noStatsText.setVisibility(View.GONE);
                    // First entry holds the home team's stats, second the away team's
                    JSONObject homejsonObject = dataarray.getJSONObject(INDEX_ZERO);
                    // With only one entry this getJSONObject throws after the panel has been made
                    // visible, and the outer catch skips every stat row, leaving the values from
                    // the previous pass on screen.
                    JSONObject awayjsonObject = dataarray.getJSONObject(1);
                    try {
                        JSONObject homeshotjson = homejsonObject.optJSONObject("shots");
                        if (homeshotjson != null) {
                            // optInt returns 0 for a missing key and also converts numeric
                            // strings, so a stat absent from the entry shows as "0".
                            homeShotsTotalText.setText(homeshotjson.optInt("total")+"");
                            homeShotsOnGoalText.setText(homeshotjson.optInt("ongoal") + "");
                            homeShotsOffGoalText.setText(homeshotjson.optInt("offgoal") + "");
                            homeShotsBlockedText.setText(homeshotjson.optInt("blocked") + "");
                            homeShotsInsideBoxText.setText(homeshotjson.optInt("insidebox")+"");
                            homeShotsOutsideBoxText.setText(homeshotjson.optInt("outsidebox") + "");
                            // These first progress values are set against whatever max the bars
                            // already have.
                            homeShotsTotalBar.setProgress(homeshotjson.optInt("total"));
                            homeShotsOnGoalBar.setProgress(homeshotjson.optInt("ongoal"));
                            homeShotsOffGoalBar.setProgress(homeshotjson.optInt("offgoal"));
                            homeShotsBlockedBar.setProgress(homeshotjson.optInt("blocked"));
                            homeShotsInsideBoxBar.setProgress(homeshotjson.optInt("insidebox"));
                            homeShotsOutsideBoxBar.setProgress(homeshotjson.optInt("outsidebox"));
                        }

                        try {
                            // When the away entry has no "shots", this block is skipped: the away
                            // shot texts keep their old values and the home bars keep the progress
                            // set above against their previous max.
                            JSONObject awayshotjson = awayjsonObject.optJSONObject("shots");
                            if (awayshotjson != null) {
                                // Each shots bar's max is the home plus away count, so the bar
                                // fills to the home share. For example, home 12 and away 8 total
                                // shots give a max of 20 and progress 12, which fills 60%.
                                // Progress is set again below, once the new max is in place. If
                                // both teams have 0, the max is 0 and the bar stays empty. This
                                // line reads the home entry directly, so when home has no "shots"
                                // but away does, it throws and the catch below leaves the away
                                // texts unset.
                                homeShotsTotalBar.setMax(homeshotjson.optInt("total")+awayshotjson.optInt("total"));
                                homeShotsOnGoalBar.setMax(homeshotjson.optInt("ongoal")+awayshotjson.optInt("ongoal"));
                                homeShotsOffGoalBar.setMax(homeshotjson.optInt("offgoal")+awayshotjson.optInt("offgoal"));
                                homeShotsBlockedBar.setMax(homeshotjson.optInt("blocked")+awayshotjson.optInt("blocked"));
                                homeShotsInsideBoxBar.setMax(homeshotjson.optInt("insidebox")+awayshotjson.optInt("insidebox"));
                                homeShotsOutsideBoxBar.setMax(homeshotjson.optInt("outsidebox")+awayshotjson.optInt("outsidebox"));
                                homeShotsTotalBar.setProgress(homeshotjson.optInt("total"));
                                homeShotsOnGoalBar.setProgress(homeshotjson.optInt("ongoal"));
                                homeShotsOffGoalBar.setProgress(homeshotjson.optInt("offgoal"));
                                homeShotsBlockedBar.setProgress(homeshotjson.optInt("blocked"));
                                homeShotsInsideBoxBar.setProgress(homeshotjson.optInt("insidebox"));
                                homeShotsOutsideBoxBar.setProgress(homeshotjson.optInt("outsidebox"));
                                // The away figures appear only as text; the bars carry the away
                                // share implicitly as the unfilled part.
                                awayShotsTotalText.setText(awayshotjson.optInt("total") + "");
                                awayShotsOnGoalText.setText(awayshotjson.optInt("ongoal") + "");
                                awayShotsOffGoalText.setText(awayshotjson.optInt("offgoal") + "");
                                awayShotsBlockedText.setText(awayshotjson.optInt("blocked") + "");
                                awayShotsInsideBoxText.setText(awayshotjson.optInt("insidebox") + "");
                                awayShotsOutsideBoxText.setText(awayshotjson.optInt("outsidebox") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Both passes objects are read before either is checked for null, and the
                        // home block sums both.
                        JSONObject homepassesjson = homejsonObject.optJSONObject("passes");
                        JSONObject awaypassesjson = awayjsonObject.optJSONObject("passes");
                        if (homepassesjson != null) {
                            // If the away entry lacks "passes" while the home entry has it, this
                            // sum throws and the catch leaves every passes text on both sides
                            // unset, since the max calls come before any setText.
                            homePassesTotalBar.setMax(homepassesjson.optInt("total")+awaypassesjson.optInt("total"));
                            homePassesAccurateBar.setMax(homepassesjson.optInt("accurate")+awaypassesjson.optInt("accurate"));
                            // The percentage bar's max is the sum of two percentages: 80% and 70%
                            // give a max of 150 and progress 80, about 53% filled, showing the
                            // home share of the combined figure.
                            homePassesPercentBar.setMax(homepassesjson.optInt("percentage")+awaypassesjson.optInt("percentage"));
                            homePassesTotalText.setText(homepassesjson.optInt("total") + "");
                            homePassesAccurateCountText.setText(homepassesjson.optInt("accurate") + "");
                            // Only the accuracy percentage gets a "%" suffix; the total and
                            // accurate counts are plain numbers.
                            homePassesAccurateText.setText(homepassesjson.optInt("percentage") + "%");
                            homePassesTotalBar.setProgress(homepassesjson.optInt("total"));
                            homePassesAccurateBar.setProgress(homepassesjson.optInt("accurate"));
                            homePassesPercentBar.setProgress(homepassesjson.optInt("percentage"));
                        }
                        // The away texts need only the away object, so they are filled even when
                        // the home entry has no passes.
                        if (awaypassesjson != null) {
                            awayPassesTotalText.setText(awaypassesjson.optInt("total") + "");
                            awayPassesAccurateCountText.setText(awaypassesjson.optInt("accurate") + "");
                            awayPassesAccurateText.setText(awaypassesjson.optInt("percentage") + "%");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject homeattacksjson = homejsonObject.optJSONObject("attacks");
                        JSONObject awayattacksjson = awayjsonObject.optJSONObject("attacks");
                        // Attacks are filled only when both teams have an "attacks" object; if
                        // either is missing, every attack text and bar keeps its earlier value.
                        if (homeattacksjson != null && awayattacksjson != null) {
                            homeAttacksText.setText(homeattacksjson.optInt("attacks") + "");
                            awayAttacksText.setText(awayattacksjson.optInt("attacks") + "");
                            homeDangerousAttacksText.setText(homeattacksjson.optInt("dangerous_attacks") + "");
                            awayDangerousAttacksText.setText(awayattacksjson.optInt("dangerous_attacks") + "");
                            // Total and dangerous attacks each get their own bar: home 60 and away
                            // 40 attacks give a max of 100 and progress 60.
                            homeAttacksBar.setMax(homeattacksjson.optInt("attacks")+awayattacksjson.optInt("attacks"));
                            homeAttacksBar2.setMax(homeattacksjson.optInt("dangerous_attacks")+awayattacksjson.optInt("dangerous_attacks"));
                            homeAttacksBar.setProgress(homeattacksjson.optInt("attacks"));
                            homeAttacksBar2.setProgress(homeattacksjson.optInt("dangerous_attacks"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The remaining statistics are read straight from each team entry, not from
                    // nested objects, and a missing key gives 0 on both the text and the bar.
                    try {
                        // Possession works like the others: home 55 and away 45 give a max of 100
                        // with progress 55, so the bar fills 55%; if both are 0 the bar stays
                        // empty.
                        possessionBar.setMax(homejsonObject.optInt("possessiontime")+awayjsonObject.optInt("possessiontime"));
                        offsidesBar.setMax(homejsonObject.optInt("offsides") + awayjsonObject.optInt("offsides"));
                        cornersBar.setMax(homejsonObject.optInt("corners") + awayjsonObject.optInt("corners"));
                        foulsBar.setMax(homejsonObject.optInt("fouls") + awayjsonObject.optInt("fouls"));
                        yellowCardsBar.setMax(homejsonObject.optInt("yellowcards") + awayjsonObject.optInt("yellowcards"));
                        redCardsBar.setMax(homejsonObject.optInt("redcards") + awayjsonObject.optInt("redcards"));
                        savesBar.setMax(homejsonObject.optInt("saves") + awayjsonObject.optInt("saves"));
                        substitutionsBar.setMax(homejsonObject.optInt("substitutions") + awayjsonObject.optInt("substitutions"));
                        goalKicksBar.setMax(homejsonObject.optInt("goal_kick") + awayjsonObject.optInt("goal_kick"));
                        goalAttemptsBar.setMax(homejsonObject.optInt("goal_attempts") + awayjsonObject.optInt("goal_attempts"));
                        freeKicksBar.setMax(homejsonObject.optInt("free_kick") + awayjsonObject.optInt("free_kick"));
                        throwInsBar.setMax(homejsonObject.optInt("throw_in") + awayjsonObject.optInt("throw_in"));
                        ballSafeBar.setMax(homejsonObject.optInt("ball_safe") + awayjsonObject.optInt("ball_safe"));
                        goalsBar.setMax(homejsonObject.optInt("goals")+awayjsonObject.optInt("goals"));
                        injuriesBar.setMax(homejsonObject.optInt("injuries")+awayjsonObject.optInt("injuries"));
                        penaltiesBar.setMax(homejsonObject.optInt("penalties")+awayjsonObject.optInt("penalties"));
                        yellowRedCardsBar.setMax(homejsonObject.optInt("yellowredcards")+awayjsonObject.optInt("yellowredcards"));

                        // Possession is the only one of these stats shown with a "%" suffix.
                        homePossessionText.setText(homejsonObject.optInt("possessiontime") + "%");
                        awayPossessionText.setText(awayjsonObject.optInt("possessiontime") + "%");
                        homeOffsidesText.setText(homejsonObject.optInt("offsides") + "");
                        awayOffsidesText.setText(awayjsonObject.optInt("offsides") + "");
                        homeCornersText.setText(homejsonObject.optInt("corners") + "");
                        awayCornersText.setText(awayjsonObject.optInt("corners") + "");
                        homeGoalsText.setText(homejsonObject.optInt("goals") + "");
                        awayGoalsText.setText(awayjsonObject.optInt("goals") + "");
                        homeInjuriesText.setText(homejsonObject.optInt("injuries") + "");
                        awayInjuriesText.setText(awayjsonObject.optInt("injuries") + "");
                        homePenaltiesText.setText(homejsonObject.optInt("penalties") + "");
                        awayPenaltiesText.setText(awayjsonObject.optInt("penalties") + "");
                        homeYellowRedCardsText.setText(homejsonObject.optInt("yellowredcards") + "");
                        awayYellowRedCardsText.setText(awayjsonObject.optInt("yellowredcards") + "");
                        homeFoulsText.setText(homejsonObject.optInt("fouls") + "");
                        awayFoulsText.setText(awayjsonObject.optInt("fouls") + "");
                        homeYellowCardsText.setText(homejsonObject.optInt("yellowcards") + "");
                        awayYellowCardsText.setText(awayjsonObject.optInt("yellowcards") + "");
                        homeRedCardsText.setText(homejsonObject.optInt("redcards") + "");
                        awayRedCardsText.setText(awayjsonObject.optInt("redcards") + "");
                        homeSavesText.setText(homejsonObject.optInt("saves") + "");
                        awaySavesText.setText(awayjsonObject.optInt("saves") + "");
                        homeSubstitutionsText.setText(homejsonObject.optInt("substitutions") + "");
                        awaySubstitutionsText.setText(awayjsonObject.optInt("substitutions") + "");
                        homeGoalKicksText.setText(homejsonObject.optInt("goal_kick") + "");
                        awayGoalKicksText.setText(awayjsonObject.optInt("goal_kick") + "");
                        homeGoalAttemptsText.setText(homejsonObject.optInt("goal_attempts") + "");
                        awayGoalAttemptsText.setText(awayjsonObject.optInt("goal_attempts") + "");
                        homeFreeKicksText.setText(homejsonObject.optInt("free_kick") + "");
                        awayFreeKicksText.setText(awayjsonObject.optInt("free_kick") + "");
                        homeThrowInsText.setText(homejsonObject.optInt("throw_in") + "");
                        awayThrowInsText.setText(awayjsonObject.optInt("throw_in") + "");
                        homeBallSafeText.setText(homejsonObject.optInt("ball_safe") + "");
                        awayBallSafeText.setText(awayjsonObject.optInt("ball_safe") + "");

                        // Progress is set only after every max has been updated, because a
                        // ProgressBar clamps progress to its current max: with an old max of 5,
                        // setting 8 first would store 5, and raising the max to 12 afterwards
                        // would not restore it.
                        possessionBar.setProgress(homejsonObject.optInt("possessiontime"));
                        offsidesBar.setProgress(homejsonObject.optInt("offsides"));
                        cornersBar.setProgress(homejsonObject.optInt("corners"));
                        foulsBar.setProgress(homejsonObject.optInt("fouls"));
                        yellowCardsBar.setProgress(homejsonObject.optInt("yellowcards"));
                        redCardsBar.setProgress(homejsonObject.optInt("redcards"));
                        savesBar.setProgress(homejsonObject.optInt("saves"));
                        substitutionsBar.setProgress(homejsonObject.optInt("substitutions"));
                        goalKicksBar.setProgress(homejsonObject.optInt("goal_kick"));
                        goalAttemptsBar.setProgress(homejsonObject.optInt("goal_attempts"));
                        freeKicksBar.setProgress(homejsonObject.optInt("free_kick"));
                        throwInsBar.setProgress(homejsonObject.optInt("throw_in"));
                        ballSafeBar.setProgress(homejsonObject.optInt("ball_safe"));
                        goalsBar.setProgress(homejsonObject.optInt("goals"));
                        injuriesBar.setProgress(homejsonObject.optInt("injuries"));
                        penaltiesBar.setProgress(homejsonObject.optInt("penalties"));
                        yellowRedCardsBar.setProgress(homejsonObject.optInt("yellowredcards"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The same message resource is used on all three no-stats paths.
                    statsLayout.setVisibility(View.GONE);
                    noStatsText.setVisibility(View.VISIBLE);
                    noStatsText.setText(2132017752);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached when the stats string is null, empty or "null"; note that a stats string
            // which fails to parse goes to the catch above instead and changes no visibility.
            statsLayout.setVisibility(View.GONE);
            noStatsText.setVisibility(View.VISIBLE);
            noStatsText.setText(2132017752);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view to the container itself.
        View view = inflater.inflate(2131558621,container,false);
        // getActivity() is used below with no null check, so this relies on the fragment being
        // attached when its view is created, which is the normal fragment lifecycle order.
        activity = getActivity();
        statsLayout =  view.findViewById(R.id.statsLayout);
        noStatsText =  view.findViewById(R.id.noStatsText);
        refreshLayout =  view.findViewById(R.id.refresh_layout);
        // Colours the refresh spinner; this listener makes a pull gesture call onRefresh.
        refreshLayout.setColorSchemeColors(activity.getColor(R.color.black));
        refreshLayout.setOnRefreshListener(this);

        // The view ids do not follow the field names, so this block is the only place that ties
        // each statistic to its row, for example shots total to tvStatNumA10, tvStatNumB10 and
        // progressBarStat10; a layout change must be mirrored here.
        homeLogo =view. findViewById(R.id.ivLogoA);
        awayLogo = view.findViewById(R.id.ivLogoB);
        homeTeamNameText = view.findViewById(R.id.tvNameA);
        awayTeamNameText = view.findViewById(R.id.tvNameB);
        scoreText= view.findViewById(R.id.score);
        statusText = view.findViewById(R.id.status_text);
        homeShotsTotalText = view.findViewById(R.id.tvStatNumA10);
        awayShotsTotalText = view.findViewById(R.id.tvStatNumB10);
        homeShotsOnGoalText= view.findViewById(R.id.tvStatNumA3);
        awayShotsOnGoalText = view.findViewById(R.id.tvStatNumB3);
        homeShotsOffGoalText= view.findViewById(R.id.tvStatNumA2);
        awayShotsOffGoalText= view.findViewById(R.id.tvStatNumB2);
        homeShotsBlockedText= view.findViewById(R.id.tvStatNumA0);
        awayShotsBlockedText = view.findViewById(R.id.tvStatNumB0);
        homeShotsInsideBoxText= view.findViewById(R.id.tvStatNumA1);
        awayShotsInsideBoxText = view.findViewById(R.id.tvStatNumB1);
        homeShotsOutsideBoxText = view.findViewById(R.id.tvStatNumA6);
        awayShotsOutsideBoxText = view.findViewById(R.id.tvStatNumB6);
        homePassesTotalText = view.findViewById(R.id.tvStatNumA9);
        awayPassesTotalText = view.findViewById(R.id.tvStatNumB9);
        homePassesAccurateCountText = view.findViewById(R.id.tvStatNumA17);
        awayPassesAccurateCountText = view.findViewById(R.id.tvStatNumB17);
        homePassesAccurateText = view.findViewById(R.id.tvStatNumA4);
        awayPassesAccurateText = view.findViewById(R.id.tvStatNumB4);
        homeAttacksText = view.findViewById(R.id.tvStatNumA1_2);
        awayAttacksText =view. findViewById(R.id.tvStatNumB1_2);
        homeDangerousAttacksText = view.findViewById(R.id.tvStatNumA7);
        awayDangerousAttacksText = view.findViewById(R.id.tvStatNumB7);
        homePossessionText =view. findViewById(R.id.tvStatNumA5);
        awayPossessionText = view.findViewById(R.id.tvStatNumB5);
        homeOffsidesText = view.findViewById(R.id.tvStatNumA8);
        awayOffsidesText = view.findViewById(R.id.tvStatNumB8);
        homeCornersText = view.findViewById(R.id.tvStatNumA11);
        awayCornersText = view.findViewById(R.id.tvStatNumB11);
        homeFoulsText = view.findViewById(R.id.tvStatNumA12);
        awayFoulsText = view.findViewById(R.id.tvStatNumB12);
        homeYellowCardsText = view.findViewById(R.id.tvStatNumA13);
        awayYellowCardsText = view.findViewById(R.id.tvStatNumB13);
        homeRedCardsText = view.findViewById(R.id.tvStatNumA14);
        awayRedCardsText = view.findViewById(R.id.tvStatNumB14);
        homeSavesText = view.findViewById(R.id.tvStatNumA15);
        awaySavesText = view.findViewById(R.id.tvStatNumB15);
        homeSubstitutionsText = view.findViewById(R.id.tvStatNumA16);
        awaySubstitutionsText =view. findViewById(R.id.tvStatNumB16);
        homeGoalKicksText = view.findViewById(R.id.tvStatNumA18);
        awayGoalKicksText = view.findViewById(R.id.tvStatNumB18);
        homeGoalAttemptsText = view.findViewById(R.id.tvStatNumA19);
        awayGoalAttemptsText = view.findViewById(R.id.tvStatNumB19);
        homeFreeKicksText = view.findViewById(R.id.tvStatNumA20);
        awayFreeKicksText = view.findViewById(R.id.tvStatNumB20);
        homeThrowInsText = view.findViewById(R.id.tvStatNumA22);
        awayThrowInsText = view.findViewById(R.id.tvStatNumB22);
        homeBallSafeText = view.findViewById(R.id.tvStatNumA23);
        awayBallSafeText = view.findViewById(R.id.tvStatNumB23);

        // Bar ids mostly match their text rows by number, but accurate passes use
        // progressBarStatA4 while pass percentage uses progressBarStat4, and dangerous attacks use
        // progressBarStatA1_2.
        homeShotsTotalBar = view.findViewById(R.id.progressBarStat10);
        homeShotsOnGoalBar = view.findViewById(R.id.progressBarStat3);
        homeShotsOffGoalBar = view.findViewById(R.id.progressBarStat2);
        homeShotsBlockedBar = view.findViewById(R.id.progressBarStat0);
        homeShotsInsideBoxBar = view.findViewById(R.id.progressBarStat1);
        homeShotsOutsideBoxBar = view.findViewById(R.id.progressBarStat6);
        homePassesTotalBar = view.findViewById(R.id.progressBarStat9);
        homePassesAccurateBar = view.findViewById(R.id.progressBarStatA4);
        homePassesPercentBar = view.findViewById(R.id.progressBarStat4);
        homeAttacksBar = view.findViewById(R.id.progressBarStat1_2);
        homeAttacksBar2 = view.findViewById(R.id.progressBarStatA1_2);
        possessionBar = view.findViewById(R.id.progressBarStat5);
        offsidesBar = view.findViewById(R.id.progressBarStat8);
        cornersBar = view.findViewById(R.id.progressBarStat11);
        foulsBar =view. findViewById(R.id.progressBarStat12);
        yellowCardsBar = view.findViewById(R.id.progressBarStat13);
        redCardsBar = view.findViewById(R.id.progressBarStat14);
        savesBar = view.findViewById(R.id.progressBarStat15);
        substitutionsBar =view. findViewById(R.id.progressBarStat16);
        goalKicksBar =view. findViewById(R.id.progressBarStat18);
        goalAttemptsBar = view.findViewById(R.id.progressBarStat19);
        freeKicksBar = view.findViewById(R.id.progressBarStat20);
        throwInsBar = view.findViewById(R.id.progressBarStat22);
        ballSafeBar =view. findViewById(R.id.progressBarStat23);
        goalsBar =view. findViewById(R.id.progressBarStat24);
        penaltiesBar =view. findViewById(R.id.progressBarStat25);
        injuriesBar =view. findViewById(R.id.progressBarStat26);
        yellowRedCardsBar =view. findViewById(R.id.progressBarStat27);

        homeGoalsText =view. findViewById(R.id.tvStatNumA24);
        homePenaltiesText = view.findViewById(R.id.tvStatNumA25);
        homeInjuriesText = view.findViewById(R.id.tvStatNumA26);
        homeYellowRedCardsText = view.findViewById(R.id.tvStatNumA27);
        awayGoalsText =view. findViewById(R.id.tvStatNumB24);
        awayPenaltiesText = view.findViewById(R.id.tvStatNumB25);
        awayInjuriesText = view.findViewById(R.id.tvStatNumB26);
        awayYellowRedCardsText =view. findViewById(R.id.tvStatNumB27);
        minuteText =view. findViewById(R.id.minuteText);
        aggregateText = view.findViewById(R.id.aggregate_result_text);
        secondLegResultText = view.findViewById(R.id.secondLegResultText);
        secondLegLayout = view.findViewById(R.id.secondLegLayout);

        // The badge placeholders sit beside the logos and are hidden by populateFixtureDetails
        // once team data is parsed.
        awayBadgePlaceholder = view.findViewById(R.id.ivLogoB2);
        homeBadgePlaceholder = view.findViewById(R.id.ivLogoA2);

        try{
            // LocalBroadcastManager delivers only broadcasts sent inside this app process; any
            // sender of an intent with action "REFRESHFIXTURE" makes the fragment redraw from the
            // static fixture. Registration happens here, on view creation, while removal is in
            // onDestroy.
            LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver,new IntentFilter("REFRESHFIXTURE"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Without a fixture the header views stay as inflated and only the no-stats message is
        // shown; a later broadcast reruns populateFixtureDetails.
        if(FixtureDetailActivity.fixture != null) {
            populateFixtureDetails();
        } else {
            statsLayout.setVisibility(View.GONE);
            noStatsText.setVisibility(View.VISIBLE);
            noStatsText.setText(2132017752);
        }

        // The two logos use different listener classes, each built from this fragment and the same
        // integer argument.
        homeLogo.setOnClickListener(new ClickDispatcher(this, 18));
        awayLogo.setOnClickListener(new RoundClickListener(this, 18));

        return view;
    }

    /**
     * Created together with the fragment, so it exists before onCreateView registers it; as an
     * inner class it holds a reference to this fragment and can call populateFixtureDetails
     * directly.
     */
    public final FixtureRefreshReceiver refreshReceiver=new FixtureRefreshReceiver();
    class FixtureRefreshReceiver extends BroadcastReceiver{
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                populateFixtureDetails();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try{
            // Uses the activity captured in onCreateView; if the view was never created that field
            // is null, the call throws, and the catch ignores it.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onRefresh() {
        if(FixtureDetailActivity.fixture != null) {
            // The id is read once and passed both to the request and to the callback, so the
            // callback knows which fixture was asked for even if the static fixture changes
            // meanwhile.
            final int fixtureId=FixtureDetailActivity.fixture.fixtureId;
            // enqueue returns at once and the response goes to FixtureDetailCallback2 with this
            // fragment; this method neither updates views nor stops the refresh spinner itself.
            ApiClient.createBackupClient().create(ApiService.class).getFixture(fixtureId).enqueue(new FixtureDetailCallback2(this,fixtureId));
        }
    }
}
