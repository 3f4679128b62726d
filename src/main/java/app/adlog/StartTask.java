/*
 * Task that sends the adLogStart command through AdLogEventProvider.startLog.
 */
package app.adlog;

import common.ChatValues;
import task.BaseTask;

public final class StartTask extends BaseTask {

    public final com.bytedance.sdk.openadsdk.d.p.k adInfo;
    public final AdLogEventProvider provider = AdLogEventProvider.INSTANCE;

    public StartTask(com.bytedance.sdk.openadsdk.d.p.k adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * adInfo must be non-null. Its d() is read when the task runs and is used as the mode, after
     * the log line.
     */
    @Override
    public final void run() {
        ChatValues.log("TTExecutor start");
        provider.getClass();
        AdLogEventProvider.startLog(adInfo.d());
    }
}
