package app.feed2;

import android.util.Log;

/** Debug logging for the app's own code. */
public final class AppLog {
    private static final String TAG = "FootBallFan";

    private AppLog() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
