/*
 * Handles the Retrofit reply to a forgot-password request from ForgotActivity. Every outcome first
 * dismisses the progress indicator. A successful body shows the server's message in a dialog that
 * only its OK button can close. A body that reports failure shows the server's error through
 * showAlert. A missing body or a network failure shows the generic error toast.
 */
package app.callbacks;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.feed2.FanUtils;
import app.listeners.DialogClickListener;

import com.lorberex.sportsfan.footballfan.ForgotActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.api.model.ForgotPassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordCallback2 implements Callback<ForgotPassword> {
    public final ForgotActivity activity;

    public ForgotPasswordCallback2(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<ForgotPassword> call, @NonNull Response<ForgotPassword> response) {
        // The progress indicator is dismissed before branching, so no path leaves it on screen.
        ForgotActivity.dismissProgress(activity);
        if (response.body() != null) {
            if (response.body().getSuccess()) {
                FanUtils.logDebug("EmailChangeUserName::ForgotActivity::response Success::" + response.body().getSuccess());
                // setCancelable(false) blocks the back button and setCanceledOnTouchOutside(false)
                // blocks outside taps, so the OK listener is the only way to close the dialog.
                Dialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage(response.body().getMsg())
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 4))
                        .setCancelable(false).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                ForgotActivity.showAlert(activity, response.body().getError());
            }
        } else {
            // Retrofit leaves body null for non-2xx responses, so server error statuses end up
            // here.
            FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.error_occurred));
        }
    }

    @Override
    public void onFailure(@NonNull Call<ForgotPassword> call, @NonNull Throwable t) {
        ForgotActivity.dismissProgress(activity);
        FanUtils.showToastMessage(activity, activity.getResources().getString(R.string.error_occurred));
    }
}
