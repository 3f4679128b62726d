/*
 * Retrofit callback for the top-scorers request. It unwraps the JSON reply and passes the goals,
 * assists and cards arrays to TopScorersFragment.parseScorers, which appends one category each to
 * the fragment's sections. It then either builds the stats views or shows the fragment's empty
 * state.
 */
package app.lineup;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScorersResponseCallback implements retrofit2.Callback<JsonObject> {

    public final TopScorersFragment fragment;
    /**
     * Carries the season id passed in by the fragment; here it only labels log lines.
     */
    public final int requestIndex;

    public ScorersResponseCallback(TopScorersFragment fragment, int requestIndex) {
        this.fragment = fragment;
        this.requestIndex = requestIndex;
    }

    // Request failed
    @Override
    public final void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
        Log.e("Response", "Response failed parameters=" + this.requestIndex + "::" + t);
    }

    // Response received; the "json" array holds the goals, assists and cards categories in that order
    @Override
    public final void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
        JSONArray goalsArr;
        JSONArray assistsArr;
        JSONArray cardsArr;
        try {
            if (response.body() != null) {
                // The Gson body is rendered to text and reparsed as an org.json object, whose opt*
                // getters return defaults instead of throwing on missing keys.
                JSONObject wrapper = new JSONObject(response.body().toString());
                if (wrapper.optBoolean("success")) {
                    JSONArray data = wrapper.optJSONArray("json");
                    if (data != null && data.length() > 0) {
                        JSONObject goalsObj = data.optJSONObject(0);
                        JSONObject assistsObj = data.optJSONObject(1);
                        JSONObject cardsObj = data.optJSONObject(2);
                        // Each category object names, in its "type" field, the key under which its
                        // own array sits, so the array is looked up by that value.
                        goalsArr = goalsObj.optJSONArray(goalsObj.optString("type"));
                        assistsArr = assistsObj.optJSONArray(assistsObj.optString("type"));
                        cardsArr = cardsObj.optJSONArray(cardsObj.optString("type"));
                        TopScorersFragment.parseScorers(this.fragment, goalsArr, "goals", this.fragment.sections);
                        TopScorersFragment.parseScorers(this.fragment, assistsArr, "assists", this.fragment.sections);
                        TopScorersFragment.parseScorers(this.fragment, cardsArr, "cards", this.fragment.sections);
                        // Views are built only when all three categories have at least one group;
                        // if any is empty, the content is hidden (GONE) and the empty text shown
                        // (VISIBLE).
                        if (goalsArr.length() > 0 && assistsArr.length() > 0 && cardsArr.length() > 0) {
                            TopScorersFragment.populateStats(this.fragment, this.fragment.listLayout, this.fragment.sections);
                            return;
                        }
                        this.fragment.contentLayout.setVisibility(8);
                        this.fragment.emptyText.setVisibility(0);
                        return;
                    }
                    this.fragment.contentLayout.setVisibility(8);
                    this.fragment.emptyText.setVisibility(0);
                    return;
                } else {
                    this.fragment.contentLayout.setVisibility(8);
                    this.fragment.emptyText.setVisibility(0);
                    return;
                }
            }
        } catch (Exception ex) {
            // Any parse or null-reference error, such as a missing category object, is only logged
            // and the views are left as they were, the same outcome as a null body.
            Log.e("Response", "Response JSON not formatted parameters=" + this.requestIndex + "::" + ex);
        }
    }
}
