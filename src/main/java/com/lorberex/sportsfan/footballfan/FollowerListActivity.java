/*
 * Pages a follow list from the server into one growing list, shown by a RecyclerView inside a
 * NestedScrollView. onCreate asks for the first page, and each downward scroll that reaches the
 * bottom asks for the next. loadNextPage sends the request, and its success callback hands the
 * reply to showPage, which appends rows and moves lastIndex. isLoading and isLastPage gate every
 * request. titleRes, createAdapter and command are the hooks FollowingListActivity overrides to
 * reuse this paging.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import chat.FollowerListAdapter2;
import models.FollowSuggestion;

/**
 * The signed-in user's followers, one page of "getfollowers" at a time; scrolling to the bottom
 * loads the next page. FollowingListActivity shows the fans the user follows the same way.
 */
public class FollowerListActivity extends AppCompatActivity {
    public Binding binding;
    /**
     * Rows are only ever appended, and the adapter wraps this same list, so new rows appear after
     * notifyDataSetChanged.
     */
    public final ArrayList<FollowSuggestion> followers = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;
    /** Index of the next page's first row, sent as "lastindex". */
    public int lastIndex;
    /**
     * True from just before a request is built until its callback or an exception, so repeated
     * scroll events send only one request at a time.
     */
    public boolean isLoading;
    /**
     * Set when a page comes back empty or unsuccessful and never cleared, so this screen sends no
     * further requests.
     */
    public boolean isLastPage;

    protected int titleRes() {
        return R.string.followers;
    }

    /**
     * Called once in onCreate; an override must wrap followers, since showPage only appends there.
     */
    protected RecyclerView.Adapter<?> createAdapter() {
        return new FollowerListAdapter2(this, followers);
    }

    protected String command() {
        return "getfollowers";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        binding = new Binding(findViewById(android.R.id.content));
        binding.titleText.setText(titleRes());
        binding.backButton.setOnClickListener(v -> finish());
        adapter = createAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The cast picks NestedScrollView's scroll listener type for the lambda.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> onScrolled(v, y, oldY));
        loadNextPage();
    }

    /** At the bottom, while scrolling down, the next page is asked; any other scroll hides the progress bar. */
    public void onScrolled(NestedScrollView scrollView, int y, int oldY) {
        View last = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // The bottom is reached when y is at least the content height minus the view height. For
        // example, 2000 px of content in an 800 px view is at the bottom from y 1200. The y > oldY
        // check stops upward scrolls from loading.
        if (last != null && y >= last.getMeasuredHeight() - scrollView.getMeasuredHeight() && y > oldY) {
            binding.progressBar.setVisibility(View.VISIBLE);
            loadNextPage();
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /** Asks the next page; nothing is sent while a page is loading, after the last one, or offline. */
    public void loadNextPage() {
        if (isLoading || isLastPage) {
            binding.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        // Offline shows the network message even over rows already listed, and leaves isLoading
        // false so a later scroll can retry.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.emptyText.setText(R.string.network_error);
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("username", PrefUtils.getUsername(this));
            json.put("lastindex", lastIndex);
            isLoading = true;
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    isLoading = false;
                    showPage(response);
                }

                @Override
                public void onError(Throwable throwable) {
                    isLoading = false;
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    // A failed later page keeps the rows already shown; only an empty list gets
                    // the error message.
                    if (followers.isEmpty()) {
                        binding.emptyText.setText(R.string.network_error);
                        binding.emptyText.setVisibility(View.VISIBLE);
                    }
                }
            }, command(), json);
        } catch (Exception e) {
            // Clearing the flag here stops a failure in building the request from blocking every
            // later page.
            isLoading = false;
            e.printStackTrace();
        }
    }

    /** Appends the rows of "responseData"; an empty page marks the end of the list. */
    public void showPage(JSONObject response) {
        binding.progressBar.setVisibility(View.INVISIBLE);
        // A missing or false success flag is handled like an empty page, so it also ends the
        // paging.
        JSONArray rows = response.optBoolean("success") ? response.optJSONArray("responseData") : null;
        if (rows == null || rows.length() == 0) {
            isLastPage = true;
        } else {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                followers.add(new FollowSuggestion(row.optString("username"), row.optString("avatar"),
                        row.optString("name"), row.optBoolean("followed")));
            }
            // The next offset is the number of rows held so far: after two pages of 20 rows, the
            // next request sends lastindex 40.
            lastIndex = followers.size();
            adapter.notifyDataSetChanged();
        }
        // Resets the text, since an earlier offline or failed attempt may have left the network
        // message there.
        binding.emptyText.setText(R.string.no_record_found);
        binding.emptyText.setVisibility(followers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Views of activity_follow_list. */
    public static final class Binding {
        public final ProgressBar progressBar;
        public final RecyclerView recyclerView;
        public final NestedScrollView scrollView;
        public final TextView titleText;
        public final TextView emptyText;
        public final View backButton;

        public Binding(View root) {
            progressBar = root.findViewById(R.id.progressBar);
            recyclerView = root.findViewById(R.id.recyclerView);
            scrollView = root.findViewById(R.id.scrollView);
            titleText = root.findViewById(R.id.titleText);
            emptyText = root.findViewById(R.id.emptyText);
            backButton = root.findViewById(R.id.backButton);
        }
    }
}
