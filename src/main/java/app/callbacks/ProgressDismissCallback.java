/*
 * Retrofit callback for a profile request on NewProfileActivity while a progress dialog covers the
 * screen. Both outcomes dismiss that dialog first. When the body's "success" is true, an alert
 * then tells the user the account will be deleted; it is shown through the static
 * NewProfileActivity.instance.
 */
package app.callbacks;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import app.feed2.FanUtils;

public final class ProgressDismissCallback implements retrofit2.Callback<JsonObject> {
    public final NewProfileActivity activity;
    /**
     * Must be non-null, because both callbacks call isShowing on it without a check.
     */
    public final Dialog progressDialog;

    public ProgressDismissCallback(NewProfileActivity newProfileActivity, Dialog dialog) {
        this.activity = newProfileActivity;
        this.progressDialog = dialog;
    }

    @Override
    public final void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable th) {
        // On failure the call is cancelled before the dialog closes, and no message is shown.
        call.cancel();
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        try {
            // The body is parsed again from its string form. A null body or a false "success"
            // shows nothing, and parse errors are only printed.
            if (response.body() != null && new JSONObject(response.body().toString()).optBoolean("success")) {
                FanUtils.showAlertDialog(NewProfileActivity.instance, this.activity.getString(2132019055), this.activity.getString(R.string.your_acct_will_be_deleted));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
