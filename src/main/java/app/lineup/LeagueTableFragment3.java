/*
 * Shows a league standings table built from the shared FootBallFanApp.sessionList and rebuilds it
 * when that list changes. On view creation it draws whatever the list holds, or an empty message,
 * and registers TableReceiver for the local "REFRESHLEAGUETABLE" broadcast; onDestroy unregisters
 * it. A swipe to refresh clears the list and requests standings for the "seasonid" argument.
 * TableResponseCallback then refills the list and sends that broadcast, so the receiver redraws
 * through populateTable. Each drawn team row carries a TeamClickListener3 built with its group and
 * row indices.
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

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import api.ApiClient;
import api.ApiService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.model.StandingGroup;

public class LeagueTableFragment3 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TextView emptyText;
    /**
     * One receiver instance is kept so the object registered in onCreateView is the same one
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver receiver = new TableReceiver();
    public LinearLayout tableLayout;
    /**
     * Cached in onCreateView; the colour lookup, Glide and LocalBroadcastManager use it here, and
     * TableResponseCallback reads it to send its broadcast.
     */
    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout contentLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_league_standing, container, false);
        emptyText = rootView.findViewById(R.id.empty_text);
        contentLayout = rootView.findViewById(R.id.content_layout);
        tableLayout = rootView.findViewById(R.id.standing_table);
        activity = getActivity();
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(activity.getColor(R.color.black));
        refreshLayout.setOnRefreshListener(this);
        // The first draw uses whatever sessionList already holds, so standings loaded before this
        // view existed appear without a new request; any failure is only logged and the view is
        // still returned.
        try {
            if (FootBallFanApp.sessionList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                populateTable(tableLayout, FootBallFanApp.sessionList);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyText.setText(R.string.empty_message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The receiver is registered only after the views it updates have been assigned.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,new IntentFilter("REFRESHLEAGUETABLE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the show-or-empty choice from onCreateView each time the refresh broadcast arrives,
     * reading the newly filled sessionList.
     */
    private final class TableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (FootBallFanApp.sessionList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                populateTable(tableLayout, FootBallFanApp.sessionList);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyText.setText(R.string.empty_message);
            }
        }
    }

    /**
     * Clears the table, then for each StandingGroup appends a header row with the group name
     * followed by one row per entry of its standings JSON array; a null or empty list leaves the
     * table blank.
     */
    public final void populateTable(LinearLayout table, List<StandingGroup> list) {
        if (table == null) {
            return;
        }
        table.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.table_row_group, null);
                StandingGroup group = list.get(i);
                CheckTextView mTextView = view.findViewById(R.id.tv_group_name);
                mTextView.setText(group.name);
                // Groups with an empty name get no header, so their rows follow the previous
                // group's rows directly.
                if (!group.name.isEmpty()) {
                    table.addView(view);
                }
                for (int j = 0; j < group.standings.length(); j++) {
                    View childView = inflater.inflate(R.layout.table_row_item, null);
                    JSONObject teamObj = group.standings.optJSONObject(j);
                    CheckTextView mColRank = childView.findViewById(R.id.col_rank);
                    CheckTextView mColGames = childView.findViewById(R.id.col_games);
                    CheckTextView mColPoints = childView.findViewById(R.id.col_points);
                    CheckTextView mColWins = childView.findViewById(R.id.col_wins);
                    CheckTextView mColDraws = childView.findViewById(R.id.col_draws);
                    CheckTextView mColLosses = childView.findViewById(R.id.col_losses);
                    CheckTextView mColGoalDiff = childView.findViewById(R.id.col_goal_difference);
                    CheckTextView mColPosition = childView.findViewById(R.id.col_position);
                    ImageView mPositionChangeImage = childView.findViewById(R.id.position_change);
                    ImageView mTeamIcon = childView.findViewById(R.id.col_rank_image);
                    // optJSONObject returns null for a missing key, so an entry lacking "overall"
                    // or "total" keeps the layout's text in those columns.
                    JSONObject totalObj = teamObj.optJSONObject("total");
                    JSONObject overallObj = teamObj.optJSONObject("overall");

                    if (overallObj != null) {
                        mColLosses.setText(overallObj.optString("lost"));
                        mColWins.setText(overallObj.optString("won"));
                        mColDraws.setText(overallObj.optString("draw"));
                        mColGames.setText(overallObj.optString("games_played"));
                    }
                    mColPosition.setText(teamObj.optString("position"));

                    if (totalObj != null) {
                        mColGoalDiff.setText(totalObj.optString("goal_difference"));
                        mColPoints.setText(totalObj.optString("points"));
                    }
                    // The view held in mColRank shows the team name, while the number from
                    // "position" goes to mColPosition.
                    mColRank.setText(teamObj.optString("team_name"));
                    // The logo is requested only when the key exists; otherwise the image keeps
                    // what the layout gives it.
                    if (teamObj.has("logo_path")) {
                        com.bumptech.glide.Glide.with(activity)
                                .load(teamObj.optString("logo_path"))
                                .placeholder(R.drawable.default_image)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(mTeamIcon);
                    }
                    // optString yields an empty string when "positionChange" is absent, so a
                    // missing or unknown value matches none of the three cases and leaves the
                    // arrow image unset; "UP" matches the first case because the comparison
                    // ignores case.
                    if (teamObj.optString("positionChange").equalsIgnoreCase("up")) {
                        com.bumptech.glide.Glide.with(activity)
                                .load(R.drawable.ic_baseline_arrow_drop_up_24)
                                .placeholder(R.drawable.position_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(mPositionChangeImage);
                    } else if (teamObj.optString("positionChange").equalsIgnoreCase("down")) {
                        com.bumptech.glide.Glide.with(activity)
                                .load(R.drawable.ic_baseline_arrow_drop_down_24)
                                .placeholder(R.drawable.position_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(mPositionChangeImage);
                    } else if (teamObj.optString("positionChange").equalsIgnoreCase("same")) {
                        com.bumptech.glide.Glide.with(activity)
                                .load(R.drawable.ic_baseline_remove_24)
                                .placeholder(R.drawable.position_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .into(mPositionChangeImage);
                    }
                    // The listener receives this fragment plus the group index i and the row index
                    // j of the entry within that group.
                    childView.setOnClickListener(new TeamClickListener3(this,i,j));
                    table.addView(childView);
                }
            }
        }
    }

    /**
     * Runs on a swipe; getInt returns 0 for a missing key, so a missing or zero "seasonid" makes
     * no request.
     */
    @Override
    public final void onRefresh() {
        try {
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int identifier = getArguments().getInt("seasonid");
                // The list is replaced before the request so the groups the callback appends form
                // the whole new table rather than adding to the old one.
                FootBallFanApp.sessionList = new ArrayList<>();
                // The asynchronous result is handled by TableResponseCallback, which also gets the
                // season id for its log lines.
                ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                retrofit2.Call<JsonObject> call = apiService.getSeasonStandings(identifier);
                call.enqueue(
                        new TableResponseCallback(LeagueTableFragment3.this,identifier)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
