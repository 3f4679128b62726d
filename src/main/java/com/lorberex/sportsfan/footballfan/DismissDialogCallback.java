/*
 * Closes a dialog once a request finishes, whether it failed or succeeded. A reply flagged as
 * successful also starts a profile refresh task.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Dialog;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class DismissDialogCallback implements ApiRequest2.ApiCallback {
    public final Dialog dialog;

    public DismissDialogCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onError(Throwable t) {
        // Checked first so that a dialog that is already closed is left alone. The same check runs
        // on success.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSuccess(JSONObject json) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (json.optBoolean("success")) {
            new NewProfileActivity.RefreshProfileTask().execute(new String[0]);
        }
    }
}
