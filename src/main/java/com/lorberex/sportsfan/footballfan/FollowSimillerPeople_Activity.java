/*
 * Shows FootBallFanApp.pendingList in the shared follow-list layout, giving that list to
 * FollowSuggestionAdapter and sending no request of its own.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import chat.FollowSuggestionAdapter;

/**
 * "Follow similar people": the suggestions the launch data left in FootBallFanApp.pendingList,
 * each with its follow button (FollowSuggestionAdapter). Opened from the timeline's suggestion row
 * with the row's index as "lastindx".
 */
public class FollowSimillerPeople_Activity extends AppCompatActivity {
    public FollowerListActivity.Binding binding;
    public FollowSuggestionAdapter adapter;
    public int lastIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        // This screen uses the same layout as the follower screens, so their Binding finds the
        // same views here.
        binding = new FollowerListActivity.Binding(findViewById(android.R.id.content));
        lastIndex = getIntent().getIntExtra("lastindx", 0);
        binding.titleText.setText(R.string.follow_similar_people);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        // The shared list object is passed as it is; no copy is made here.
        adapter = new FollowSuggestionAdapter(this, FootBallFanApp.pendingList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.emptyText.setText(R.string.no_record_found);
        // The empty message is decided once, from the list's size at creation, and later changes
        // to pendingList do not toggle it.
        binding.emptyText.setVisibility(FootBallFanApp.pendingList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
