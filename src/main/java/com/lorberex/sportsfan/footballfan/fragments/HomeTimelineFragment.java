/*
 * Shows the shared fan-update list through one ActivityHolder and reloads the launch data whenever
 * a local "FanUpdate" broadcast arrives. The adapter is published in two static fields so other
 * code can refresh it. The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so broadcasts reach it only while a view exists. reload posts the
 * getdatatolaunchapp request, stores the three returned arrays through PrefUtils and then builds a
 * FeedLoader, which rebuilds the lists the adapter shows. onResume only redraws the adapter.
 */
package com.lorberex.sportsfan.footballfan.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.chatdb.ChatDbHelper;
import app.feed2.FeedLoader;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.velvetia.ActivityHolder;
import app.velvetia.FollowSimilarPeopleClickListener;

/**
 * MainActivity's first tab: the home timeline of the shared FootBallFanApp.fanUpdates list, shown
 * by ActivityHolder (the timeline adapter), under the way to the follow suggestions. When a fan
 * update is posted or changed (the "FanUpdate" broadcast) the timeline is loaded again.
 */
public class HomeTimelineFragment extends Fragment {
    /** The adapter of the shown timeline; callers refresh it when the shared list changes. */
    public static ActivityHolder timelineAdapter;
    /**
     * Holds the same object as timelineAdapter. Both fields are set together in onCreateView and
     * are not cleared when the view is destroyed.
     */
    public static ActivityHolder adapter;
    public Binding binding;

    private final BroadcastReceiver updatesChanged = new BroadcastReceiver() {
        // The intent's content is ignored: any matching broadcast triggers a full reload.
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_timeline, container, false);
        binding = new Binding(root);
        // A new adapter is made for every created view and both static fields are pointed at it,
        // so outside code reaches the adapter of the latest view.
        timelineAdapter = new ActivityHolder(requireActivity(), FootBallFanApp.fanUpdates);
        timelineAdapter.host = this;
        adapter = timelineAdapter;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(timelineAdapter);
        root.findViewById(R.id.timeline_follow_similar).setOnClickListener(new FollowSimilarPeopleClickListener(0));
        // The receiver is registered once per view creation and unregistered in onDestroyView, so
        // it is never registered twice.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updatesChanged,
                new IntentFilter("com.lorberex.sportsfan.footballfan.FanUpdate"));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requireContext() still succeeds here because the fragment stays attached while its view
        // is destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updatesChanged);
    }

    /** Counts changed by the comment and like screens show when the tab comes back. */
    @Override
    public void onResume() {
        super.onResume();
        // This relies on onCreateView having set timelineAdapter, which holds because onResume
        // follows view creation.
        timelineAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the launch data again (getdatatolaunchapp, as StartupActivity does) and stores its
     * timeline, highlights and suggestions; FeedLoader rebuilds the shared lists from them.
     */
    public void reload() {
        try {
            Context context = requireContext().getApplicationContext();
            ArrayList<Integer> teams = ChatDbHelper.getInstance(context).getCheckedTeamIds();
            JSONObject request = new JSONObject();
            request.put("lastindex", 0);
            // Checked ids [3, 17] print as "[3, 17]", and the regex strips the brackets and spaces
            // to give "3,17". An empty list, or all teams checked, sends "all" instead.
            request.put("teams", teams.isEmpty() || ChatDbHelper.getInstance(context).isAllTeamsChecked() ? "all"
                    : teams.toString().replaceAll("[\\[\\] ]", ""));
            request.put("version", 1);
            request.put("isgroupcontent", true);
            request.put("username", PrefUtils.getGuestUsername(context));
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject data = response.optJSONObject("responseData");
                    // isAdded() guards the requireActivity() call below. A reply that arrives
                    // after the fragment is detached is dropped, and nothing is stored.
                    if (response.optBoolean("success") && data != null && isAdded()) {
                        // The reply must carry gethome.timeline, highlights and
                        // gettrendingprofiles. Each one is stored as JSON text before FeedLoader
                        // is created to read them.
                        PrefUtils.setFeedObject(context, data.optJSONObject("gethome").optJSONArray("timeline").toString());
                        PrefUtils.setFeedHighlights(context, data.optJSONArray("highlights").toString());
                        PrefUtils.setFeedTrending(context, data.optJSONArray("gettrendingprofiles").toString());
                        new FeedLoader(context, requireActivity());
                    }
                }

                // A failed request leaves the stored feed and the shown timeline as they were.
                @Override
                public void onError(Throwable t) {
                }
            }, "getdatatolaunchapp", request);
        } catch (JSONException e) {
            // A JSONException from building the request means no request is sent.
            e.printStackTrace();
        }
    }

    /** Views of fragment_home_timeline. */
    public static final class Binding {
        public final FrameLayout container;
        public final RecyclerView recyclerView;

        /**
         * Looks up the two views once per inflated root.
         */
        Binding(View root) {
            container = root.findViewById(R.id.timeline_container);
            recyclerView = root.findViewById(R.id.timeline_list);
        }
    }

    /** Marker the ad runnable reads before refreshing the timeline. */
    public static final class TimelineAdapter {
        public static final int classInit = 0;
    }
}
