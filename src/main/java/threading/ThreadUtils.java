/*
 * One handler on the main looper, created at class load, serves callers on every thread. On the
 * main thread the runnable runs before runOnMainThread returns; elsewhere it runs later, in queue
 * order.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread: at once when already there, else posted to its looper. */
public final class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
