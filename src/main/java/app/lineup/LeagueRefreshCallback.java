/*
 * Stops the owner's refresh spinner as soon as either callback runs, then parses a response body
 * on an AsyncTask background thread. The parsed map replaces FootBallFanApp.cacheMap before the
 * REFRESHLEAGUE broadcast is sent, so receivers of that broadcast find the new map already in
 * place. Nothing reaches the UI directly after parsing; the broadcast is the only signal.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

import java.util.Objects;

import org.json.JSONObject;

import app.feed2.FanUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that handles league refresh API responses.
 *
 * <p>On success, parses the league JSON into {@code FootBallFanApp.cacheMap}
 * (via {@code FootBallFanApp.parseLeagueFixtures}) and broadcasts a local
 * {@code REFRESHLEAGUE} event. Both the failure and the response callbacks
 * clear the owning {@code LeagueFragment}'s swipe-to-refresh spinner.
 */
public final class LeagueRefreshCallback implements Callback<JsonObject>
{
    /** The match list fragment that owns the swipe-to-refresh spinner. */
    public final LeagueFragment owner;

    /** ID included in log messages. */
    public final long requestId;

    public LeagueRefreshCallback(LeagueFragment owner, long requestId)
    {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t)
    {
        FanUtils.logDebug("Response failed parameters=" + requestId + "::" + t.getMessage());

        if (owner.swipeRefresh.isRefreshing())
        {
            owner.swipeRefresh.setRefreshing(false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response)
    {
        // Stopped before parsing begins, so the spinner ends even when the body later proves
        // unusable.
        if (owner.swipeRefresh.isRefreshing())
        {
            owner.swipeRefresh.setRefreshing(false);
        }

        new AsyncTask<Void, Void, Void>()
        {
            protected Void doInBackground(Void... voids)
            {
                try
                {
                    // Retrofit leaves body() null for unsuccessful HTTP responses, and these are
                    // only logged here.
                    if (response.body() != null)
                    {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.optBoolean("success"))
                        {

                            // A missing "json" object makes requireNonNull throw, so cacheMap
                            // keeps its previous value.
                            FootBallFanApp.cacheMap = FootBallFanApp.parseLeagueFixtures(Objects.requireNonNull(jsonObject.optJSONObject("json")));

                            FanUtils.logDebug("timemillis = " + owner.time);
                            // leagueList may be null at this point, and the log handles that case
                            // explicitly.
                            FanUtils.logDebug("ffSportLeagues = " + (owner.leagueList == null ? "null" : owner.leagueList.size()));

                            //Notify refresh complete
                            Intent intent = new Intent("REFRESHLEAGUE");
                            // Kept in its own try so that a failed broadcast is not reported as a
                            // JSON format error.
                            try
                            {
                                LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(intent);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    else
                    {
                        FanUtils.logDebug("Response body null parameters=" + requestId + "::null");
                    }
                }
                catch (Exception e)
                {
                    FanUtils.logDebug("Response JSON not formatted parameters=" + requestId + "::" + e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }

            // Adds nothing to the superclass call, so no main-thread work follows the parse.
            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }
}
