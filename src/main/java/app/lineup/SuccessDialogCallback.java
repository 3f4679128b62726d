/*
 * Dismisses the dialog passed in when a CoinsFragment request completes and, if the response's
 * success flag is true, shows an alert built from two of the fragment's string resources.
 */
package app.lineup;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.feed2.FanUtils;

public final class SuccessDialogCallback implements Callback<JsonObject> {
    public final Dialog dialog;
    public final CoinsFragment owner;

    public SuccessDialogCallback(CoinsFragment coinsFragment, Dialog dialog) {
        this.owner = coinsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable th) {
        // A failure only closes the dialog and shows no message.
        this.dialog.dismiss();
    }

    @Override
    public final void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> apiResponse) {
        // The dialog is closed first, so it disappears whatever the body holds; a null body or a
        // false flag ends here with no alert.
        this.dialog.dismiss();
        try {
            if (apiResponse.body() != null && new JSONObject(apiResponse.body().toString()).optBoolean("success")) {
                FanUtils.showAlertDialog(this.owner.activity, this.owner.getString(R.string.please_set_favorite), this.owner.getString(R.string.alert_about_activation));
            }
        } catch (Exception e) {
            this.dialog.dismiss();
            e.printStackTrace();
        }
    }
}
