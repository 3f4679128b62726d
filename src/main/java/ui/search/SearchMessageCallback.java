/*
 * Handler callback that turns message 100 into a user autocomplete request. When the search input
 * has text and the network is up, it sends the lowercased text to searchUsers, and
 * UserSearchResponseCallback fills the suggestions. With no network it shows a toast instead, and
 * every other message code is ignored.
 */
package ui.search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import api.ApiClient;
import api.ApiService;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchResponse;

import retrofit2.Call;

public final class SearchMessageCallback implements Handler.Callback {
    public final UserSearchActivity activity;

    public SearchMessageCallback(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 100 triggers the auto-complete search
        if (msg.what == 100) {
            FanUtils.logDebug(":::UserSearchActivity:TRIGGER_AUTO_COMPLETE");
            // Empty input sends no request and shows no toast.
            if (!TextUtils.isEmpty(activity.binding.searchInput.getText().toString())) {
                if (NetworkUtils.isNetworkAvailable(activity.searchActivity)) {
                    // A new client and service are built on every trigger. The input is read again
                    // here, so the query reflects the text when the message is handled, not when
                    // it was posted.
                    Call<UserSearchResponse> searchCall = (ApiClient.createFfapiClient().create(ApiService.class)).searchUsers("autocomplete", activity.binding.searchInput.getText().toString().toLowerCase());
                    searchCall.enqueue(new UserSearchResponseCallback(activity));
                } else {
                    NetworkUtils.showToast(activity.searchActivity);
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
