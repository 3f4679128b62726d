package app.callbacks;

import android.text.Html;

import androidx.annotation.NonNull;

import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.api.model.UserName;

import org.json.JSONObject;

import app.feed2.FanUtils;

public final class UserNameCheckCallback implements kn.d_2<UserName> {
    public final SignupActivity activity;
    public final Runnable onDone;

    /**
     * onDone may be null. When set, it runs once per callback, after the username state has been
     * updated.
     */
    public UserNameCheckCallback(SignupActivity activity, androidx.lifecycle.c_2 onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void a(@NonNull kn.b_2<UserName> call, @NonNull Throwable t) {
        FanUtils.logDebug("UserNameCheckError::" + t);
        activity.usernameValid = false;
        activity.binding.usernameLayout.setError(null);
        if (onDone != null) onDone.run();
    }

    @Override
    public final void b(
            @NonNull kn.b_2<UserName> call,
            @NonNull kn.z_2<UserName> response
    ) {
        String statusRes;
        try {
            if (response.b != null && response.b.getSuccess()) {
                statusRes = response.b.getError();
                // On success the server's "error" field holds the message to show, displayed in
                // green.
                activity.binding.usernameLayout.setError(Html.fromHtml("<font color='#008000'>" + statusRes + "</font>"));
                activity.usernameValid = true;
                activity.usernameChecking = false;
            } else {
                // The error text comes from the parsed body first, then from the "error" field of
                // the raw error body. If neither exists, the state is left unchanged.
                statusRes = response.b != null && !response.b.getSuccess() ?
                        response.b.getError()
                        : response.c != null ?
                        new JSONObject(response.c.d()).optString("error")
                        : null;
                if (statusRes != null) {
                    activity.binding.usernameLayout.setError(statusRes);
                    activity.usernameValid = false;
                    activity.usernameChecking = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally makes sure onDone runs even when parsing the error body throws.
            if (onDone != null) onDone.run();
        }
    }
}
