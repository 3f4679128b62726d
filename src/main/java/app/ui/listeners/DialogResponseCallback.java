/*
 * Handles the reply to a request made while a progress dialog is shown. Either outcome dismisses
 * the dialog if it is still showing. A reply whose JSON has success set to true also shows the
 * wallet-address-updated alert on the activity.
 */
package app.ui.listeners;

import android.app.Dialog;

import androidx.annotation.Nullable;

import app.feed2.FanUtils;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class DialogResponseCallback implements Callback<JsonObject> {
    public final WalletActivity activity;
    public final Dialog dialog;
    public DialogResponseCallback(WalletActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onFailure(@Nullable Call<JsonObject> apiCall, @Nullable Throwable error) {
        // On failure the call is cancelled and only the dialog is closed; no message is shown to
        // the user.
        apiCall.cancel();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResponse(@Nullable Call apiCall, @Nullable Response apiResponse) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            if (apiResponse.body() != null) {
                // The body's text is reparsed with org.json. A missing success key makes
                // optBoolean return false, so no alert appears, and a parse exception is only
                // printed.
                JSONObject response = new JSONObject(apiResponse.body().toString());
                if (response.optBoolean("success")) {
                    FanUtils.showAlertDialog(activity.activity, activity.getString(R.string.dialog_title_wallet_address_updated), activity.getString(R.string.wallet_address_updated));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
