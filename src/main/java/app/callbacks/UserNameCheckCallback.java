/*
 * Retrofit callback for a username check on the signup screen. It records the outcome in
 * SignupActivity's usernameValid and usernameChecking flags and in the name field's error text. It
 * runs onDone after each outcome, whether a failure, a success or an exception.
 */
package app.callbacks;

import android.text.Html;

import androidx.annotation.NonNull;

import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.api.model.UserName;

import org.json.JSONObject;

import app.feed2.FanUtils;

public final class UserNameCheckCallback implements retrofit2.Callback<UserName> {
    public final SignupActivity activity;
    /**
     * May be null; both paths check before running it.
     */
    public final Runnable onDone;

    public UserNameCheckCallback(SignupActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onFailure(@NonNull retrofit2.Call<UserName> call, @NonNull Throwable t) {
        FanUtils.logDebug("UserNameCheckError::" + t);
        activity.usernameValid = false;
        activity.binding.nameLayout.setError(null);
        if (onDone != null) onDone.run();
    }

    @Override
    public final void onResponse(
            @NonNull retrofit2.Call<UserName> call,
            @NonNull retrofit2.Response<UserName> response
    ) {
        String statusRes;
        try {
            // On success the server's message, taken from the error field, is shown in green in
            // the error slot as a positive note.
            if (response.body() != null && response.body().getSuccess()) {
                statusRes = response.body().getError();
                activity.binding.nameLayout.setError(Html.fromHtml("<font color='#008000'>" + statusRes + "</font>"));
                activity.usernameValid = true;
                activity.usernameChecking = false;
            } else {
                // An unsuccessful body supplies its own error text; otherwise the error body is
                // parsed as JSON and its "error" key read, so {"error":"taken"} gives "taken".
                // With neither, the result is null and nothing changes.
                statusRes = response.body() != null && !response.body().getSuccess() ?
                        response.body().getError()
                        : response.errorBody() != null ?
                        new JSONObject(response.errorBody().string()).optString("error")
                        : null;
                if (statusRes != null) {
                    activity.binding.nameLayout.setError(statusRes);
                    activity.usernameValid = false;
                    activity.usernameChecking = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when parsing the error body throws, so the caller's continuation is never
            // skipped.
            if (onDone != null) onDone.run();
        }
    }
}
