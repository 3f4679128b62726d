/*
 * Receives autocomplete results. On a body with status 200, it stores the list on the activity,
 * replaces the suggestion adapter's items with it and notifies the adapter. A null body, any other
 * status or a failed call leaves the current suggestions as they were.
 */
package ui.search;

import androidx.annotation.NonNull;

import app.feed.SuggestionAdapter;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchData;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserSearchResponseCallback implements Callback<UserSearchResponse> {
    public final UserSearchActivity activity;

    public UserSearchResponseCallback(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<UserSearchResponse> call, @NonNull Response<UserSearchResponse> response) {
        if (response.body() != null && response.body().getStatus() == 200) {
            activity.userResults = response.body().getData();
            SuggestionAdapter suggestionAdapter = activity.suggestionAdapter;
            ArrayList<UserSearchData> userResults = activity.userResults;
            // Clearing and then adding swaps the contents of the adapter's existing list in place,
            // so the adapter keeps the same list object. A null getData would make addAll throw.
            suggestionAdapter.items.clear();
            suggestionAdapter.items.addAll(userResults);
            activity.suggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so the dropdown keeps showing results from the previous query.
     */
    @Override
    public void onFailure(@NonNull Call<UserSearchResponse> call, @NonNull Throwable t) {

    }
}
