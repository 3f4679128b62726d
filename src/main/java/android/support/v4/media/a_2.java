package android.support.v4.media;

import android.database.Cursor;

import app.feed2.FanUtils;

/** R8-outlined app helpers (the app's own code, kept under the package R8 gave it). */
public final class a_2 {
    private a_2() {
    }

    /** Logs a failure: the message prefix, then the exception's message. */
    public static void e(Throwable e, StringBuilder message) {
        message.append(e.getMessage());
        FanUtils.logDebug(message.toString());
    }

    /** The string column of the cursor split at the separator (e.g. a JID's user part at [0]). */
    public static String[] g(Cursor cursor, String column, String separator) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return (value == null ? "" : value).split(separator);
    }
}
