/*
 * Keeps a static WeakReference that each track call replaces. current() returns null before the
 * first call and after the activity has been garbage-collected.
 */
package util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity that came to the front last (weakly, so it does not keep it alive). */
public final class ActivityTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity current() {
        return current.get();
    }
}
