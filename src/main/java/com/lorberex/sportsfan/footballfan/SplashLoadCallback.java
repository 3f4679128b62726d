/*
 * Handles the Retrofit reply that configures the startup splash. For a body with a non-empty
 * mediaUrl, it shows the image with Glide and turns the duration field from seconds into
 * milliseconds in the loader's lastResult. It stores the link and the time in default shared
 * preferences as splashLink and splashTime, then opens MainActivity and finishes the startup
 * screen. A failed call, a null body, an empty mediaUrl or a JSONException goes straight to
 * MainActivity instead.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashLoadCallback implements retrofit2.Callback<JsonObject> {
    /**
     * The StartupActivity loader. Its owner supplies the activity context, the splash image view,
     * startActivity and finish.
     */
    public final StartupActivity.SplashLoader holder;

    public SplashLoadCallback(StartupActivity.SplashLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable t) {
        // The failed call is cancelled before the app moves on, so a network failure never blocks
        // startup.
        call.cancel();
        FanUtils.logDebug("Activity launch::StartUpActivity::onFailure::call::");
        this.holder.owner.startActivity(new Intent(this.holder.owner.activity, MainActivity.class));
        this.holder.owner.splashImage.setVisibility(View.GONE);
        this.holder.owner.finish();
    }

    @Override
    public final void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
        try {
            // A null body or an empty mediaUrl skips the splash media and goes straight to
            // MainActivity.
            if (response.body() != null) {
                FanUtils.logDebug("Activity launch::StartUpActivity::response::" + response.body());
                // The Gson body is converted to org.json through its string form so that getString
                // and getInt can be used.
                JSONObject json = new JSONObject(response.body().toString());
                FanUtils.logDebug("Activity launch::StartUpActivity::json::" + json);
                // getString throws JSONException if mediaUrl is missing. The catch below logs it,
                // cancels, and moves on to MainActivity.
                FanUtils.logDebug("Activity launch::StartUpActivity::json:mediaUrl:" + json.getString("mediaUrl"));
                if (!json.getString("mediaUrl").equals("")) {
                    this.holder.owner.splashImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this.holder.owner.activity)
                            .load(json.getString("mediaUrl"))
                            .into(this.holder.owner.splashImage);
                    // For example, a duration of 3 becomes 3000 ms. The cast to long before
                    // multiplying keeps large second counts from overflowing int. A missing
                    // duration throws JSONException, which is caught below.
                    this.holder.lastResult = ((long) json.getInt(
                            "duration")) * 1000;
                    FanUtils.logDebug(
                            "Activity launch:: StartupActivity LoadSplash:splashDurationMS::" + this.holder.lastResult);
                    // These are two separate preference edits, each written in the background by
                    // apply().
                    PreferenceManager.getDefaultSharedPreferences(
                            this.holder.owner.activity).edit().putString("splashLink",
                            json.getString("mediaUrl")).apply();
                    PreferenceManager.getDefaultSharedPreferences(
                            this.holder.owner.activity).edit().putLong("splashTime",
                            this.holder.lastResult).apply();
                    // MainActivity opens right after Glide is asked to load, without waiting for
                    // the duration. The splash image is hidden again before finish.
                    Intent intent = new Intent(this.holder.owner.activity,
                            MainActivity.class);
                    this.holder.owner.startActivity(intent);
                    this.holder.owner.splashImage.setVisibility(View.GONE);
                    this.holder.owner.finish();
                } else {
                    openMain();
                }
            } else {
                openMain();
            }
        } catch (JSONException e) {
            ErrorLogger.logException(e);
            call.cancel();
            openMain();
        }
    }

    /**
     * Shared exit path with the same three steps as onFailure: open MainActivity, hide the splash
     * image and close the startup screen.
     */
    private void openMain() {
        this.holder.owner.startActivity(new Intent(this.holder.owner.activity, MainActivity.class));
        this.holder.owner.splashImage.setVisibility(View.GONE);
        this.holder.owner.finish();
    }
}
