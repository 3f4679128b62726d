package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import app.feed2.FanUtils;

/**
 * The hook the fan-update list screens (MyFanUpdatesActivity, FanUpdateActivity) call after they
 * finish on back: the exit goes to the app's debug log, as the other feed screens log theirs.
 */
public final class ExitHelper {

    private ExitHelper() {
    }

    public static void notifyExit() {
        FanUtils.logDebug(":::FanUpdates-- screen left by back");
    }
}
