/*
 * Lists the likes on one fan update, whose id comes from the "id" extra, requested page by page
 * under "getupdatelikes" with the page index sent as "lastindex". The first page and swipe refresh
 * go through fetchLikes, and their replies arrive in this activity's onResult, which rebuilds
 * likeList and the adapter. Later pages come from onLoadMore with a separate listener that appends
 * to the same likeList. The counts in each reply are copied into the matching entries of
 * FootBallFanApp's two shared update lists and are returned to the caller in onBackPressed.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorberex.sportsfan.footballfan.views.LoadMoreListView;

import app.feed2.NetworkUtils;

import com.lorberex.sportsfan.footballfan.adapters.LikesAdapter;
import com.lorberex.sportsfan.footballfan.network.JsonRequestTask;
import com.lorberex.sportsfan.footballfan.util.UiUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewLikesActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.ListLoadMoreListener, JsonRequestTask.JsonRequestListener {
    public Context context;
    public LinearLayout progressView;
    public LikesAdapter likesAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<JSONObject> likeList = new ArrayList<>();
    /**
     * pageIndex is the last page requested. The three counts hold the latest reply's values and
     * stay 0 until a reply arrives.
     */
    public int pageIndex = 0, updateId = 0, commentCount = 0, likeCount = 0, viewCount = 0;
    public LoadMoreListView listView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_likes);
        context = this;
        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        String title=getIntent().getStringExtra("title");
        title = UiUtils.formatTitle(title);
        getSupportActionBar().setTitle(title);
        listView =findViewById(R.id.listView);
        swipeRefresh =findViewById(R.id.refreshLayout);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setColorSchemeColors(context.getResources().getColor(R.color.black));
        swipeRefresh.setOnRefreshListener(this);
        likeList.clear();
        String type = getIntent().getStringExtra("type");
        updateId=getIntent().getIntExtra("id",0);
        progressView=findViewById(R.id.progress_view);
        fetchLikes(pageIndex, updateId, true);
        listView.setOnLoadMoreListener(this);
    }

    /**
     * optInt yields 0 for a missing key, so a reply without counts resets them to 0. Each loop
     * stops at the first entry whose id equals updateId, and entries with other ids are left
     * untouched.
     */
    public final void updateCounts(JSONObject result) {
        commentCount = result.optInt("commentcount");
        likeCount = result.optInt("likecount");
        viewCount = result.optInt("viewcount");
        if (FootBallFanApp.fanUpdates.size() > 0) {
            for (int i = 0; i < FootBallFanApp.fanUpdates.size(); i++) {
                if (FootBallFanApp.fanUpdates.get(i).id==updateId) {
                    FootBallFanApp.fanUpdates.get(i).commentCount=commentCount;
                    FootBallFanApp.fanUpdates.get(i).likeCount=likeCount;
                    FootBallFanApp.fanUpdates.get(i).viewCount=viewCount;
                    break;
                }
            }
        }
        if (FootBallFanApp.userFanUpdates.size() > 0) {
            for (int i = 0; i < FootBallFanApp.userFanUpdates.size(); i++) {
                if (FootBallFanApp.userFanUpdates.get(i).id==updateId) {
                    FootBallFanApp.userFanUpdates.get(i).commentCount=commentCount;
                    FootBallFanApp.userFanUpdates.get(i).likeCount=likeCount;
                    FootBallFanApp.userFanUpdates.get(i).viewCount=viewCount;
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        UiUtils.hideKeyboard(this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // Goes back to page 0, detaches the adapter and clears the list before fetching again, so
        // stale rows are not shown while the request runs.
        pageIndex=0;
        listView.setAdapter(null);
        likeList.clear();
        fetchLikes(pageIndex, updateId, false);
    }
    /**
     * When offline, it stops the spinner, hides the progress view and shows a toast. Otherwise it
     * builds the request body and creates a JsonRequestTask with this activity as listener. Any
     * exception thrown while building the request also clears both indicators.
     */
    public final void fetchLikes(int index,int id,boolean showProgress) {
        try {
            boolean isNetworkAvailable =  NetworkUtils.isNetworkAvailable(context);
            if (isNetworkAvailable) {
                // Only the call from onCreate passes true, and it stops the swipe spinner before
                // the request.
                if (showProgress) {
                    swipeRefresh.setRefreshing(false);
                }

                JSONObject requestJSON = new JSONObject();
                requestJSON.put("lastindex", index);
                requestJSON.put("fanupdateid", id);
                requestJSON.put("username", UserPrefs.getUsername(context));
                JsonRequestTask jsonRequestTask = new JsonRequestTask(ViewLikesActivity.this, "getupdatelikes", requestJSON);
            } else {
                swipeRefresh.setRefreshing(false);
                progressView.setVisibility(View.GONE);
                UiUtils.showToast(context, R.string.internetconnection);
            }
        } catch (Exception e) {
            swipeRefresh.setRefreshing(false);
            progressView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Hands the latest counts and the update id back to the caller with RESULT_OK, whether or
        // not any reply arrived.
        Intent intent = new Intent();
        intent.putExtra("commentcount",commentCount);
        intent.putExtra("likecount",likeCount);
        intent.putExtra("viewcount",viewCount);
        intent.putExtra("id",updateId);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onResult(JSONObject result) {
        try {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // A null result only hides the progress view. On success the list is replaced by
            // responseData and a new adapter is set. Otherwise the empty text is shown. A missing
            // responseData makes optJSONArray return null, and the catch then hides the progress
            // view.
            if (result != null) {
                updateCounts(result);
                boolean success = result.optBoolean("success");
                if (success) {
                    findViewById(R.id.empty).setVisibility(View.GONE);
                    JSONArray likes = result.optJSONArray("responseData");
                    likeList.clear();
                    for (int i = 0; i < likes.length(); i++) {
                        likeList.add(likes.optJSONObject(i));
                    }
                    likesAdapter = new LikesAdapter(context, likeList);
                    listView.setAdapter(likesAdapter);
                    likesAdapter.notifyDataSetChanged();
                    progressView.setVisibility(View.GONE);

                } else {
                    TextView empty = findViewById(R.id.empty);
                    empty.setText(getString(R.string.no_likes_found));
                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);

                }
            } else {
                progressView.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            progressView.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable t) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // On failure the list keeps whatever it already shows, and only the indicators are
        // cleared.
        progressView.setVisibility(View.GONE);

    }
    @Override
    public void onLoadMore() {
        // The page index advances before the request and steps back if the request fails.
        ++pageIndex;
        try {
            JSONObject requestJson = new JSONObject();
            // For example, after page 2 this sends 3, and onError steps the index back to 2 so the
            // next scroll asks for page 3 again.
            requestJson.put("lastindex", pageIndex);
            requestJson.put("fanupdateid", updateId);
            requestJson.put("username", UserPrefs.getUsername(context));
            JsonRequestTask jsonRequestTask = new JsonRequestTask(new JsonRequestTask.JsonRequestListener() {
                @Override
                public void onResult(JSONObject result) {
                    // The footer is hidden on both result and error, so the list can trigger
                    // another load.
                    listView.hideFooter();
                    if (result != null) {
                        try {
                            updateCounts(result);
                            boolean success = result.optBoolean("success");
                            if (success) {
                                findViewById(R.id.empty).setVisibility(View.GONE);
                                JSONArray likes = result.optJSONArray("responseData");
                                for (int i = 0; i < likes.length(); i++) {
                                    likeList.add(likes.optJSONObject(i));
                                }
                                // Appends to the list that the existing adapter already holds, so
                                // notifying is enough and no new adapter is built.
                                likesAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    listView.hideFooter();
                    --pageIndex;
                }
            }, "getupdatelikes", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
