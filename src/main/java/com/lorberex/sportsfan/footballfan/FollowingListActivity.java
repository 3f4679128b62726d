/*
 * Reuses FollowerListActivity's paging and changes only the title, the adapter and the command
 * sent.
 */
package com.lorberex.sportsfan.footballfan;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import chat.FollowingListAdapter;
import models.FollowSuggestion;

/**
 * The fans the signed-in user follows, one page of "getfollowings" at a time; scrolling to the bottom
 * loads the next page (the list screen of FollowerListActivity).
 */
public class FollowingListActivity extends FollowerListActivity {
    /**
     * The same list object as followers, set during construction before onCreate calls
     * createAdapter, so appended rows reach FollowingListAdapter.
     */
    public final ArrayList<FollowSuggestion> followings = followers;

    @Override
    protected int titleRes() {
        return R.string.following;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new FollowingListAdapter(this, followings);
    }

    @Override
    protected String command() {
        return "getfollowings";
    }
}
