/*
 * Shows league groups with their matches for one day in an expandable list, reading them from
 * FootBallFanApp.cacheMap under the key String.valueOf(time), where time comes from the fragment
 * arguments. The list is filled once in onCreateView and again on each "REFRESHLEAGUE" local
 * broadcast, which re-reads the cache in a background task and posts view changes to the UI
 * thread. Swipe-to-refresh calls onRefresh, and so does a repeating executor when the day is the
 * current UTC day; onRefresh requests fixtures from the backup API client and hands the response
 * to LeagueRefreshCallback. The executor is started in onResume and shut down in onPause and every
 * teardown step, so it runs only while the fragment is resumed.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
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
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import api.ApiClient;
import api.ApiService;
import chat.MatchExpandableAdapter;
import model.LeagueGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LeagueFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_GROUP = 0;

    public SwipeRefreshLayout swipeRefresh;
    public List<LeagueGroup> leagueList = new ArrayList<>();
    public MatchExpandableAdapter adapter;
    public TextView messageView;
    public FragmentActivity activity;
    /**
     * Used as the day key for cacheMap and compared with the UTC start of today in onResume; it
     * stays 0 without arguments, so auto-refresh never starts.
     */
    public long time;
    /**
     * The day sent with each fixture request in onRefresh.
     */
    public long today;
    public ExpandableListView expandableList;
    /**
     * Created in onResume; shut down on pause, view destruction, detach and destroy, and replaced
     * on the next resume once shut down.
     */
    public ScheduledExecutorService executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558623, container, false);
        expandableList = rootView.findViewById(2131362718);
        messageView = rootView.findViewById(R.id.message);
        activity = getActivity();
        swipeRefresh = rootView.findViewById(2131363991);
        swipeRefresh.setColorSchemeColors(
                activity.getColor(com.lorberex.sportsfan.footballfan.R.color.black)
        );
        swipeRefresh.setOnRefreshListener(this);
        if (getArguments() != null) {
            time = getArguments().getLong("time");
            today = getArguments().getLong("today");
            leagueList = new ArrayList<>();
            // The cache must be non-empty and hold a list for this day; an empty list and a
            // missing list show different messages.
            if (FootBallFanApp.cacheMap != null && FootBallFanApp.cacheMap.size() > 0) {
                leagueList = (List) FootBallFanApp.cacheMap.get(String.valueOf(time));
                if (leagueList != null) {
                    if (leagueList.size() > 0) {
                        messageView.setVisibility(View.GONE);
                        adapter = new MatchExpandableAdapter(activity, leagueList);
                        expandableList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(2132018233);
                    }
                } else {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(2132018331);
                }
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(2132018331);
            }
        }
        expandableList.setOnGroupExpandListener(new ExpandListener(DEFAULT_GROUP));
        expandableList.setOnGroupClickListener(new GroupClickListener(DEFAULT_GROUP));
        expandableList.setOnChildClickListener(new ExpandableChildClickListener(this, 1));
        try {
            // Paired with the unregister in onDestroy.
            LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, new IntentFilter("REFRESHLEAGUE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shutdown stops future scheduled runs; a run already in progress is allowed to finish.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }


    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            // The cache is read on a background thread, and every view change is posted back with
            // runOnUiThread behind a check that the fragment still has an activity and is added.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    leagueList = new ArrayList<>();
                    if (FootBallFanApp.cacheMap != null && FootBallFanApp.cacheMap.size() > 0) {
                        leagueList = (List) FootBallFanApp.cacheMap.get(String.valueOf(time));
                        if (leagueList != null) {
                            if (leagueList.size() > 0) {
                                // The adapter is rebuilt around the new list rather than updated
                                // in place.
                                if (getActivity() != null && isAdded()) {
                                    getActivity().runOnUiThread(() -> {
                                        messageView.setVisibility(View.GONE);
                                        adapter = new MatchExpandableAdapter(activity, leagueList);
                                        expandableList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    });
                                }
                            } else {
                                showMessage(activity.getString(2132018233));
                            }
                        } else {
                            showMessage(activity.getString(2132018331));

                        }
                    } else {
                        showMessage(activity.getString(2132018331));

                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }
    };


    @Override
    public void onRefresh() {
        // Requests fixtures for today, not for time, and the callback is given the same day value;
        // logged-in users send their username, others the stored anonymous username.
        long requestTime = today;
        String userId = PrefUtils.isLoggedIn(activity) ? PrefUtils.getUsername(activity) : PrefUtils.getAnonymousUsername(activity);
        ApiService apiService = ApiClient.createBackupClient().create(ApiService.class);
        // The request is enqueued with a LeagueRefreshCallback built from this fragment and the
        // requested day.
        apiService.getLeagueFixturesByDate(requestTime, userId).enqueue(new LeagueRefreshCallback(this, requestTime));
    }

    public final void showMessage(String message) {
        // Skipped once the fragment has no activity or is detached; it can be called from
        // background threads because the change is posted to the UI thread.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws existing rows on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (executor == null || executor.isShutdown()) {
            // Auto-refresh runs only when this fragment's day equals the start of today in UTC;
            // for other days the executor stays null or shut down.
            long todayUtc = FanUtils.startOfDayUtc(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            if (todayUtc == time) {
                executor = Executors.newScheduledThreadPool(5);
                // The first refresh runs 10 s after resume and then every 30 s, so resuming at t=0
                // gives runs at 10, 40 and 70 s until onPause shuts it down.
                executor.scheduleAtFixedRate(this::onRefresh, 10L, 30L, TimeUnit.SECONDS);
            }
        }
    }
}
