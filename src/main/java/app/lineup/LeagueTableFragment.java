/*
 * Shows league standings as a vertical list built by hand from the shared
 * FootBallFanApp.sessionList: a header view per named group followed by one row per team. The view
 * draws whatever the list already holds when created, then redraws whenever a "REFRESHLEAGUETABLE"
 * local broadcast arrives. A pull-to-refresh clears the list and enqueues a standings request
 * whose LeagueTableCallback refills it and sends that broadcast. The clear, the request and the
 * receiver's redraw therefore have to happen in that order.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;

import api.ApiClient;
import api.ApiService;

import app.model.StandingGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LeagueTableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Receives every header and row; populateTable empties it before each redraw.
     */
    public LinearLayout tableContainer;
    public RelativeLayout contentLayout;
    /**
     * Captured in onCreateView and used for colors, Glide and the broadcast manager, so those
     * calls need onCreateView to have run.
     */
    public FragmentActivity activity;
    /**
     * One receiver instance per fragment, registered in onCreateView and unregistered in
     * onDestroy.
     */
    public LeagueTableReceiver receiver = new LeagueTableReceiver();
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    public static final int clickIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_tabbed_league_standings, container, false);

        emptyText = view.findViewById(R.id.emptyText);
        contentLayout = view.findViewById(R.id.contentLayout);

        tableContainer = view.findViewById(R.id.tableContainer);
        activity = getActivity();

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(activity.getColor(R.color.black));
        swipeRefresh.setOnRefreshListener(this);
        try {
            // An empty list shows the "no content" message instead of the table; a list filled by
            // an earlier load is drawn straight away without a request.
            if(FootBallFanApp.sessionList.size() > 0){
                emptyText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                populateTable(tableContainer, FootBallFanApp.sessionList);
            }else{
                emptyText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyText.setText(R.string.nocontent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Registration errors are printed and ignored, in which case later loads do not redraw
            // this view.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,
                    new IntentFilter("REFRESHLEAGUETABLE"));

        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    class LeagueTableReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same visibility switch as in onCreateView, run after the callback has refilled the
            // shared list.
            if(FootBallFanApp.sessionList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                populateTable(tableContainer, FootBallFanApp.sessionList);
            }else{
                emptyText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyText.setText(R.string.nocontent);
            }
        }
    }

    /**
     * Rebuilds containerGroup from scratch. A null container makes this a no-op, and a null or
     * empty list leaves the container empty.
     */
    public final void populateTable(LinearLayout containerGroup, List<StandingGroup> sessionList) {
        if (containerGroup == null) {
            return;
        }
        containerGroup.removeAllViews();
        if (sessionList != null && sessionList.size() > 0) {
            for (int groupPosition = 0; groupPosition < sessionList.size(); groupPosition++) {
                // Items are inflated without a parent, so the layout attributes on each item
                // layout's root are not applied and addView supplies default parameters.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.item_league_table_group, null);
                StandingGroup group = sessionList.get(groupPosition);
                CheckTextView title = view.findViewById(R.id.tvTitle);
                title.setText(group.name);
                // A group with an empty name gets no header, but its rows are still added,
                // directly below the previous group's rows.
                if(!group.name.isEmpty())
                containerGroup.addView(view);
                for (int players = 0; players < group.standings.length(); players++) {
                    View playView = inflater.inflate(R.layout.item_league_table_standings, null);
                    JSONObject objects = group.standings.optJSONObject(players);
                    CheckTextView teamTitle = playView.findViewById(R.id.teamTitle);
                    CheckTextView games = playView.findViewById(R.id.games);
                    CheckTextView pts = playView.findViewById(R.id.pts);
                    CheckTextView win = playView.findViewById(R.id.win);
                    CheckTextView draw  = playView.findViewById(R.id.draw);
                    CheckTextView loss = playView.findViewById(R.id.loss);
                    CheckTextView goalD = playView.findViewById(R.id.goalD);
                    CheckTextView position = playView.findViewById(R.id.position);
                    ImageView positionUDImageView = playView.findViewById(R.id.positionUDImageView);
                    ImageView logo = playView.findViewById(R.id.logo);
                    // Wins, draws, losses and games played come from the "away" object, while goal
                    // difference and points come from "total". A row missing either object keeps
                    // the layout's default text for those cells.
                    JSONObject totalObjects = objects.optJSONObject("total");
                    JSONObject awayObjects = objects.optJSONObject("away");
                    if(awayObjects != null) {
                        loss.setText(awayObjects.optString("lost"));
                        win.setText(awayObjects.optString("won"));
                        draw.setText(awayObjects.optString("draw"));
                        games.setText(awayObjects.optString("games_played"));
                    }
                    position.setText(objects.optString("position"));
                    if (totalObjects != null) {
                        goalD.setText(totalObjects.optString("goal_difference"));
                        pts.setText(totalObjects.optString("points"));
                    }
                    teamTitle.setText(objects.optString("team_name"));
                    // Without a "logo_path" key the logo view keeps whatever the layout sets. With
                    // one, Glide loads it over a shield placeholder and caches it on disk.
                    if(objects.has("logo_path"))
                    Glide.with(activity)
                            .load(objects.optString("logo_path"))
                            .placeholder(R.drawable.shield_band)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(logo);
                    // Matched ignoring case, so "UP" and "up" both show the green arrow; any other
                    // value, or none, leaves the arrow image untouched.
                    if(objects.optString("positionChange").equalsIgnoreCase("up")){
                        Glide.with(activity)
                                .load(R.drawable.upward_green_arrow)
                                .placeholder(R.drawable.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(positionUDImageView);
                    }else if(objects.optString("positionChange").equalsIgnoreCase("down")){
                        Glide.with(activity)
                                .load(R.drawable.red_downward_icon)
                                .placeholder(R.drawable.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(positionUDImageView);
                    }else if(objects.optString("positionChange").equalsIgnoreCase("same")){
                        Glide.with(activity)
                                .load(R.drawable.right_arrow)
                                .placeholder(R.drawable.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(positionUDImageView);
                    }
                    // The listener gets both the group position and the row position within that
                    // group; for example, the third team of the second group is (1, 2).
                    playView.setOnClickListener(new TeamItemClickListener(this, groupPosition, players));
                    containerGroup.addView(playView);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Uses the activity stored in onCreateView; failures are printed and ignored.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            // A refresh does nothing unless the arguments carry a non-zero "seasonid".
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int seasionID = getArguments().getInt("seasonid");
                // Replaced with a fresh list before the request so LeagueTableCallback appends
                // into an empty list. The screen keeps showing the old rows until the broadcast
                // triggers a redraw.
                FootBallFanApp.sessionList = new ArrayList<StandingGroup>();
                ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
                apiService.getSeasonStandings(seasionID).enqueue(new LeagueTableCallback(this, seasionID));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
