/*
 * Handles the answer to one season statistics request for a MatchInfoFragment. Both failure and
 * response first stop the fragment's pull-to-refresh indicator. A body that is present, flagged
 * "success" and holding a "json" object goes to MatchInfoFragment.populateSeasonStats; every other
 * body hides the stats container and shows the no-stats text instead. requestId is only echoed
 * into debug log lines.
 */
package app.lineup;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;

public final class FixtureLoadCallback implements Callback<JsonObject> {
    public final MatchInfoFragment fragment;
    /**
     * Identifies the request in log output only; nothing here sends or compares it.
     */
    public final int requestId;

    public FixtureLoadCallback(MatchInfoFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        FanUtils.logDebug("Response failed parameters="+requestId+"::"+t);
        if (fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        try {
            // The indicator is stopped before parsing, so it stops even when parsing throws below.
            if(fragment.swipeRefresh.isRefreshing())
                fragment.swipeRefresh.setRefreshing(false);
            // handle the response body
            if (response.body() == null) {
                FanUtils.logDebug("Response body null parameters="+requestId+"::null");

                fragment.noStatsText.setVisibility(View.VISIBLE);
                fragment.statsContainer.setVisibility(View.GONE);
            } else {
                // The Gson body is reparsed through its string form into org.json, the type
                // populateSeasonStats takes.
                JSONObject object = new JSONObject(response.body().toString());
                // optBoolean gives false when the key is absent or not a boolean, so a body
                // without "success" takes the no-stats path.
                if (object.optBoolean("success")) {
                    JSONObject json = object.optJSONObject("json");
                    if(json != null) {
                        MatchInfoFragment.populateSeasonStats(fragment, json);
                    } else {
                        fragment.noStatsText.setVisibility(View.VISIBLE);
                        fragment.statsContainer.setVisibility(View.GONE);
                    }
                } else {
                    fragment.noStatsText.setVisibility(View.VISIBLE);
                    fragment.statsContainer.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // A body that org.json cannot parse, or an exception inside populateSeasonStats, ends
            // here, and the two views keep the visibility they had.
            FanUtils.logDebug("Response JSON not formatted parameters="+requestId+"::"+e.getMessage());
            ErrorLogger.log(e);
        }
    }

}
