/*
 * Handles the Retrofit reply to OTP verification in OTPActivity. On success it saves the returned
 * username on the activity, sets the app-wide isNetworkError flag, and stores isChangePassword as
 * true in the default shared preferences. It then starts a SignInTask with the returned username
 * and password. A reported failure shows the server's error; a missing body or a request failure
 * is only logged.
 */
package app.callbacks;

import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import app.feed2.FanUtils;
import app.network.SignInTask;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.OTPActivity;
import com.lorberex.sportsfan.footballfan.api.model.OTPVerify;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpVerifyCallback implements Callback<OTPVerify> {
    public final OTPActivity activity;

    public OtpVerifyCallback(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<OTPVerify> call, @NonNull Response<OTPVerify> response) {
        if (response.body() != null) {
            if (response.body().getSuccess()) {
                FanUtils.logDebug("EmailChangePassword::OTPActivity::verifyOTP::" + response.body().getSuccess());
                // The username is assigned before the task is built because the task receives
                // activity.username rather than the response value.
                activity.username = response.body().getUsername();
                FootBallFanApp.isNetworkError = true;
                PreferenceManager.getDefaultSharedPreferences(activity.activity).edit().putBoolean("isChangePassword", true).apply();
                activity.task = new SignInTask(activity, activity.activity, activity.username, response.body().getPassword());
                activity.task.execute();
            } else {
                FanUtils.logDebug("EmailChangePassword::OTPActivity::verifyOTP else" + response.body().getError());
                FanUtils.showToastMessage(activity.activity, response.body().getError());
            }
        } else {
            FanUtils.logDebug("EmailChangePassword::OTPActivity::verifyOTP else Technical Issue");
        }
    }

    @Override
    public void onFailure(@NonNull Call<OTPVerify> call, @NonNull Throwable t) {
        FanUtils.logDebug("onFailure");
    }
}
