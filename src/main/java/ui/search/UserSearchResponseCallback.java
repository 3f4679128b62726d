package ui.search;

import androidx.annotation.NonNull;

import app.feed.SuggestionAdapter;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchData;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchResponse;

import java.util.ArrayList;

import kn.b_2;
import kn.d_2;
import kn.z_2;

public final class UserSearchResponseCallback implements d_2<UserSearchResponse> {
    public final UserSearchActivity activity;

    public UserSearchResponseCallback(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(@NonNull b_2<UserSearchResponse> call, @NonNull z_2<UserSearchResponse> response) {
        // Only a body with status 200 replaces the suggestions. Any other reply leaves the list as
        // it was.
        if (response.b != null && response.b.getStatus() == 200) {
            activity.userResults = response.b.getData();
            SuggestionAdapter suggestionAdapter = activity.suggestionAdapter;
            ArrayList<UserSearchData> userResults = activity.userResults;
            // The adapter keeps its own list object. It is emptied, refilled from userResults, and
            // then redrawn.
            suggestionAdapter.items.clear();
            suggestionAdapter.items.addAll(userResults);
            activity.suggestionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(@NonNull b_2<UserSearchResponse> call, @NonNull Throwable t) {

    }
}
