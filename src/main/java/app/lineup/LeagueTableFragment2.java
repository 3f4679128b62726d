/*
 * Shows a league's standings as a table built by hand inside a LinearLayout, with one header per
 * StandingGroup and one clickable row per team. Both callers of renderTable draw from the shared
 * FootBallFanApp.sessionList. onCreateView draws whatever it holds; onRefresh clears it and starts
 * a request whose LeagueTableCallback3 fills it and broadcasts "REFRESHLEAGUETABLE", after which
 * the registered LeagueTableReceiver redraws. Rows get a TeamRowClickListener carrying group and
 * row indices into that same list.
 */
package app.lineup;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.model.StandingGroup;
import org.json.JSONObject;

public class LeagueTableFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Registered in onCreateView and unregistered in onDestroy; one instance per fragment.
     */
    public final LeagueTableReceiver receiver = new LeagueTableReceiver();
    public static final int rootGroupIndex = 0;
    /**
     * Host activity captured in onCreateView. Callbacks, Glide loads and row listeners use it as
     * context, so it is null until the view is created.
     */
    public FragmentActivity activity;
    public RelativeLayout contentLayout;
    public TextView emptyMessage;
    public LinearLayout tableLayout;
    /**
     * Shared with LeagueTableCallback3, which turns the spinner off when the request ends.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Renders every standings group as a header followed by one clickable row per team.
     */
    public final void renderTable(LinearLayout tableLayout, List<StandingGroup> standingGroups) {
        // A null container makes the call a no-op.
        if (tableLayout == null) return;
        // Cleared first so a redraw replaces the previous rows instead of appending a second copy;
        // a null or empty list therefore leaves the layout empty.
        tableLayout.removeAllViews();
        if (standingGroups != null && standingGroups.size() > 0) {
            for (int groupIndx = 0; groupIndx < standingGroups.size(); groupIndx++) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                // Views are inflated without a parent and added afterwards, so each header and row
                // is a fresh view on every call.
                View headerFragment = layoutInflater.inflate(2131558884, null);
                StandingGroup standings = standingGroups.get(groupIndx);
                CheckTextView headerTitle = headerFragment.findViewById(R.id.scheduleTitle);
                headerTitle.setText(standings.name);
                // A group with an empty name gets no header, so its rows follow the previous group
                // directly.
                if (!standings.name.isEmpty()) {
                    tableLayout.addView(headerFragment);
                }
                for (int index = 0; index < standings.standings.length(); index++) {
                    View rowFragment = layoutInflater.inflate(2131558972, null);
                    // Each element of the group's JSON array is one team's standing.
                    JSONObject stading = standings.standings.optJSONObject(index);
                    CheckTextView teamNameView = rowFragment.findViewById(R.id.tvTeamName);
                    CheckTextView gamesPlayed = rowFragment.findViewById(R.id.gamesPlayed);
                    CheckTextView points = rowFragment.findViewById(R.id.points);
                    CheckTextView won = rowFragment.findViewById(R.id.won);
                    CheckTextView draw = rowFragment.findViewById(R.id.draw);
                    CheckTextView lost = rowFragment.findViewById(R.id.lost);
                    CheckTextView goalDiff = rowFragment.findViewById(R.id.goalDifference);
                    CheckTextView position = rowFragment.findViewById(R.id.position);
                    ImageView posChange = rowFragment.findViewById(R.id.posChange);
                    ImageView teamLogo = rowFragment.findViewById(R.id.teamLogo);
                    JSONObject overallStats = stading.optJSONObject("total");
                    JSONObject homeStats = stading.optJSONObject("home");
                    // Played, won, drawn and lost come from the "home" object, while goal
                    // difference and points come from "total". If either object is missing, its
                    // cells keep their layout text.
                    if (homeStats != null) {
                        lost.setText(homeStats.optString("lost"));
                        won.setText(homeStats.optString("won"));
                        draw.setText(homeStats.optString("draw"));
                        gamesPlayed.setText(homeStats.optString("games_played"));
                    }
                    // Position and team name are read from the standing itself; absent keys show
                    // as empty strings.
                    position.setText(stading.optString("position"));
                    if (overallStats != null) {
                        goalDiff.setText(overallStats.optString("goal_difference"));
                        points.setText(overallStats.optString("points"));
                    }

                    teamNameView.setText(stading.optString("team_name"));
                    // The logo is loaded only when "logo_path" exists. It is cached on disk with
                    // ALL, so both the source and the transformed image are kept.
                    if (stading.has("logo_path")) {
                        Glide.with(activity)
                                .load(stading.optString("logo_path"))
                                .placeholder(2131231674)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(teamLogo);
                    }
                    // The arrow is matched case-insensitively against "up", "down" and "same"; any
                    // other value, including a missing key, loads nothing into posChange.
                    if (stading.optString("positionChange").equalsIgnoreCase("up")) {
                        Glide.with(activity)
                                .load(2131232054)
                                .placeholder(2131231680)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(posChange);
                    } else if (stading.optString("positionChange").equalsIgnoreCase("down")) {
                        Glide.with(activity)
                                .load(2131232046)
                                .placeholder(2131231680)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(posChange);
                    } else if (stading.optString("positionChange").equalsIgnoreCase("same")) {
                        Glide.with(activity)
                                .load(2131232048)
                                .placeholder(2131231680)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(posChange);

                    }
                    // The listener stores indices rather than the JSON, so clicks resolve against
                    // FootBallFanApp.sessionList and assume it is the list drawn here.
                    rowFragment.setOnClickListener(new TeamRowClickListener(this,groupIndx, index));
                    tableLayout.addView(rowFragment);
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558628, container, false);
        emptyMessage = view.findViewById(R.id.emptyMessageView);
        contentLayout = view.findViewById(R.id.layoutContent);
        tableLayout = view.findViewById(R.id.tableLayout);
        // activity must be set before the refresh colour lookup below and before renderTable,
        // which passes it to Glide.
        activity = getActivity();

        refreshLayout = view.findViewById(R.id.propertyList);
        refreshLayout.setColorSchemeColors(activity.getColor(com.lorberex.sportsfan.footballfan.R.color.black));
        refreshLayout.setOnRefreshListener(this);

        try {
            // No request is started here. The view shows whatever sessionList already holds, or
            // the empty message otherwise, until the user pulls to refresh.
            if (FootBallFanApp.sessionList.size() > 0) {
                emptyMessage.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                renderTable(tableLayout, FootBallFanApp.sessionList);
            } else {
                emptyMessage.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyMessage.setText(2132017752);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Registered after the first draw, so later broadcasts from LeagueTableCallback3
            // redraw these same views.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("REFRESHLEAGUETABLE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Uses the activity captured in onCreateView, matching the registration there.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRefresh() {
        try {
            // A missing or zero "seasonid" argument means no request is made.
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                int seasonId = getArguments().getInt("seasonid");
                // Replaced with a new empty list before the request, because the callback only
                // appends groups. The old views stay on screen until the broadcast triggers a
                // redraw.
                FootBallFanApp.sessionList = new ArrayList<>();
                apiService.getSeasonStandings(seasonId).enqueue(new LeagueTableCallback3(this, seasonId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-renders the table when refreshed standings are broadcast.
     */
    final class LeagueTableReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Same empty-or-draw choice as onCreateView, evaluated against the list the callback
            // has just filled.
            if (FootBallFanApp.sessionList.size() > 0) {
                emptyMessage.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                renderTable(tableLayout, FootBallFanApp.sessionList);
            } else {
                emptyMessage.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyMessage.setText(2132017752);
            }
        }
    }
}
