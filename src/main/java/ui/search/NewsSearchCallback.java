/*
 * Handles the reply to a news search for UserSearchActivity. When the body reports status 200, it
 * stores the news list on the activity and then shows either a two-column grid of results or the
 * empty view. Both callbacks end by hiding the progress dialog, so the spinner clears even when
 * nothing is shown.
 */
package ui.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.dispatch.DelegatingListener;
import app.feed.NewsListAdapter;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.NewsSearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsSearchCallback implements Callback<NewsSearchResponse> {
    public final UserSearchActivity activity;

    public NewsSearchCallback(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<NewsSearchResponse> call, @NonNull Throwable t) {
        activity.hideProgressDialog();
    }

    @Override
    public void onResponse(@NonNull Call<NewsSearchResponse> call, @NonNull Response<NewsSearchResponse> response) {
        // The status checked is the one inside the body, not the HTTP code. A null body or any
        // other status changes no views at all.
        if (response.body() != null && response.body().getStatus() == 200) {
            activity.newsSearchItems = response.body().getData().getNews();
            if (activity.newsSearchItems.size() > 0) {
                // A new adapter is built on every successful search, so the grid never shows
                // results from an earlier query.
                activity.newsListAdapter = new NewsListAdapter(activity.searchActivity, activity.newsSearchItems, new DelegatingListener(activity, 12));
                activity.binding.contentLayout.setVisibility(View.VISIBLE);
                activity.binding.resultsRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.binding.resultsRecycler.setAdapter(activity.newsListAdapter);
                activity.binding.resultsRecycler.setVisibility(View.VISIBLE);
                activity.binding.emptyView.setVisibility(View.GONE);
            } else {
                activity.binding.emptyView.setVisibility(View.VISIBLE);
                activity.binding.resultsRecycler.setVisibility(View.GONE);
                activity.binding.contentLayout.setVisibility(View.GONE);
            }
        }
        activity.hideProgressDialog();
    }
}
