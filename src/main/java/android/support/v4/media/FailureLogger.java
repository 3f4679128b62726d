/*
 * Joins a message prefix with the exception's toString and sends the result to FanUtils.logDebug
 * as one debug line.
 */
package android.support.v4.media;

import app.feed2.FanUtils;

/** R8-outlined app helper (the app's own code, kept under the package R8 gave it). */
public final class FailureLogger {
    private FailureLogger() {
    }

    /** Logs a failure: the message prefix, then the exception. */
    public static void j(String prefix, Throwable e) {
        FanUtils.logDebug(prefix + e);
    }
}
