/*
 * Shows a team's squad groups in an expandable list, reading them from the shared list at
 * FootBallFanApp.paymentHelper.d. The list is built in onCreateView and rebuilt whenever a local
 * "REFRESHSQUAD" broadcast arrives, both times with the same rule: the list shows only when it is
 * non-empty and its first SquadGroup has members, otherwise an empty message shows. A pull to
 * refresh swaps in a new paymentHelper and queues a getTeamSquad request, and its
 * SquadResponseCallback receives this fragment and the team id.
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import api.ApiClient;
import api.ApiService;
import chat.GroupedListAdapter;
import model.SquadGroup;

import java.util.List;

public class SquadFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public TextView emptyView;
    public ExpandableListView listView;
    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Replaced by a new adapter on every rebuild rather than updated in place.
     */
    public GroupedListAdapter adapter;

    /**
     * The same value 0 is passed to both the group-expand and the child-click listener.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * Created with the fragment and registered in onCreateView; onDestroy unregisters it, so it
     * can fire at any point in between.
     */
    public final RefreshReceiver squadReceiver = new RefreshReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558638, container, false);
        emptyView = rootView.findViewById(2131362608);
        // This text stays when paymentHelper is null, since the branches below run only when it
        // exists.
        emptyView.setText(2132018331);
        listView = rootView.findViewById(2131362718);
        // A null group indicator removes the list's default expand arrow.
        listView.setGroupIndicator(null);

        // Cached here and used again by the receiver and by onDestroy; it stays null until
        // onCreateView runs.
        activity = getActivity();
        refreshLayout = rootView.findViewById(2131363991);
        refreshLayout.setColorSchemeColors(activity.getColor(R.color.black));
        refreshLayout.setOnRefreshListener(this);

        try {
            if (FootBallFanApp.paymentHelper != null) {
                // Only the first group's members are checked; groups [A with 0 members, B with 11]
                // show the empty message, while [A with 11, B with 0] show the list.
                if (FootBallFanApp.paymentHelper.d != null && ((List) FootBallFanApp.paymentHelper.d).size() > 0) {
                    if (((SquadGroup) ((List) FootBallFanApp.paymentHelper.d).get(0)).members != null && ((SquadGroup) ((List) FootBallFanApp.paymentHelper.d).get(0)).members.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // d is cast unchecked to List; a holder whose d has another type throws
                        // ClassCastException, which is caught below.
                        adapter = new GroupedListAdapter(activity, (List) FootBallFanApp.paymentHelper.d);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(2132017752);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(2132017752);
                    listView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        listView.setOnGroupExpandListener(new GroupExpandListener2(DEFAULT_INDEX));

        listView.setOnChildClickListener(new ChildClickListener(this, DEFAULT_INDEX));

        try {
            // The catch keeps a failed registration from stopping the view from being returned.
            LocalBroadcastManager.getInstance(activity).registerReceiver(squadReceiver, new IntentFilter("REFRESHSQUAD"));
        }catch (Exception ex){
            ex.printStackTrace();
        }


        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // If onCreateView never ran, activity is null and the failure is printed rather than
            // thrown.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(squadReceiver);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Applies the same display rule as onCreateView, but with no try block around it.
            if(FootBallFanApp.paymentHelper != null) {
                if (FootBallFanApp.paymentHelper.d != null && ((List) FootBallFanApp.paymentHelper.d).size() > 0) {
                    if (((SquadGroup) ((List) FootBallFanApp.paymentHelper.d).get(0)).members != null && ((SquadGroup) ((List) FootBallFanApp.paymentHelper.d).get(0)).members.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter = new GroupedListAdapter(activity, (List) FootBallFanApp.paymentHelper.d);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(2132017752);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(2132017752);
                    listView.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public final void onRefresh() {
        try {
            // getInt returns 0 for a missing key, so without a season id a pull only stops the
            // spinner. A missing team id is sent as 0.
            if (getArguments() != null && getArguments().getInt("seasonid") != 0) {
                int seasonid = getArguments().getInt("seasonid");
                int teamid = getArguments().getInt("teamid");

                // The shared holder is swapped before the request is queued; the visible list
                // keeps its old adapter until a broadcast or a new view reads the holder again.
                FootBallFanApp.paymentHelper = new com.razorpay.x_2(2);

                ApiService feedService = ApiClient.createBackupClient().create(ApiService.class);
                // enqueue returns at once; this path does not stop the spinner, so it keeps
                // turning until setRefreshing(false) is called elsewhere.
                feedService.getTeamSquad(teamid, seasonid).enqueue(new SquadResponseCallback(this, teamid));
            } else {
                refreshLayout.setRefreshing(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while reading the arguments or building the client stops the spinner, so
            // the pull does not hang.
            refreshLayout.setRefreshing(false);
        }
    }
}
