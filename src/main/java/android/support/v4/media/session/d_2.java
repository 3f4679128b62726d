/*
 * Two static helpers: g writes one string into the default shared preferences, and h completes a
 * message the caller has started and logs it.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.preference.PreferenceManager;

import app.feed2.FanUtils;

/** R8-outlined app helpers (the app's own code, kept under the package R8 gave it). */
public final class d_2 {
    private d_2() {
    }

    /** Stores a string in the default shared preferences. */
    public static void g(Context context, String key, String value) {
        // apply() returns at once and writes to disk in the background, but readers of the same
        // preferences see the new value immediately.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Logs a failed request: prefix, the request's id, a separator, then the error. */
    public static void h(StringBuilder message, Object id, String separator, Throwable error) {
        // The caller's builder is appended to in place, so it still holds the full message after
        // this call.
        message.append(id).append(separator).append(error);
        FanUtils.logDebug(message.toString());
    }
}
