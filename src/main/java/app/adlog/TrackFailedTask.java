/*
 * Task that sends a trackAdFailed command for one did.
 */
package app.adlog;

import task.BaseTask;

public final class TrackFailedTask extends BaseTask {
    public final com.bytedance.sdk.openadsdk.d.p.k adInfo;
    public final AdLogEventProvider provider = AdLogEventProvider.INSTANCE;
    public final String did;

    public TrackFailedTask(String did, com.bytedance.sdk.openadsdk.d.p.k adInfo) {
        this.did = did;
        this.adInfo = adInfo;
    }

    /**
     * Passes did first and adInfo.d() second, which is the argument order trackFailed expects.
     */
    @Override
    public final void run() {
        provider.getClass();
        AdLogEventProvider.trackFailed(did, adInfo.d());
    }
}
