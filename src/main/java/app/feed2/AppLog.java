/*
 * Forwards each call unchanged to the FanUtils method of the same name, so both classes log and
 * behave the same.
 */
package app.feed2;

import android.content.Context;

/** The logging entry points some classes call under this name; they share FanUtils' behaviour. */
public final class AppLog {
    private AppLog() {
    }

    public static void logDebug(String message) {
        FanUtils.logDebug(message);
    }

    public static void log(String message) {
        FanUtils.log(message);
    }

    public static boolean isMultipleOf(int index, int n) {
        return FanUtils.isMultipleOf(index, n);
    }

    public static void createAppDirectories(Context context) {
        FanUtils.createAppDirectories(context);
    }
}
