/*
 * Sends throwables to Firebase Crashlytics as non-fatal reports, and log and logError simply
 * forward to logException.
 */
package app.feed2;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedHashSet;

public final class ErrorLogger {

    static {
        new LinkedHashSet<>();
    }

    public static void logException(Throwable t) {
        String roomId = null;
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (!TextUtils.isEmpty(roomId)) {
            crashlytics.setCustomKey("roomId", roomId);
        }
        String userId = null;
        if (!TextUtils.isEmpty(userId)) {
            crashlytics.setCustomKey("userId", userId);
        }
        // Custom keys must be set before this call to appear on the report.
        crashlytics.recordException(t);
    }

    public static void log(Throwable t) {
        logException(t);
    }

    public static void logError(Throwable t) {
        logException(t);
    }
}
