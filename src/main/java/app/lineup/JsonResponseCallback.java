/*
 * Receives the result of an asynchronous standings request and hands it to a StandingsFragment. A
 * body whose success flag is true is parsed by StandingsFragment.parseStandings, stored on the
 * fragment and followed by updateUi. A false flag or a null parse result shows the no-data state.
 * requestId only tags the log lines.
 */
package app.lineup;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.feed2.FanUtils;
import model.SeasonStandings;

public final class JsonResponseCallback implements Callback<JsonObject> {
    public final int requestId;
    public final StandingsFragment owner;

    public JsonResponseCallback(StandingsFragment standingsFragment, int i) {
        this.owner = standingsFragment;
        this.requestId = i;
    }

    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("Response failed parameters=");
        sb.append(this.requestId);
        sb.append("::");
        sb.append(th.getMessage());
        FanUtils.logDebug(sb.toString());
    }

    @Override
    public final void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> apiResponse) {
        try {
            // A null body, as Retrofit gives for an HTTP error status, causes no UI change at all,
            // not even the no-data state.
            if (apiResponse.body() != null) {
                // The Gson object is printed back to text and reparsed with org.json so optBoolean
                // and optJSONObject can be used.
                JSONObject jSONObject = new JSONObject(apiResponse.body().toString());
                if (jSONObject.optBoolean("success")) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("json");
                    StandingsFragment standingsFragment = this.owner;
                    SeasonStandings parsed = StandingsFragment.parseStandings(standingsFragment, optJSONObject);
                    if (parsed != null) {
                        // The result is stored before updateUi so the refresh reads the new
                        // standings.
                        standingsFragment.standings = parsed;
                        this.owner.updateUi();
                    } else {
                        StandingsFragment.showNoData(this.owner);
                    }
                } else {
                    StandingsFragment.showNoData(this.owner);
                }
            }
        } catch (Exception e) {
            FanUtils.logDebug("Response JSON not formatted parameters=" + this.requestId + "::" + e.getMessage());
        }
    }
}
