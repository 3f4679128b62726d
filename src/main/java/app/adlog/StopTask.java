/*
 * Task that sends the stop command off the main thread; AdTaskRunner queues it on adInfo.a().
 */
package app.adlog;

import task.BaseTask;

public final class StopTask extends BaseTask {

    public final com.bytedance.sdk.openadsdk.d.p.k adInfo;
    public final AdLogEventProvider provider = AdLogEventProvider.INSTANCE;

    public StopTask(com.bytedance.sdk.openadsdk.d.p.k adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * adInfo.d() is read at run time and passed to stopLog as the mode.
     */
    @Override
    public final void run() {
        provider.getClass();
        AdLogEventProvider.stopLog(adInfo.d());
    }
}
