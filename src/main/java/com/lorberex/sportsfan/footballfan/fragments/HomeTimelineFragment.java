package com.lorberex.sportsfan.footballfan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.velvetia.ActivityHolder;

/**
 * MainActivity's first tab: the home timeline of the shared FootBallFanApp.fanUpdates list, shown
 * by ActivityHolder (the timeline adapter).
 */
public class HomeTimelineFragment extends Fragment {
    /** The adapter of the shown timeline; callers refresh it when the shared list changes. */
    public static ActivityHolder timelineAdapter;
    public static ActivityHolder adapter;
    public Binding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_timeline, container, false);
        binding = new Binding(root);
        timelineAdapter = new ActivityHolder(requireActivity(), FootBallFanApp.fanUpdates);
        timelineAdapter.host = this;
        adapter = timelineAdapter;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(timelineAdapter);
        return root;
    }

    /** Views of fragment_home_timeline. */
    public static final class Binding {
        public final FrameLayout container;
        public final RecyclerView recyclerView;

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
