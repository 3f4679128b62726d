package app.callbacks;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import app.feed2.FanUtils;

public final class ProgressDismissCallback implements kn.d_2<JsonObject> {
    public final NewProfileActivity activity;
    public final Dialog progressDialog;

    public ProgressDismissCallback(NewProfileActivity newProfileActivity, Dialog dialog) {
        this.activity = newProfileActivity;
        this.progressDialog = dialog;
    }

    @Override
    public final void a(@NonNull kn.b_2<JsonObject> call, @NonNull Throwable th) {
        call.cancel();
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void b(@NonNull kn.b_2<JsonObject> call, @NonNull kn.z_2<JsonObject> response) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        try {
            if (response.b != null && new JSONObject(response.b.toString()).optBoolean("success")) {
                FanUtils.showAlertDialog(NewProfileActivity.instance, this.activity.getString(2132019055), this.activity.getString(R.string.your_acct_will_be_deleted));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
