/*
 * Handles the answer to the season request that ChatTabsFragment sends when it has no round id.
 * The refresh it triggers is what lets that fragment's adapter swap page 1.
 */
package app.lineup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the "json" object of a successful season response in slot 0 of the shared holder, sets the
 * fragment's hasRoundData from it and has the fragment's pager build its pages again.
 */
public final class RoundResponseCallback implements Callback<JsonObject> {

    public final ChatTabsFragment fragment;
    /**
     * A fresh array is made for each request, so slot 0 starts null.
     */
    public final JSONObject[] seasonObjectHolder;

    public RoundResponseCallback (ChatTabsFragment fragment, JSONObject[] seasonObjectHolder){
        this.fragment = fragment;
        this.seasonObjectHolder = seasonObjectHolder;
    }


    @Override
    public final void onResponse (@NonNull Call < JsonObject > call,
                            @NonNull Response < JsonObject > response){
        try {
            // A null body, a false or missing success flag, or a missing or non-object json entry
            // all leave slot 0 null, so hasRoundData becomes false.
            if (response.body() != null) {
                JSONObject json = new JSONObject(response.body().toString());
                if (json.optBoolean("success")) {
                    seasonObjectHolder[0] = json.optJSONObject("json");
                }
            }
            fragment.hasRoundData = seasonObjectHolder[0] != null;
            // If the fragment's view is already gone, only the flag is set and no pager is
            // refreshed.
            if (fragment.getView() != null) {
                ((ViewPager) fragment.getView().findViewById(R.id.pager)).getAdapter().notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A failed request leaves hasRoundData false and page 1 as TopScorersFragment.
     */
    @Override
    public final void onFailure(@NonNull Call < JsonObject > call, @NonNull Throwable t){
    }
}
