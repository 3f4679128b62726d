/*
 * Retrofit callback for the forgot-password request started in ForgotActivity. Both outcomes first
 * dismiss the activity's progress indicator. A transport failure logs and shows the generic error
 * toast. A reply with a body either shows a non-cancelable information dialog, whose OK handler
 * (ForgotOtpDialogListener) moves on to OTP entry, or shows the server's error text through
 * showAlert. A reply without a body shows the toast and cancels the call.
 */
package app.callbacks;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.feed2.FanUtils;

import com.lorberex.sportsfan.footballfan.ForgotActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.api.model.ForgotPassword;

public final class ForgotPasswordCallback implements Callback<ForgotPassword> {
    public final ForgotActivity activity;
    /**
     * Email the request was made for; it is passed through the dialog listener to OTPActivity.
     */
    public final String email;

    public ForgotPasswordCallback(ForgotActivity activity, String str) {
        this.activity = activity;
        this.email = str;
    }

    @Override
    public void onFailure(@NonNull Call<ForgotPassword> call, @NonNull final Throwable t) {
        ForgotActivity.dismissProgress(activity);
        FanUtils.logDebug( "EmailChangePassword::ForgotActivity::onFailure");

        FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.error_occurred));
    }

    @Override
    public void onResponse(@NonNull Call<ForgotPassword> call, @NonNull Response<ForgotPassword> response) {
        ForgotActivity.dismissProgress(activity);
        // Retrofit returns a null body for non-2xx HTTP responses, so server-side HTTP errors
        // reach the toast at the end rather than showAlert.
        if (response.body() != null) {
            if (response.body().getSuccess()) {
                FanUtils.logDebug( "EmailChangePassword::ForgotActivity::response Success::" + response.body());
                // The listener receives this callback, the response and the email, so it can reach
                // the activity, read the OTP and forward the address when OK is pressed.
                Dialog d = new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.information)).setMessage(response.body().getMsg()).setPositiveButton(android.R.string.ok, new ForgotOtpDialogListener(this, response, email)).setCancelable(false).create();
                // Together with setCancelable(false), this leaves OK as the only way to close the
                // dialog, so the user always passes through the OTP step here.
                d.setCanceledOnTouchOutside(false);
                d.show();
                return;
            }
            FanUtils.logDebug( "EmailChangePassword::ForgotActivity::response Error::" + response.body().getError());
            ForgotActivity.showAlert(activity, response.body().getError());
            return;
        }
        FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.error_occurred));
        call.cancel();
    }
}
