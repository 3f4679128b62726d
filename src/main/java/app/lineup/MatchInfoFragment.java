/*
 * Shows season statistics for the season id given in the fragment arguments. onCreateView inflates
 * the layout, binds every stat view to a public field and, when "seasonid" is non-zero, sends an
 * asynchronous ApiService request whose result goes to a FixtureLoadCallback; a pull to refresh
 * sends the same request again. populateSeasonStats takes a season response and writes it straight
 * into those fields, so onCreateView must have run first. Plain figures come from the response's
 * "stats" then "data" object, while the leading player and team records sit at the top level, each
 * with its own image load and tap listener.
 */
package app.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import app.listeners.ClickActionDispatcher;
import app.velvetia.ActionClickListener2;
import app.callbacks.ItemClickListener;
import app.callbacks.ItemClickListener2;
import app.feed2.ErrorLogger;
import listeners.ActionClickListener;
import listeners.ClickRouter;
import app.ui.dialog.FixtureClickListener;
import api.ApiClient;
import api.ApiService;

import org.json.JSONObject;

public class MatchInfoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateView from getActivity. It is used for the refresh colour and as the Glide
     * context in populateSeasonStats.
     */
    public FragmentActivity activity;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * noStatsText and statsContainer are always switched as a pair in populateSeasonStats: one
     * becomes visible and the other gone.
     */
    public CheckTextView noStatsText;
    public LinearLayout statsContainer;




    public CheckTextView avgYellowRedCardsPerMatch;
    public CheckTextView avgRedCardsPerMatch;
    public CheckTextView avgYellowCardsPerMatch;
    public CheckTextView numberOfClubs;
    public CheckTextView numberOfMatches;
    public CheckTextView numberOfMatchesPlayed;
    public CheckTextView matchesBothTeamsScored;
    public CheckTextView drawPercentage;

    public CheckTextView numberOfGoals;
    public CheckTextView goalScoredEveryMinutes;
    public CheckTextView avgGoalsPerMatch;
    public CheckTextView avgCornersPerMatch;
    public CheckTextView avgPlayerRating;
    public CheckTextView goalsScoredAll;
    public CheckTextView goalsScoredHome;
    public CheckTextView goalsScoredAway;
    public CheckTextView goalsConcededAll;
    public CheckTextView goalsConcededHome;
    public CheckTextView goalsConcededAway;
    public CheckTextView winPercentageAll;
    public CheckTextView winPercentageHome;
    public CheckTextView winPercentageAway;
    public CheckTextView defeatPercentageAll;
    public CheckTextView defeatPercentageHome;
    public CheckTextView defeatPercentageAway;
    public CheckTextView goalsMinute0To15;
    public CheckTextView goalsMinute15To30;
    public CheckTextView goalsMinute30To45;
    public CheckTextView goalsMinute45To60;
    public CheckTextView goalsMinute60To75;
    public CheckTextView goalsMinute75To90;
    /**
     * One bar per goals-by-minute bucket, matching the six text fields above. Each bar gets an
     * integer from goalsPercent.
     */
    public ProgressBar progressGoalsMinute0To15;
    public ProgressBar progressGoalsMinute15To30;
    public ProgressBar progressGoalsMinute30To45;
    public ProgressBar progressGoalsMinute45To60;
    public ProgressBar progressGoalsMinute60To75;
    public ProgressBar progressGoalsMinute75To90;


    public CheckTextView yellowCardsText;
    public CheckTextView yellowRedCardsText;
    public CheckTextView redCardsText;

    /**
     * Each ...Number view holds the leader's figure, which populateSeasonStats reads from the
     * stats data, not from the leader's own record.
     */
    public CheckTextView topScorerName;
    public CheckTextView topScorerNationality;
    public CheckTextView topScorerNumber;
    public CheckTextView assistTopScorerName;
    public CheckTextView assistTopScorerNationality;
    public CheckTextView assistTopScorerNumber;
    public CheckTextView cleanSheetKeeperName;
    public CheckTextView cleanSheetKeeperNationality;
    public CheckTextView cleanSheetKeeperNumber;
    public CheckTextView cleanSheetTeamName;
    public CheckTextView cleanSheetTeamCountry;
    public CheckTextView cleanSheetTeamNumber;
    public CheckTextView cornersTeamName;
    public CheckTextView cornersTeamCountry;
    public CheckTextView cornersTeamNumber;

    public CheckTextView goalsTeamName;
    public CheckTextView goalsTeamCountry;
    public CheckTextView goalsTeamNumber;
    public CheckTextView concededTeamName;
    public CheckTextView concededTeamCountry;
    public CheckTextView concededTeamNumber;
    public CheckTextView goalsPerMatchTeamName;
    public CheckTextView goalsPerMatchTeamCountry;
    public CheckTextView goalsPerMatchTeamNumber;


    /**
     * Player photos and team logos, each loaded by Glide and cropped to a circle.
     */
    public ImageView topScorerImage;
    public ImageView assistTopScorerImage;
    public ImageView cleanSheetKeeperImage;
    public ImageView cleanSheetTeamLogo;
    public ImageView cornersTeamLogo;
    public ImageView goalsTeamLogo;
    public ImageView concededTeamLogo;
    public ImageView goalsPerMatchTeamLogo;

    /**
     * Tappable leader rows. A row gets a click listener only when its record is present in the
     * response.
     */
    public LinearLayout topScorerLayout;
    public LinearLayout assistTopScorerLayout;
    public LinearLayout cleanSheetLayout;
    public LinearLayout cleanSheetTeamLayout;
    public LinearLayout cornersTeamLayout;
    public LinearLayout goalsTeamLayout;
    public LinearLayout concededTeamLayout;
    public LinearLayout goalsPerMatchTeamLayout;

    public CheckTextView seasonLinkText;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.match_info_fragment, container, false);
        activity = getActivity();
        // The refresh listener is this fragment, so a pull on the layout calls onRefresh.
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(activity.getColor(R.color.black));
        swipeRefresh.setOnRefreshListener(this);


        // Each id below must exist in match_info_fragment. A missing id leaves its field null, and
        // populateSeasonStats writes to these fields without checking.
        noStatsText = view.findViewById(R.id.no_stats_text);
        statsContainer = view.findViewById(R.id.statsContainer);

        numberOfClubs = view.findViewById(R.id.numberOfClubs);
        numberOfMatches = view.findViewById(R.id.numberOfMatches);
        numberOfMatchesPlayed = view.findViewById(R.id.numberOfMatchesPlayed);
        matchesBothTeamsScored = view.findViewById(R.id.matchesBothTeamsScored);
        drawPercentage = view.findViewById(R.id.drawPercentage);

        numberOfGoals = view.findViewById(R.id.numberOfGoals);
        goalScoredEveryMinutes = view.findViewById(R.id.goalScoredEveryMinutes);
        avgGoalsPerMatch = view.findViewById(R.id.avgGoalsPerMatch);
        avgCornersPerMatch = view.findViewById(R.id.avgCornersPerMatch);
        avgPlayerRating = view.findViewById(R.id.avgPlayerRating);
        goalsScoredAll = view.findViewById(R.id.goalsScoredAll);
        goalsScoredHome = view.findViewById(R.id.goalsScoredHome);
        goalsScoredAway = view.findViewById(R.id.goalsScoredAway);
        goalsConcededAll = view.findViewById(R.id.goalsConcededAll);
        goalsConcededHome = view.findViewById(R.id.goalsConcededHome);
        goalsConcededAway = view.findViewById(R.id.goalsConcededAway);
        winPercentageAll = view.findViewById(R.id.winPercentageAll);
        winPercentageHome = view.findViewById(R.id.winPercentageHome);
        winPercentageAway = view.findViewById(R.id.winPercentageAway);
        defeatPercentageAll = view.findViewById(R.id.defeatPercentageAll);
        defeatPercentageHome = view.findViewById(R.id.defeatPercentageHome);
        defeatPercentageAway = view.findViewById(R.id.defeatPercentageAway);
        goalsMinute0To15 = view.findViewById(R.id.goalsMinute0To15);
        goalsMinute15To30 = view.findViewById(R.id.goalsMinute15To30);
        goalsMinute30To45 = view.findViewById(R.id.goalsMinute30To45);
        goalsMinute45To60 = view.findViewById(R.id.goalsMinute45To60);
        goalsMinute60To75 = view.findViewById(R.id.goalsMinute60To75);
        goalsMinute75To90 = view.findViewById(R.id.goalsMinute75To90);




        yellowCardsText = view.findViewById(R.id.yellowCardsText);
        yellowRedCardsText = view.findViewById(R.id.yellowRedCardsText);
        redCardsText = view.findViewById(R.id.redCardsText);
        topScorerName = view.findViewById(R.id.topScorerName);
        topScorerNationality = view.findViewById(R.id.topScorerNationality);
        topScorerNumber = view.findViewById(R.id.topScorerNumber);
        assistTopScorerName = view.findViewById(R.id.assistTopScorerName);
        assistTopScorerNationality = view.findViewById(R.id.assistTopScorerNationality);
        assistTopScorerNumber = view.findViewById(R.id.assistTopScorerNumber);
        cleanSheetKeeperName = view.findViewById(R.id.cleanSheetKeeperName);
        cleanSheetKeeperNationality = view.findViewById(R.id.cleanSheetKeeperNationality);
        cleanSheetKeeperNumber = view.findViewById(R.id.cleanSheetKeeperNumber);
        cleanSheetTeamName = view.findViewById(R.id.cleanSheetTeamName);
        cleanSheetTeamCountry = view.findViewById(R.id.cleanSheetTeamCountry);
        cleanSheetTeamNumber = view.findViewById(R.id.cleanSheetTeamNumber);
        cornersTeamNumber = view.findViewById(R.id.cornersTeamNumber);
        cornersTeamName = view.findViewById(R.id.cornersTeamName);
        cornersTeamCountry = view.findViewById(R.id.cornersTeamCountry);
        goalsTeamNumber = view.findViewById(R.id.goalsTeamNumber);
        goalsTeamName = view.findViewById(R.id.goalsTeamName);
        goalsTeamCountry = view.findViewById(R.id.goalsTeamCountry);

        concededTeamNumber = view.findViewById(R.id.concededTeamNumber);
        concededTeamName = view.findViewById(R.id.concededTeamName);
        concededTeamCountry = view.findViewById(R.id.concededTeamCountry);
        goalsPerMatchTeamNumber = view.findViewById(R.id.goalsPerMatchTeamNumber);
        goalsPerMatchTeamName = view.findViewById(R.id.goalsPerMatchTeamName);
        goalsPerMatchTeamCountry = view.findViewById(R.id.goalsPerMatchTeamCountry);

        cornersTeamLogo = view.findViewById(R.id.cornersTeamLogo);
        goalsTeamLogo = view.findViewById(R.id.goalsTeamLogo);
        concededTeamLogo = view.findViewById(R.id.concededTeamLogo);
        goalsPerMatchTeamLogo = view.findViewById(R.id.goalsPerMatchTeamLogo);
        topScorerImage = view.findViewById(R.id.topScorerImage);
        assistTopScorerImage = view.findViewById(R.id.assistTopScorerImage);
        cleanSheetKeeperImage = view.findViewById(R.id.cleanSheetKeeperImage);
        cleanSheetTeamLogo = view.findViewById(R.id.cleanSheetTeamLogo);

        topScorerLayout = view.findViewById(R.id.topScorerLayout);
        assistTopScorerLayout = view.findViewById(R.id.assistTopScorerLayout);
        cleanSheetLayout = view.findViewById(R.id.cleanSheetLayout);
        cleanSheetTeamLayout = view.findViewById(R.id.cleanSheetTeamLayout);
        cornersTeamLayout = view.findViewById(R.id.cornersTeamLayout);
        goalsTeamLayout = view.findViewById(R.id.goalsTeamLayout);
        concededTeamLayout = view.findViewById(R.id.concededTeamLayout);
        goalsPerMatchTeamLayout = view.findViewById(R.id.goalsPerMatchTeamLayout);

        progressGoalsMinute0To15 = view.findViewById(R.id.progressGoalsMinute0To15);
        progressGoalsMinute15To30 = view.findViewById(R.id.progressGoalsMinute15To30);
        progressGoalsMinute30To45 = view.findViewById(R.id.progressGoalsMinute30To45);
        progressGoalsMinute45To60 = view.findViewById(R.id.progressGoalsMinute45To60);
        progressGoalsMinute60To75 = view.findViewById(R.id.progressGoalsMinute60To75);
        progressGoalsMinute75To90 = view.findViewById(R.id.progressGoalsMinute75To90);

        seasonLinkText = view.findViewById(R.id.seasonLinkText);

        avgYellowCardsPerMatch = view.findViewById(R.id.avgYellowCardsPerMatch);

        avgYellowRedCardsPerMatch = view.findViewById(R.id.avgYellowRedCardsPerMatch);

        avgRedCardsPerMatch = view.findViewById(R.id.avgRedCardsPerMatch);

        try {
            // Bundle.getInt returns 0 for a missing key. So no arguments, no "seasonid" and an id
            // of 0 all skip the request and leave seasonLinkText without a listener.
            if(getArguments() != null){
                if(getArguments().getInt("seasonid") != 0) {
                    final int seasonId = getArguments().getInt("seasonid");
                    // A new ApiService is created for each request. enqueue returns at once, and
                    // the response is later handed to FixtureLoadCallback together with this
                    // fragment and the id.
                    ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                    apiService.getSeason(seasonId).enqueue(new FixtureLoadCallback(this, seasonId));

                    // The season link gets a listener carrying the same id and mode 1.
                    seasonLinkText.setOnClickListener(new ActionClickListener2(this, seasonId, 1));
                }
            }

        }catch (Exception e){
            // A failure while building or sending the request is logged, and the view is still
            // returned with whatever text the layout starts with.
            ErrorLogger.logException(e);
        }

        return view;
    }

    // The rounded percentage of one goals-by-minute bucket ("37.5%" gives 38), 0 when it is not a number.
    public static int goalsPercent(JSONObject goalsMinutes, String bucket) {
        try {
            // Every percent sign is removed, not only a trailing one, and Float.parseFloat ignores
            // leading and trailing spaces, so " 12.4% " gives 12.
            return Math.round(Float.parseFloat(goalsMinutes.optString(bucket).replace("%","")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Fills the season statistics views from the season response.
    public static void populateSeasonStats(MatchInfoFragment fragment, JSONObject fixtureResponse){
        // Two levels must exist: "stats" and, inside it, "data". If either is missing, the else
        // branches show the no-stats text and hide the whole container.
        JSONObject seasonStatsObject = fixtureResponse.optJSONObject("stats");
        if(seasonStatsObject != null){
            JSONObject seasonStats = seasonStatsObject.optJSONObject("data");
            if(seasonStats != null){
                // The container is made visible before any field is filled, so a field the
                // response lacks keeps the text the view had before.
                fragment.noStatsText.setVisibility(View.GONE);
                fragment.statsContainer.setVisibility(View.VISIBLE);
                // Each plain figure is copied as text. A JSON null reads back as the text "null"
                // and is skipped, so that view keeps its earlier text. A missing key reads back as
                // an empty string and clears the view.
                if(seasonStats.optString("avg_redcards_per_match") != null && !seasonStats.optString("avg_redcards_per_match").equalsIgnoreCase("null")){
                    fragment.avgRedCardsPerMatch.setText(seasonStats.optString("avg_redcards_per_match"));
                }
                if(seasonStats.optString("avg_yellowcards_per_match") != null && !seasonStats.optString("avg_yellowcards_per_match").equalsIgnoreCase("null")){
                    fragment.avgYellowCardsPerMatch.setText(seasonStats.optString("avg_yellowcards_per_match"));
                }
                if(seasonStats.optString("avg_yellowredcards_per_match") != null && !seasonStats.optString("avg_yellowredcards_per_match").equalsIgnoreCase("null")){
                    fragment.avgYellowRedCardsPerMatch.setText(seasonStats.optString("avg_yellowredcards_per_match"));
                }
                if(seasonStats.optString("number_of_clubs") != null && !seasonStats.optString("number_of_clubs").equalsIgnoreCase("null")){
                    fragment.numberOfClubs.setText(seasonStats.optString("number_of_clubs"));
                }
                if(seasonStats.optString("number_of_matches") != null && !seasonStats.optString("number_of_matches").equalsIgnoreCase("null")){
                    fragment.numberOfMatches.setText(seasonStats.optString("number_of_matches"));
                }
                if(seasonStats.optString("number_of_matches_played") != null && !seasonStats.optString("number_of_matches_played").equalsIgnoreCase("null")){
                    fragment.numberOfMatchesPlayed.setText(seasonStats.optString("number_of_matches_played"));
                }
                if(seasonStats.optString("matches_both_teams_scored") != null && !seasonStats.optString("matches_both_teams_scored").equalsIgnoreCase("null")){
                    fragment.matchesBothTeamsScored.setText(seasonStats.optString("matches_both_teams_scored"));
                }
                if(seasonStats.optString("draw_percentage") != null && !seasonStats.optString("draw_percentage").equalsIgnoreCase("null")){
                    // Of the plain figures, only draw_percentage gets a "%" appended: "27.3" is
                    // shown as "27.3%".
                    fragment.drawPercentage.setText(seasonStats.optString("draw_percentage")+"%");
                }
                if(seasonStats.optString("number_of_goals") != null && !seasonStats.optString("number_of_goals").equalsIgnoreCase("null")){
                    fragment.numberOfGoals.setText(seasonStats.optString("number_of_goals"));
                }
                if(seasonStats.optString("goal_scored_every_minutes") != null && !seasonStats.optString("goal_scored_every_minutes").equalsIgnoreCase("null")){
                    fragment.goalScoredEveryMinutes.setText(seasonStats.optString("goal_scored_every_minutes"));
                }
                if(seasonStats.optString("avg_goals_per_match") != null && !seasonStats.optString("avg_goals_per_match").equalsIgnoreCase("null")){
                    fragment.avgGoalsPerMatch.setText(seasonStats.optString("avg_goals_per_match"));
                }
                if(seasonStats.optString("avg_corners_per_match") != null && !seasonStats.optString("avg_corners_per_match").equalsIgnoreCase("null")){
                    fragment.avgCornersPerMatch.setText(seasonStats.optString("avg_corners_per_match"));
                }
                if(seasonStats.optString("avg_player_rating") != null && !seasonStats.optString("avg_player_rating").equalsIgnoreCase("null")){
                    fragment.avgPlayerRating.setText(seasonStats.optString("avg_player_rating"));
                }

                // The grouped objects below each hold "all", "home" and "away". A group is written
                // only when its object exists, and its values are written without the "null" check
                // used above.
                JSONObject goalsScored = seasonStats.optJSONObject("goals_scored");
                if(goalsScored != null){
                    fragment.goalsScoredAll.setText(goalsScored.optString("all"));
                    fragment.goalsScoredHome.setText(goalsScored.optString("home"));
                    fragment.goalsScoredAway.setText(goalsScored.optString("away"));
                }

                JSONObject goalsConceded = seasonStats.optJSONObject("goals_conceded");
                if(goalsConceded != null){
                    fragment.goalsConcededAll.setText(goalsConceded.optString("all"));
                    fragment.goalsConcededHome.setText(goalsConceded.optString("home"));
                    fragment.goalsConcededAway.setText(goalsConceded.optString("away"));
                }

                JSONObject winPercentage = seasonStats.optJSONObject("win_percentage");
                if(winPercentage != null){
                    // The win and defeat groups append "%" to every value, so "55" shows as "55%"
                    // and a missing sub-key shows as just "%".
                    fragment.winPercentageAll.setText(winPercentage.optString("all")+"%");
                    fragment.winPercentageHome.setText(winPercentage.optString("home")+"%");
                    fragment.winPercentageAway.setText(winPercentage.optString("away")+"%");
                }

                JSONObject defeatPercentage = seasonStats.optJSONObject("defeat_percentage");
                if(defeatPercentage != null){
                    fragment.defeatPercentageAll.setText(defeatPercentage.optString("all")+"%");
                    fragment.defeatPercentageHome.setText(defeatPercentage.optString("home")+"%");
                    fragment.defeatPercentageAway.setText(defeatPercentage.optString("away")+"%");
                }

                JSONObject goalsMinutes = seasonStats.optJSONObject("goals_scored_minutes");
                if(goalsMinutes != null){
                    // The bucket keys are the literal ranges "0-15" through "75-90". The text is
                    // shown unchanged beside its bar.
                    fragment.goalsMinute0To15.setText(goalsMinutes.optString("0-15"));
                    fragment.goalsMinute15To30.setText(goalsMinutes.optString("15-30"));
                    fragment.goalsMinute30To45.setText(goalsMinutes.optString("30-45"));
                    fragment.goalsMinute45To60.setText(goalsMinutes.optString("45-60"));
                    fragment.goalsMinute60To75.setText(goalsMinutes.optString("60-75"));
                    fragment.goalsMinute75To90.setText(goalsMinutes.optString("75-90"));

                    // The bars take an int, so the text loses its percent sign and is rounded:
                    // "37.5%" becomes 37.5 and then 38. A bucket that is missing, null or not
                    // numeric text gives an empty bar.
                    fragment.progressGoalsMinute0To15.setProgress(goalsPercent(goalsMinutes, "0-15"));
                    fragment.progressGoalsMinute15To30.setProgress(goalsPercent(goalsMinutes, "15-30"));
                    fragment.progressGoalsMinute30To45.setProgress(goalsPercent(goalsMinutes, "30-45"));
                    fragment.progressGoalsMinute45To60.setProgress(goalsPercent(goalsMinutes, "45-60"));
                    fragment.progressGoalsMinute60To75.setProgress(goalsPercent(goalsMinutes, "60-75"));
                    fragment.progressGoalsMinute75To90.setProgress(goalsPercent(goalsMinutes, "75-90"));

                }

                // The three card counts are written whether or not their keys exist. A missing key
                // leaves empty text.
                fragment.yellowCardsText.setText(seasonStats.optString("number_of_yellowcards"));
                fragment.yellowRedCardsText.setText(seasonStats.optString("number_of_yellowredcards"));
                fragment.redCardsText.setText(seasonStats.optString("number_of_redcards"));

                // Leader records come from the top level of fixtureResponse, yet this code runs
                // only when stats data exists. An absent record leaves its row as it was and
                // without a listener, while its figure is read from seasonStats using keys such as
                // "season_topscorer_number".
                JSONObject topScorerObject = fixtureResponse.optJSONObject("season_TopScorer");
                if(topScorerObject != null){
                    fragment.topScorerName.setText(topScorerObject.optString("fullname"));
                    fragment.topScorerNationality.setText(topScorerObject.optString("nationality"));
                    fragment.topScorerNumber.setText(seasonStats.optString("season_topscorer_number"));
                    // The check calls getActivity instead of reading the stored field, so the
                    // image is skipped while the fragment has no activity. The texts and the click
                    // listener are still set in that case.
                    if (fragment.getActivity() != null) {
                        // Glide shows player_placeholder until image_path loads, keeps the fetched
                        // source data in its disk cache and crops the result to a circle. The team
                        // logos further down reuse the same placeholder.
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(topScorerObject.optString("image_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.topScorerImage);
                    }
                    // The top scorer row hands its whole player object to ItemClickListener2 with
                    // mode 6.
                    fragment.topScorerLayout.setOnClickListener(new ItemClickListener2(6, fragment, topScorerObject));
                }
                JSONObject assistTopScorerObject = fixtureResponse.optJSONObject("season_Assist_TopScorer");
                if(assistTopScorerObject != null){
                    fragment.assistTopScorerName.setText(assistTopScorerObject.optString("fullname"));
                    fragment.assistTopScorerNationality.setText(assistTopScorerObject.optString("nationality"));
                    fragment.assistTopScorerNumber.setText(seasonStats.optString("season_assist_topscorer_number"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(assistTopScorerObject.optString("image_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.assistTopScorerImage);
                    }

                    // The assist leader and the clean-sheet keeper rows both use ItemClickListener
                    // with mode 3 and their own record.
                    fragment.assistTopScorerLayout.setOnClickListener(new ItemClickListener(3, fragment, assistTopScorerObject));

                }

                JSONObject cleanSheetKeeperObject = fixtureResponse.optJSONObject("goalkeeper_Most_CleanSheets");
                if(cleanSheetKeeperObject != null){
                    fragment.cleanSheetKeeperName.setText(cleanSheetKeeperObject.optString("fullname"));
                    fragment.cleanSheetKeeperNationality.setText(cleanSheetKeeperObject.optString("nationality"));
                    fragment.cleanSheetKeeperNumber.setText(seasonStats.optString("goalkeeper_most_cleansheets_number"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(cleanSheetKeeperObject.optString("image_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.cleanSheetKeeperImage);
                    }
                    fragment.cleanSheetLayout.setOnClickListener(new ItemClickListener(3, fragment, cleanSheetKeeperObject));
                }

                // Team records use "name" and "logo_path" instead of the player keys "fullname"
                // and "image_path". Their country comes from a nested countryDetail object, not
                // from a nationality field.
                JSONObject cleanSheetTeamObject = fixtureResponse.optJSONObject("team_With_Most_Clean_Sheet");
                if(cleanSheetTeamObject != null){
                    fragment.cleanSheetTeamName.setText(cleanSheetTeamObject.optString("name"));
                    fragment.cleanSheetTeamNumber.setText(seasonStats.optString("team_most_cleansheets_number"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(cleanSheetTeamObject.optString("logo_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.cleanSheetTeamLogo);
                    }
                    // The country lookup has its own catch, so an exception there is logged and
                    // the row still receives its click listener below. A team without
                    // countryDetail keeps its earlier country text.
                    try {
                        JSONObject countryDetail = cleanSheetTeamObject.optJSONObject("countryDetail");
                        if (countryDetail != null) {
                            fragment.cleanSheetTeamCountry.setText(countryDetail.optString("name"));
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }

                    // The clean-sheet team row uses ActionClickListener with mode 8.
                    fragment.cleanSheetTeamLayout.setOnClickListener(new ActionClickListener(8, fragment, cleanSheetTeamObject));
                }

                JSONObject cornersTeamObject = fixtureResponse.optJSONObject("team_With_Most_Corner");
                if(cornersTeamObject != null){
                    fragment.cornersTeamName.setText(cornersTeamObject.optString("name"));
                    fragment.cornersTeamNumber.setText(seasonStats.optString("team_most_corners_count"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(cornersTeamObject.optString("logo_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.cornersTeamLogo);
                    }
                    try {
                        JSONObject countryDetail = cornersTeamObject.optJSONObject("countryDetail");
                        if (countryDetail != null) {
                            fragment.cornersTeamCountry.setText(countryDetail.optString("name"));
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }

                    // The corners row and the goals row below share FixtureClickListener with mode
                    // 7.
                    fragment.cornersTeamLayout.setOnClickListener(new FixtureClickListener(7, fragment, cornersTeamObject));
                }

                JSONObject goalsTeamObject = fixtureResponse.optJSONObject("team_With_Most_Goals");
                if(goalsTeamObject != null){
                    fragment.goalsTeamName.setText(goalsTeamObject.optString("name"));
                    fragment.goalsTeamNumber.setText(seasonStats.optString("team_with_most_goals_number"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(goalsTeamObject.optString("logo_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.goalsTeamLogo);
                    }
                    try {
                        JSONObject countryDetail = goalsTeamObject.optJSONObject("countryDetail");
                        if (countryDetail != null) {
                            fragment.goalsTeamCountry.setText(countryDetail.optString("name"));
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }

                    fragment.goalsTeamLayout.setOnClickListener(new FixtureClickListener(7, fragment, goalsTeamObject));
                }

                // The goals-per-match team is filled before the conceded team. The order has no
                // effect because each block writes only its own views.
                JSONObject goalsPerMatchTeamObject = fixtureResponse.optJSONObject("team_With_Most_Goals_Per_Match");
                if(goalsPerMatchTeamObject != null){
                    fragment.goalsPerMatchTeamName.setText(goalsPerMatchTeamObject.optString("name"));
                    fragment.goalsPerMatchTeamNumber.setText(seasonStats.optString("team_with_most_goals_per_match_number"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(goalsPerMatchTeamObject.optString("logo_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.goalsPerMatchTeamLogo);
                    }
                    try {
                        JSONObject countryDetail = goalsPerMatchTeamObject.optJSONObject("countryDetail");
                        if (countryDetail != null) {
                            fragment.goalsPerMatchTeamCountry.setText(countryDetail.optString("name"));
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }

                    // This row uses ClickRouter with mode 6.
                    fragment.goalsPerMatchTeamLayout.setOnClickListener(new ClickRouter(6, fragment, goalsPerMatchTeamObject));
                }

                JSONObject concededTeamObject = fixtureResponse.optJSONObject("team_With_Most_Conceded");
                if(concededTeamObject != null){
                    fragment.concededTeamName.setText(concededTeamObject.optString("name"));
                    fragment.concededTeamNumber.setText(seasonStats.optString("team_with_most_conceded_goals_number"));
                    if (fragment.getActivity() != null) {
                        com.bumptech.glide.Glide.with(fragment.activity)
                                .load(concededTeamObject.optString("logo_path"))
                                .placeholder(R.drawable.player_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).circleCrop()
                                .into(fragment.concededTeamLogo);
                    }
                    try {
                        JSONObject countryDetail = concededTeamObject.optJSONObject("countryDetail");
                        if (countryDetail != null) {
                            fragment.concededTeamCountry.setText(countryDetail.optString("name"));
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }

                    // The conceded-goals team row uses ClickActionDispatcher with mode 9.
                    fragment.concededTeamLayout.setOnClickListener(new ClickActionDispatcher(9, fragment, concededTeamObject));
                }
            }else{
                // "stats" exists but has no "data" object.
                fragment.noStatsText.setVisibility(View.VISIBLE);
                fragment.statsContainer.setVisibility(View.GONE);
            }
        }else{
            // The response has no "stats" object at all.
            fragment.noStatsText.setVisibility(View.VISIBLE);
            fragment.statsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRefresh() {
        // Repeats the load from onCreateView: the same argument check, a new request with a new
        // FixtureLoadCallback, and a new listener on seasonLinkText that replaces the earlier one.
        // With no usable id, nothing is sent, and errors are logged as before.
        try {
            if(getArguments() != null){
                if(getArguments().getInt("seasonid") != 0) {
                    final int seasonId = getArguments().getInt("seasonid");
                    ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                    apiService.getSeason(seasonId).enqueue(new FixtureLoadCallback(this, seasonId));

                    seasonLinkText.setOnClickListener(new ActionClickListener2(this, seasonId, 1));
                }
            }

        }catch (Exception e){
            ErrorLogger.logException(e);
        }
    }

    public static final int ZERO = 0;
}
