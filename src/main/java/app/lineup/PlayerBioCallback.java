/*
 * Fills the views of PlayerBioFragment from the reply to a player request for playerId. On a
 * successful reply it writes the player's text fields and the nested team's name, then loads the
 * player photo and team logo as circle-cropped images through Glide. An unsuccessful reply or a
 * failed request swaps the content for the error view; other problems are only logged.
 */
package app.lineup;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONObject;
import app.feed2.FanUtils;

public final class PlayerBioCallback implements Callback<JsonObject> {

    public final PlayerBioFragment fragment;

    public final int playerId;

    public PlayerBioCallback(PlayerBioFragment fragment, int playerId) {
        this.fragment = fragment;
        this.playerId = playerId;
    }

    /**
     * Invoked, when request executed with error.
     *
     * @param call {@link Call} call.
     * @param t    {@link Throwable} t.
     */
    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        FanUtils.logDebug("Response failed parameters=" + playerId + "::" + t);
        // Shows the error view and hides the content, so an unreachable server leaves no
        // half-empty bio on screen.
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Invoked, when request executed.
     *
     * @param call     {@link Call} call.
     * @param response {@link Response} response.
     */
    @Override
    public final void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        try {
            // A null body, or a successful reply without a "json" object, leaves every view as
            // inflated and shows no error.
            if (response.body() != null) {
                String res = response.body().toString();
                JSONObject mainObject = new JSONObject(res);
                if (mainObject.optBoolean("success")) {
                    JSONObject json = mainObject.optJSONObject("json");
                    if(json!=null){
                        // Missing text fields show as empty strings because of optString.
                        JSONObject team = json.optJSONObject("team");
                        fragment.fullNameView.setText(json.optString("fullname"));
                        fragment.positionView.setText(json.optString("position"));
                        // A reply without a "team" object throws here after full name and position
                        // are already set. The catch only logs, so the bio stays partly filled
                        // with no error view.
                        Objects.requireNonNull(team);
                        fragment.teamNameView.setText(team.optString("name"));
                        fragment.nationalityView.setText(json.optString("nationality"));
                        fragment.birthdateView.setText(json.optString("birthdate"));
                        fragment.birthCountryView.setText(json.optString("birthcountry"));
                        fragment.birthPlaceView.setText(json.optString("birthplace"));
                        fragment.heightView.setText(json.optString("height"));
                        fragment.weightView.setText(json.optString("weight"));

                        // RESOURCE disk caching keeps the decoded, circle-cropped image, and the
                        // placeholder shows until loading finishes.
                        Glide.with(fragment.activity)
                                .load(json.optString("image_path"))
                                .placeholder(2131231680)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .into(fragment.playerImage);

                        // The logo URL comes from the nested team object, not from the player.
                        Glide.with(fragment.activity)
                                .load(team.optString("logo_path"))
                                .placeholder(2131231680)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .into(fragment.teamLogo);

                        FanUtils.logDebug("AppLaunch-- PlayerBioFragment APi Success");
                    }
                } else {
                    // Only a success flag that is false or absent reaches this branch.
                    fragment.errorView.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            FanUtils.logDebug("Response JSON not formatted parameters=" + playerId + "::" + ex);
        }
    }
}
