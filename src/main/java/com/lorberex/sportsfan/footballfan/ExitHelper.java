/*
 * Logs one debug line when a screen closes; notifyExit only forwards to onExit, so both names log
 * the same line.
 */
package com.lorberex.sportsfan.footballfan;

import android.util.Log;

/** Hook run after a screen finished on its last back press (onExit, and notifyExit as the timeline screens name it). */
public final class ExitHelper {

    private ExitHelper() {
    }

    public static void onExit() {
        Log.d("ExitHelper", "screen closed");
    }

    public static void notifyExit() {
        onExit();
    }
}
