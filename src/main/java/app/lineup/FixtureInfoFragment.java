/*
 * Renders one football fixture: team names and logos, the score or a status word, the match
 * minute, aggregate and result lines, and a scrolling list of commentary events. All of it is read
 * from the static FixtureDetailActivity.fixture and the shared FixtureDetailActivity.events list,
 * not from fragment arguments. onCreateView binds the views, registers a local receiver for
 * "REFRESHFIXTURE" and draws the header, and onDestroy unregisters that receiver. The receiver
 * redraws most of the header and the events whenever the broadcast arrives. Events are either
 * reused from the shared list or loaded by fetchEvents, which parses the server reply on a
 * background thread and swaps the list and adapter on the main thread; onRefresh and the
 * fetchEvents callbacks stop the pull-to-refresh spinner.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiClient;
import api.ApiService;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import chat.EventAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;
import app.ui.click.ClickHandler;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.MatchEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixtureInfoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Start index for the loop in parseEvents; its value 0 makes that loop cover the whole array.
     */
    public static final int DEFAULT_STATE = 0 ;

    /**
     * The view fields below stay null until onCreateView binds them, and the receiver, onRefresh
     * and the network callbacks write to them directly, so those paths assume the view already
     * exists.
     */
    private ImageView homeLogo;
    private ImageView awayLogo;
    private ListView eventList;
    /**
     * Replaced with a new EventAdapter each time events are shown; fetchEvents notifies whichever
     * instance is current after refilling the shared list, and skips that step when none exists
     * yet.
     */
    private EventAdapter eventAdapter;
    private CheckTextView homeTeamName;
    public CheckTextView awayTeamName;
    private CheckTextView statusText;
    private CheckTextView scoreText;
    private CheckTextView noEventsView;
    private CheckTextView minuteText;
    private CheckTextView aggregateText;
    private CheckTextView resultText;
    /**
     * Activity captured in onCreateView and kept for Glide loads, color lookups, adapters, intents
     * and the unregister call in onDestroy; nothing here refreshes or clears it later.
     */
    public FragmentActivity hostActivity;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout resultContainer;
    private ImageView matchIcon;
    private ImageView liveIcon;


    // Refreshes the header and the event list when the fixture is updated
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Redraws from FixtureDetailActivity.fixture and ignores the intent. Each section sits in
        // its own try block, so a parse failure in one, such as a malformed time JSON, is logged
        // and the remaining sections still run. Unlike onCreateView, it does not touch the
        // aggregate line or the two icons.
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                try {

                    // Names and logos are redrawn only when the local-team JSON is present and
                    // non-empty; the visitor string is parsed under the same condition, and any
                    // parse or null failure here is logged and leaves the previous names and logos
                    // in place.
                    if (FixtureDetailActivity.fixture.getLocalTeam() != null && FixtureDetailActivity.fixture.getLocalTeam().length() > 0) {
                        // The name and logo_path fields are read from the "data" object inside
                        // each team string.
                        JSONObject home = new JSONObject(FixtureDetailActivity.fixture.getLocalTeam()).optJSONObject("data");
                        JSONObject out = new JSONObject(FixtureDetailActivity.fixture.getVisitorTeam()).optJSONObject("data");
                        homeTeamName.setText(home.optString("name"));
                        awayTeamName.setText(out.optString("name"));
                        // Names update even when detached; logos load only while getActivity() is
                        // non-null, because the Glide request is started on hostActivity.
                        if(getActivity()!=null){
                            // DiskCacheStrategy.ALL keeps both the downloaded image and its
                            // resized form on disk, so repeat redraws can reuse the cache.
                            Glide.with(hostActivity).load(home.optString("logo_path")).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(homeLogo);

                            Glide.with(hostActivity).load(out.optString("logo_path")).placeholder(2131231680).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(awayLogo);

                        }
                    }

                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                try{
                    // The result line is hidden when the results string is null, the literal text
                    // "null", or empty; otherwise its "data" array is scanned.
                    if (FixtureDetailActivity.fixture.getResults() != null && !FixtureDetailActivity.fixture.getResults().equalsIgnoreCase("null") && FixtureDetailActivity.fixture.getResults().length() > 0) {
                        JSONObject jsonObject = new JSONObject(FixtureDetailActivity.fixture.getResults());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // the latest entry with a result wins
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                // Entries are checked from last to first. Each entry without a
                                // usable result hides the container, and the first usable one
                                // shows it and ends the loop, so for data
                                // [{"result":"2-1"},{"result":null}] index 1 hides it and index 0
                                // then shows "2 : 1".
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                // has() rules out a missing key; the "null" and "" comparisons
                                // rule out a JSON null, which optString turns into the text
                                // "null", and an empty value.
                                if (jsonObject1.has("result") && jsonObject1.optString("result") != null && !jsonObject1.optString("result").equalsIgnoreCase("null") && !jsonObject1.optString("result").equalsIgnoreCase("")) {
                                    // Every hyphen becomes a spaced colon, so "2-1" is shown as "2
                                    // : 1".
                                    resultText.setText(jsonObject1.optString("result").replace("-"," : "));
                                    resultContainer.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    resultContainer.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // An absent or empty "data" array also hides the result line.
                            resultContainer.setVisibility(View.GONE);
                        }
                    } else {
                        resultContainer.setVisibility(View.GONE);
                    }
                }catch(Exception e){
                    // A parse failure, or an array element that is not an object (optJSONObject
                    // gives null), ends here and hides the result line.
                    resultContainer.setVisibility(View.GONE);
                    ErrorLogger.log(e);
                }

                try {
                    // The minute is drawn only for a started match, meaning a status other than
                    // "NS" in any case, whose time string is non-null and not the text "null";
                    // otherwise minuteText keeps what it showed before.
                    if (FixtureDetailActivity.fixture.getStatus() != null && !FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS") && FixtureDetailActivity.fixture.getTime() != null && !FixtureDetailActivity.fixture.getTime().equalsIgnoreCase("null")) {
                        JSONObject result = new JSONObject(FixtureDetailActivity.fixture.getTime());
                        String minute = result.optString("minute");
                        // optString gives "null" for a JSON null, which is the value the next
                        // checks compare against.
                        String extraMinute = result.optString("extra_minute");
                        if (minute != null && !minute.equalsIgnoreCase("null")) {
                            if (extraMinute != null && !extraMinute.equalsIgnoreCase("null")) {
                                // With minute 90 and extra_minute 4 this builds "90 + 4", which
                                // becomes "90 + 4'" after the next step; with extra_minute null
                                // the result is "90'".
                                minute = minute + " + " + extraMinute;
                            }
                            minute = minute+"'";
                            minuteText.setText(minute);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                try{

                    // A null scores string skips the whole status block, including the "NS"
                    // start-time display; a malformed one throws into the catch below and leaves
                    // the score and status as they were.
                    if (FixtureDetailActivity.fixture.getScores() != null) {
                        JSONObject scoreData = new JSONObject(FixtureDetailActivity.fixture.getScores());

                        if (FixtureDetailActivity.fixture.getStatus() != null) {
                            // Not started: the score slot shows the formatted start time at size
                            // 35, under a visible "Time" label.
                            if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS")) {
                                scoreText.setText(FanUtils.formatTime(FixtureDetailActivity.fixture.getStartTime()));
                                // The label color is resolved from hostActivity's resources
                                // against its theme.
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setTextSize(35);
                                statusText.setText("Time");
                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("POSTP")) {
                                statusText.setVisibility(View.GONE);
                                scoreText.setText("Postponed");
                                scoreText.setTextSize(15);

                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("CANCL")) {
                                statusText.setVisibility(View.GONE);
                                scoreText.setText("Cancelled");
                                scoreText.setTextSize(15);

                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("INT")) {
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText("Interrupted");
                                // Scores are joined as "local : visitor", so
                                // {"localteam_score":2,"visitorteam_score":1} shows "2 : 1"; a
                                // missing key leaves that side empty.
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ABAN")) {
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText("Abandoned");
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("SUSP")) {
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText("Suspended");
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("DELAYED")) {
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText("Delayed");
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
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
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("HT")) {
                                // Half time sets the label color explicitly, using the same color
                                // resource as the finished statuses.
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setText("Half Time");
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("LIVE")) {
                                statusText.setText("Live");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131099850, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ET")) {
                                statusText.setText("Live");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131099850, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AET")) {
                                // AET, AWARDED and FT_PEN all read "Final Score", the same label
                                // the final else gives.
                                statusText.setText("Final Score");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("PEN_LIVE")) {
                                statusText.setText("Live");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131099850, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AU")) {
                                statusText.setText("Awaiting Updates");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AWARDED")) {
                                statusText.setText("Final Score");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("FT_PEN")) {
                                statusText.setText("Final Score");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("WO")) {
                                statusText.setText("Walk Over");
                                statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            } else {
                                statusText.setTextColor(
                                        ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                                statusText.setText("Final Score");
                                statusText.setVisibility(View.VISIBLE);
                                scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                                scoreText.setTextSize(35);

                            }

                        }

                    }

                }catch (Exception e){
                    ErrorLogger.log(e);
                }


                try {


                    // With commentary, the events are reloaded from the server and the
                    // empty-events view is hidden while that runs; fetchEvents shows it again if
                    // the reply is empty or fails.
                    if(FixtureDetailActivity.fixture.hasCommentary()){
                        noEventsView.setVisibility(View.GONE);
                        fetchEvents(FixtureDetailActivity.fixture.getId());


                    }
                    else {
                        noEventsView.setVisibility(View.VISIBLE);
                        // Without commentary, the shared event list is emptied and a new adapter
                        // over it is installed, so any events shown earlier disappear.
                        FixtureDetailActivity.events.clear();
                        // Here the adapter takes the fixture's own status, whereas the fetch and
                        // cached paths pass the first event's status.
                        eventAdapter = new EventAdapter(hostActivity, FixtureDetailActivity.fixture.getStatus(), FixtureDetailActivity.events);
                        eventList.setAdapter(eventAdapter);
                        eventAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                         final ViewGroup container,
                         final Bundle savedInstanceState) {
        // The layout is inflated without attaching; the container only supplies layout parameters.
        final View view = inflater.inflate(2131558619, container, false);

        // hostActivity is captured here and reused by every later callback, including onDestroy.
        hostActivity=getActivity();

        eventList=view.findViewById(R.id.event_list);
        homeLogo=view.findViewById(R.id.homeTeamLogo);
        awayLogo=view.findViewById(R.id.awayTeamLogo);
        homeTeamName=view.findViewById(R.id.homeTeamName);
        awayTeamName=view.findViewById(R.id.awayTeamName);
        scoreText=view.findViewById(R.id.scoreText);
        statusText=view.findViewById(R.id.statusText);
        noEventsView=view.findViewById(R.id.no_events);
        minuteText=view.findViewById(R.id.minutesText);
        aggregateText=view.findViewById(R.id.aggregate);
        resultText=view.findViewById(R.id.resultText);
        resultContainer=view.findViewById(R.id.resultLayout);
        matchIcon=view.findViewById(R.id.match_icon);
        liveIcon=view.findViewById(R.id.liveIcon);
        refreshLayout=view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeColors(hostActivity.getColor(R.color.black));
        // A pull gesture calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);

        try {
            // The receiver is registered each time the view is created and removed only in
            // onDestroy; a registration failure is logged and the fragment carries on without
            // broadcast redraws.
            LocalBroadcastManager.getInstance(hostActivity).registerReceiver(
                    refreshReceiver, new IntentFilter("REFRESHFIXTURE"));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // With no fixture loaded, no header or event work is done; only the logo click listeners
        // below are attached.
        if(FixtureDetailActivity.fixture!=null){

            try{

                if(FixtureDetailActivity.fixture.getLocalTeam()!=null && FixtureDetailActivity.fixture.getLocalTeam().length()>0){
                    JSONObject home=new JSONObject(FixtureDetailActivity.fixture.getLocalTeam()).optJSONObject("data");
                    JSONObject out=new JSONObject(FixtureDetailActivity.fixture.getVisitorTeam()).optJSONObject("data");
                    homeTeamName.setText(home.optString("name"));
                    awayTeamName.setText(out.optString("name"));
                    // Glide.with(this) ties these loads to the fragment's lifecycle; the receiver
                    // instead loads through hostActivity and passes a different placeholder id.
                    Glide.with(this).load(home.optString("logo_path")).placeholder(2131231674).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(homeLogo);

                    Glide.with(this).load(out.optString("logo_path")).placeholder(2131231674).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(awayLogo);

                    // Both icons are hidden whenever the header is drawn here, and nothing else in
                    // this class shows them again.
                    liveIcon.setVisibility(View.GONE);
                    matchIcon.setVisibility(View.GONE);

                    try{

                        // The aggregate is drawn only here, not in the receiver. It needs a string
                        // that is non-null, not "null" and non-empty, whose "data" object has a
                        // usable "result"; every other case hides the line.
                        if(FixtureDetailActivity.fixture.getAggregate()!=null && !FixtureDetailActivity.fixture.getAggregate().equalsIgnoreCase("null") && !FixtureDetailActivity.fixture.getAggregate().equalsIgnoreCase("") && FixtureDetailActivity.fixture.getAggregate().length()>0){
                            JSONObject aggResult=new JSONObject(FixtureDetailActivity.fixture.getAggregate()).optJSONObject("data");
                            if(aggResult!=null){
                                if (aggResult.has("result") && aggResult.optString("result") != null && !aggResult.optString("result").equalsIgnoreCase("null") && !aggResult.optString("result").equalsIgnoreCase("")) {
                                    // Hyphens become unspaced colons, so "3-2" reads "Agg. 3:2",
                                    // unlike the spaced " : " of the result line.
                                    aggregateText.setText("Agg. "+aggResult.optString("result").replace("-",":"));
                                    aggregateText.setVisibility(View.VISIBLE);

                                }
                                else{
                                    aggregateText.setVisibility(View.GONE);

                                }

                            }
                            else{
                                aggregateText.setVisibility(View.GONE);
                            }

                        }
                        else{
                            aggregateText.setVisibility(View.GONE);
                        }


                    }catch (Exception e){
                        ErrorLogger.log(e);
                        // A malformed aggregate string is logged and hides the line.
                        aggregateText.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                ErrorLogger.log(e);
            }
            // Same last-to-first rule as in the receiver: for data [{"result":"1-1"},{}] index 1
            // lacks the key and hides the line, then index 0 shows "1 : 1".
            try {
                if (FixtureDetailActivity.fixture.getResults() != null && !FixtureDetailActivity.fixture.getResults().equalsIgnoreCase("null") && FixtureDetailActivity.fixture.getResults().length() > 0) {
                    JSONObject jsonObject = new JSONObject(FixtureDetailActivity.fixture.getResults());
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // the latest entry with a result wins
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            if (jsonObject1.has("result") && jsonObject1.optString("result") != null && !jsonObject1.optString("result").equalsIgnoreCase("null") && !jsonObject1.optString("result").equalsIgnoreCase("")) {
                                resultText.setText(jsonObject1.optString("result").replace("-", " : "));
                                resultContainer.setVisibility(View.VISIBLE);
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
                // As in the receiver, a parse failure or a non-object element hides the result
                // line.
                resultContainer.setVisibility(View.GONE);
                ErrorLogger.log(e);
            }

            // Same minute rule as the receiver, run once when the view is created.
            try {
                if (FixtureDetailActivity.fixture.getStatus() != null && !FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS") && FixtureDetailActivity.fixture.getTime() != null && !FixtureDetailActivity.fixture.getTime().equalsIgnoreCase("null")) {
                    JSONObject result = new JSONObject(FixtureDetailActivity.fixture.getTime());
                    String minute = result.optString("minute");
                    String extraMinute = result.optString("extra_minute");
                    if (minute != null && !minute.equalsIgnoreCase("null")) {
                        if (extraMinute != null && !extraMinute.equalsIgnoreCase("null")) {
                            minute = minute + " + " + extraMinute;
                        }
                        minute = minute+"'";
                        minuteText.setText(minute);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            // Same status table as the receiver, run once at creation: the start time for "NS", a
            // word at size 15 for the postponed-type statuses, and "local : visitor" at size 35
            // for the rest.
            try{
                if (FixtureDetailActivity.fixture.getScores() != null) {
                    JSONObject scoreData = new JSONObject(FixtureDetailActivity.fixture.getScores());

                    if (FixtureDetailActivity.fixture.getStatus() != null) {
                        if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("NS")) {
                            scoreText.setText(FanUtils.formatTime(FixtureDetailActivity.fixture.getStartTime()));
                            statusText.setTextColor(
                                    ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setTextSize(35);
                            statusText.setText("Time");
                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("POSTP")) {
                            statusText.setVisibility(View.GONE);
                            scoreText.setText("Postponed");
                            scoreText.setTextSize(15);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("CANCL")) {
                            statusText.setVisibility(View.GONE);
                            scoreText.setText("Cancelled");
                            scoreText.setTextSize(15);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("INT")) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Interrupted");
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ABAN")) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Abandoned");
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("SUSP")) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Suspended");
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("DELAYED")) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Delayed");
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("TBA")) {
                            statusText.setVisibility(View.GONE);
                            scoreText.setText("To Be Announced");
                            scoreText.setTextSize(15);

                        }else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("Deleted")) {
                            statusText.setVisibility(View.GONE);
                            scoreText.setText("Deleted");
                            scoreText.setTextSize(15);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("Break")) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Break");
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("HT")) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setText("Half Time");
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("LIVE")) {
                            statusText.setText("Live");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131099850, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("ET")) {
                            statusText.setText("Live");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131099850, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AET")) {
                            statusText.setText("Final Score");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("PEN_LIVE")) {
                            statusText.setText("Live");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131099850, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AU")) {
                            statusText.setText("Awaiting Updates");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("AWARDED")) {
                            statusText.setText("Final Score");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("FT_PEN")) {
                            statusText.setText("Final Score");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else if (FixtureDetailActivity.fixture.getStatus() != null && FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("WO")) {
                            statusText.setText("Walk Over");
                            statusText.setTextColor(ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        } else {
                            statusText.setTextColor(
                                    ResourcesCompat.getColor(hostActivity.getResources(), 2131100627, hostActivity.getTheme()));
                            statusText.setText("Final Score");
                            statusText.setVisibility(View.VISIBLE);
                            scoreText.setText(scoreData.optString("localteam_score") + " : " + scoreData.optString("visitorteam_score"));
                            scoreText.setTextSize(35);

                        }

                    }

                }

            }catch (Exception e){
                ErrorLogger.log(e);
            }

            // A finished ("FT") match reuses the events already loaded; another match with
            // commentary loads them here, as its first answer may have come before this view.
            if(FixtureDetailActivity.fixture.getStatus()!=null){
                if (FixtureDetailActivity.fixture.getStatus().equalsIgnoreCase("FT")) {
                    // Within "FT" there are three cases: commentary with an empty shared list
                    // fetches, any cached events are bound directly without a request, and
                    // otherwise the empty-events view is shown.
                    if(FixtureDetailActivity.fixture.hasCommentary() && FixtureDetailActivity.events.size()<=0){
                        fetchEvents(FixtureDetailActivity.fixture.getId());

                    }

                    else if(FixtureDetailActivity.events.size()>0){
                        noEventsView.setVisibility(View.GONE);
                        // The adapter's status comes from the first cached event, and the size
                        // check above guarantees that get(0) exists.
                        eventAdapter = new EventAdapter(hostActivity, ((MatchEvent) FixtureDetailActivity.events.get(0)).getStatus(), FixtureDetailActivity.events);
                        eventList.setAdapter(eventAdapter);
                    }

                    else{
                        // No commentary and no cached events, so only the empty-events view is
                        // shown.
                        noEventsView.setVisibility(View.VISIBLE);
                    }

                } else if (FixtureDetailActivity.fixture.hasCommentary()) {
                    // A match that is not finished reloads whenever it has commentary; without
                    // commentary nothing is fetched and noEventsView keeps its layout visibility.
                    fetchEvents(FixtureDetailActivity.fixture.getId());
                }

            }
            else{
                // A null status shows the empty-events view without fetching.
                noEventsView.setVisibility(View.VISIBLE);
            }

        }

        homeLogo.setOnClickListener(v ->{
            // The click does nothing while no fixture is loaded.
            if(FixtureDetailActivity.fixture!=null) {
                // The home logo opens the local team, as the away logo (ClickHandler kind 16)
                // opens the visiting team.
                Intent intent = new Intent(hostActivity, TeamDetailActivity.class);
                // The team screen gets the local team id, the season id and the name text as
                // currently shown, so a name later set by the receiver is what gets passed.
                intent.putExtra("teamid", FixtureDetailActivity.fixture.localTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                intent.putExtra("teamname", homeTeamName.getText());
                hostActivity.startActivity(intent);
            }
        });
        awayLogo.setOnClickListener(new ClickHandler(this, 16));


        return view;
    }

    /**
     * Turns the commentary array into MatchEvent objects in array order. A null array or a
     * non-object element throws inside the try, which is logged, so the method returns the events
     * built so far, possibly none, and never null.
     */
    private ArrayList<MatchEvent> parseEvents(JSONArray jsonArray){

        ArrayList<MatchEvent> events = new ArrayList<>();

        try {

            for(int i=DEFAULT_STATE; i <jsonArray.length() ; i++){

                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // The opt getters give 0 or false for absent keys, so a sparse entry still yields
                // an event rather than an error.
                int id = jsonObject.optInt("id");
                int fixtureId = jsonObject.optInt("fixture_id");
                boolean important = jsonObject.optBoolean("important");
                int order = jsonObject.optInt("order");
                boolean goal = jsonObject.optBoolean("goal");
                int min = jsonObject.optInt("minute");
                int extraMin =jsonObject.optInt("extraMinute");
                String comment = jsonObject.optString("comment");
                String eventName=jsonObject.optString("status");
                // An entry with minute 45, extraMinute 2, comment "Goal" and status "FT" becomes
                // MatchEvent(45, 2, "Goal", "FT"); the key here is "extraMinute", while the
                // fixture time JSON uses "extra_minute".
                MatchEvent matchEvent= new MatchEvent(min,extraMin,comment,eventName);

                events.add(matchEvent);

            }

        } catch (Exception e) {
            // The exception stops the loop at the failing element; the events added before it are
            // kept.
            ErrorLogger.log(e);
        }

        return events;
    }

    /**
     * Starts an asynchronous commentary request for one fixture id and returns at once; the
     * callbacks later update the shared list, the adapter, the empty-events view and the refresh
     * spinner.
     */
    private void fetchEvents(final int fixtureId){

        // A new service is built from ApiClient.createBackupClient() on every call; nothing is
        // kept between fetches.
        ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);

        Call<JsonObject> call = apiService.getCommentaries(fixtureId);

        // Retrofit on Android delivers these callbacks on the main thread, so both can touch views
        // directly.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                FanUtils.logDebug("Response failed parameters=" + fixtureId + "::" + throwable);
                // A network failure leaves the shared list and adapter unchanged, shows the
                // empty-events view and ends any pull-to-refresh spinner.
                noEventsView.setVisibility(View.VISIBLE);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void onResponse(Call<JsonObject> call,
                              @NonNull Response<JsonObject> response) {

                // The spinner is stopped before parsing starts, so it ends even if the body later
                // proves unusable.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                // Parsing runs on an AsyncTask background thread; every view change below is
                // handed back to the main thread, and onPostExecute adds nothing.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // Retrofit gives a null body for unsuccessful HTTP responses, so
                            // server errors also take the else branch below and leave the list
                            // untouched.
                            if (response.body() != null) {

                                // response.body() is treated as the body. It is converted to text and
                                // parsed again as JSON.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                JSONArray json = null;
                                // A reply counts only when its "success" flag is true. Its events
                                // then come from the "json" array, and a missing array makes
                                // parseEvents return an empty list.
                                boolean reply = jsonObject.optBoolean("success");
                                if (reply) {
                                    json = jsonObject.optJSONArray("json");
                                    ArrayList<MatchEvent> events = parseEvents(json);

                                    // The shared list is cleared and refilled on the main
                                    // thread, where the adapter reads the same list.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        FixtureDetailActivity.events.clear();
                                        FixtureDetailActivity.events.addAll(events);
                                        // A null adapter means no list is bound yet; when there
                                        // are events, the adapter built below takes over.
                                        if (eventAdapter != null) {
                                            eventAdapter.notifyDataSetChanged();
                                        }
                                    });


                                    if (events.size() > 0) {

                                        // The adapter status is taken from the first parsed event.
                                        final String status = ((MatchEvent) events.get(0)).status;

                                        // getActivity() is null once the fragment is detached, so
                                        // the check skips the UI work then instead of throwing.
                                        if (getActivity() != null && isAdded()) {

                                            // Both this runnable and the list refill above are
                                            // posted from this thread to the main looper in that
                                            // order, so the new adapter is created after the
                                            // shared list has been refilled.
                                            getActivity().runOnUiThread(() -> {
                                                noEventsView.setVisibility(View.GONE);
                                                eventAdapter = new EventAdapter(hostActivity, status, FixtureDetailActivity.events);
                                                eventList.setAdapter(eventAdapter);
                                            });
                                        }                                    } else {

                                        // A successful but empty reply shows the empty-events
                                        // view; the post above has already emptied the shared
                                        // list.
                                        if (getActivity() != null && isAdded()) {

                                            getActivity().runOnUiThread(() -> noEventsView.setVisibility(View.VISIBLE));
                                        }
                                    }
                                } else {

                                    // When "success" is false the shared list is left as it was
                                    // and only the empty-events view is shown.
                                    if (getActivity() != null && isAdded()) {

                                        getActivity().runOnUiThread(() -> noEventsView.setVisibility(View.VISIBLE));
                                    }
                                }
                            } else {
                                FanUtils.logDebug("Response body null parameters=" + fixtureId + "::" + null);
                                if (getActivity() != null && isAdded()) {

                                    getActivity().runOnUiThread(() -> noEventsView.setVisibility(View.VISIBLE));

                                }
                            }
                        } catch (Exception e) {

                            // Malformed JSON or any other failure during parsing is recorded
                            // through both logDebug and ErrorLogger, then the empty-events view is
                            // shown.
                            FanUtils.logDebug("Response JSON not formatted parameters=" + fixtureId + "::" + e.getMessage());
                            ErrorLogger.log(e);
                            if (getActivity() != null && isAdded()) {

                                getActivity().runOnUiThread(() -> noEventsView.setVisibility(View.VISIBLE));
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void unused) {
                        super.onPostExecute(unused);
                    }
                }.execute();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed through the same hostActivity it was registered with; any
        // failure is logged instead of thrown, so destruction continues.
        try {
            LocalBroadcastManager.getInstance(hostActivity)
                    .unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Pull-to-refresh only reloads events, not the header, and only for "FT" matches. For any
     * other non-null status the spinner is simply stopped here.
     */
    @Override
    public void onRefresh() {
        try {
            if(FixtureDetailActivity.fixture!=null) {
                // These checks read the fields status, commentaries and fixtureId directly, where
                // onCreateView uses getStatus(), hasCommentary() and getId().
                if (FixtureDetailActivity.fixture.status != null) {
                    if (FixtureDetailActivity.fixture.status.equalsIgnoreCase("FT")) {
                        // A finished match with commentaries and an empty list fetches again;
                        // fetchEvents then stops the spinner from its callbacks.
                        if(FixtureDetailActivity.fixture.commentaries && FixtureDetailActivity.events.size()<=0){
                            fetchEvents(FixtureDetailActivity.fixture.fixtureId);

                        }

                        else if(FixtureDetailActivity.events.size()>0){
                            // Cached events are rebound through a new adapter built from the first
                            // event's status, and the spinner is stopped right away.
                            noEventsView.setVisibility(View.GONE);
                            eventAdapter = new EventAdapter(hostActivity, ((MatchEvent) FixtureDetailActivity.events.get(0)).status, FixtureDetailActivity.events);
                            eventList.setAdapter(eventAdapter);
                            refreshLayout.setRefreshing(false);
                        }

                        else{
                            // No commentaries and no cached events: show the empty-events view and
                            // stop the spinner.
                            noEventsView.setVisibility(View.VISIBLE);
                            refreshLayout.setRefreshing(false);
                        }


                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    // A null status, or a null fixture below, only shows the empty-events view.
                    noEventsView.setVisibility(View.VISIBLE);
                }
            }
            else{
                noEventsView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
