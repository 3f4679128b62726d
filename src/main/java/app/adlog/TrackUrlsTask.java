/*
 * Task that sends one trackAdUrl command for a did and its list of URLs.
 */
package app.adlog;

import java.util.List;

import task.BaseTask;

public final class TrackUrlsTask extends BaseTask {
    public final com.bytedance.sdk.openadsdk.d.p.k adInfo;
    public final boolean replace;
    public final List<String> urls;
    public final AdLogEventProvider provider = AdLogEventProvider.INSTANCE;
    public final String did;

    public TrackUrlsTask(String did, List<String> urls, com.bytedance.sdk.openadsdk.d.p.k adInfo) {
        this.did = did;
        this.urls = urls;
        // The constructor always sets replace to true, so every command this task sends has
        // replace=true.
        this.replace = true;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        provider.getClass();
        // The list is held by reference, so any changes made to it before run are included in what
        // is sent.
        AdLogEventProvider.trackUrls(adInfo.d(), did, urls, replace);
    }
}
