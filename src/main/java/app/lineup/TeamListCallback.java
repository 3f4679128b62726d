/*
 * Handles the answer to a round list request for a FixturesFragment. After stopping the
 * pull-to-refresh indicator, it parses the body into rounds through the fragment's parseRounds and
 * installs a RoundSpinnerAdapter on the season spinner. It then picks the round to select: the one
 * matching the fragment's roundId when that is set, otherwise the latest round that started before
 * now. An empty round list, or a body not flagged "success", shows the header text and hides the
 * empty layout; a null body changes no view.
 */
package app.lineup;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.feed2.FanUtils;

public final class TeamListCallback implements Callback<JsonObject> {
    public final FixturesFragment listFragment;
    /**
     * Only written into debug log lines.
     */
    public final int requestId;

    public TeamListCallback(FixturesFragment listFragment, int requestId) {
        this.listFragment = listFragment;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        FanUtils.logDebug("Response failed parameters="+requestId+"::"+t);
        if (listFragment.swipeRefresh.isRefreshing())
            listFragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        try {
            JSONObject object = null;
            if(listFragment.swipeRefresh.isRefreshing())
                listFragment.swipeRefresh.setRefreshing(false);
            if (response.body() != null)
                object = new JSONObject(response.body().toString());
            // object stays null when the body is null, so neither branch below runs and only the
            // indicator has been touched.
            if (object != null && object.optBoolean("success")) {
                JSONArray array = object.optJSONArray("json");
                listFragment.rounds = listFragment.parseRounds(listFragment, array);
                if (listFragment.rounds.size() > 0) {
                    listFragment.roundAdapter = listFragment.new RoundSpinnerAdapter(listFragment.context, listFragment.rounds);
                    listFragment.seasonSpinner.setAdapter(listFragment.roundAdapter);
                    // A roundId of 0 means no round was chosen, so one is picked by start time.
                    if (listFragment.roundId == 0) {
                        // select the latest round that started before now
                        TreeSet<Long> sortedRounds = new TreeSet<>();
                        for (int i = 0; i < listFragment.rounds.size(); i++) {
                            sortedRounds.add(listFragment.rounds.get(i).start);
                        }
                        Long targetTime = System.currentTimeMillis();
                        // lower gives the greatest start strictly below the current time; starts
                        // are compared directly with currentTimeMillis.
                        long lowerTimestamp = sortedRounds.lower(targetTime);
                        // position becomes that start's index in ascending order. For example,
                        // starts 100, 200 and 300 with now at 250 give lower 200 and position 1.
                        int position = -1;
                        Iterator<Long> iterate = sortedRounds.iterator();
                        int count = 0;
                        while (iterate.hasNext()) {
                            if (!iterate.next().equals(lowerTimestamp)) {
                                count += 1;
                            } else {
                                position = count;
                                break;
                            }
                        }
                        listFragment.seasonSpinner.setSelection(position);
                    } else {
                        // Selects the first round whose roundId matches; if none matches,
                        // setSelection is never called.
                        for (int i = 0; i < listFragment.rounds.size(); i++) {
                            if (listFragment.rounds.get(i).roundId == listFragment.roundId) {
                                listFragment.seasonSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                    listFragment.roundAdapter.notifyDataSetChanged();
                } else {
                    listFragment.emptyLayout.setVisibility(View.GONE);
                    listFragment.headerText.setVisibility(View.VISIBLE);
                }
            } else if (object != null) {
                listFragment.emptyLayout.setVisibility(View.GONE);
                listFragment.headerText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Parse errors and any exception thrown while selecting land here and are only logged,
            // so the spinner keeps whatever state it had reached.
            FanUtils.logDebug("Response JSON not formatted parameters="+requestId+"::"+e.getMessage());
        }
    }
}
