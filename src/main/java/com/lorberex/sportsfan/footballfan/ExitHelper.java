package com.lorberex.sportsfan.footballfan;

import android.util.Log;

/** Hook run after a screen finished on its last back press. */
public final class ExitHelper {

    private ExitHelper() {
    }

    public static void onExit() {
        Log.d("ExitHelper", "screen closed");
    }
}
