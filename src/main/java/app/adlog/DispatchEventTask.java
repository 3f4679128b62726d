/*
 * Executor task that lets dispatchEvent forward one event off the main thread through
 * dispatchEventOnThread.
 */
package app.adlog;

import event.AdEvent;
import item.AdEventItem;
import task.BaseTask;

public final class DispatchEventTask extends BaseTask {

    public final AdEvent event;
    public final AdLogEventProvider provider;
    public final com.bytedance.sdk.openadsdk.d.p.k adInfo;

    public DispatchEventTask(
            AdLogEventProvider provider,
            AdEventItem event,
            com.bytedance.sdk.openadsdk.d.p.k adInfo
    ) {
        this.provider = provider;
        this.event = event;
        this.adInfo = adInfo;
    }

    /**
     * adInfo.d() is read when the task runs, not when it is created, and is used as the channel
     * mode.
     */
    @Override
    public final void run() {
        provider.getClass();
        AdLogEventProvider.dispatchEventOnThread(event, adInfo.d());
    }
}
