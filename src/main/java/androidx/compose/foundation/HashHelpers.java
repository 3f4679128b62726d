/*
 * Hash-combining and debug-logging helpers.
 */
package androidx.compose.foundation;

import android.util.Log;

public final class HashHelpers {
    public static int combineBooleanHash(boolean flag, int hash, int multiplier) {
        // (true, 0, 31) gives 1231 * 31 = 38161; overflow wraps silently.
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    public static void logWithTag(String tag,
                                  int value,
                                  String prefix) {
        // prefix becomes the log tag; tag plus value forms the message.
        Log.d(prefix, tag + value);
    }
}
