/*
 * Checks that the shared AdSdkState holds adInfo, a context and an executor. If it does, it either
 * flushes TaskScheduler.dispatcher in this process or sends the stop command.
 */
package app.adlog;

import java.util.ArrayList;

import scheduler.TaskScheduler;

public final class AdTaskRunner {
    public static final int STATE_IDLE = 0;

    static {
        new ArrayList<>();
    }

    public static boolean isNotReady() {
        return AdSdkState.getInstance().adInfo == null || AdSdkState.getInstance().context == null;
    }

    /**
     * Uses the same routing as AdLogEventProvider.dispatchEvent. A local flush happens when the
     * isMainProcess flag is false or isMainProcess confirms it. Otherwise adLogStop is sent,
     * queued as a StopTask on adInfo.a() when on the main thread so that the synchronous getType
     * does not run there.
     */
    public static void runIfReady() {
        com.bytedance.sdk.openadsdk.d.p.k adInfo = AdSdkState.getInstance().adInfo;
        if (adInfo == null || AdSdkState.getInstance().context == null || adInfo.a() == null) return;

        if (AdSdkState.getInstance().isMainProcess) {
            if (AdLogEventProvider.isMainProcess(AdSdkState.getInstance().context, adInfo)) {
                AdSdkState.getInstance().getClass();
                TaskScheduler.dispatcher.flush();
            } else if (AdLogEventProvider.isMainThread()) {
                adInfo.a().execute(new StopTask(adInfo));
            } else {
                AdLogEventProvider.stopLog(adInfo.d());
            }
        } else {
            AdSdkState.getInstance().getClass();
            TaskScheduler.dispatcher.flush();
        }
    }
}
