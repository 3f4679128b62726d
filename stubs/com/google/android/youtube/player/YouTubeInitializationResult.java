package com.google.android.youtube.player;

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * serves. Called members only. There is no YouTube service here: initialize always ends in
 * onInitializationFailure with SERVICE_MISSING, which is not user-recoverable.
 */

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /**
     * This is always false, while the public API counts SERVICE_MISSING as user-recoverable.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
