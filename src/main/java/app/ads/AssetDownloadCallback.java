/*
 * Turns the outcome of an asset download into a LoadResult handed to the stored callback. On
 * success the result carries the ad unit and no error. On failure an analytics event is logged,
 * and the result carries an error instead of the ad unit. The four values are fixed at
 * construction and read again on each onDownloadFinished call.
 */
package app.ads;

import errors.AdError2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AssetDownloadCallback implements DownloadCallback {
    public final Function1 callback;
    public final LoaderParams loaderParams;
    public final OpenRtbAdUnit openRtbAdUnit;
    public final AdUnitCache outer;

    public AssetDownloadCallback(Function1 callback, LoaderParams loaderParams, OpenRtbAdUnit openRtbAdUnit, AdUnitCache outer) {
        this.callback = callback;
        this.loaderParams = loaderParams;
        this.openRtbAdUnit = openRtbAdUnit;
        this.outer = outer;
    }

    @Override
    public final void onDownloadFinished(boolean success) {
        Function1 callback = this.callback;
        LoaderParams loaderParams = this.loaderParams;
        OpenRtbAdUnit openRtbAdUnit = this.openRtbAdUnit;
        AdUnitCache outer = this.outer;
        // Each captured value must be non-null, or a null-parameter exception is thrown before the
        // callback runs.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(loaderParams, "$loaderParams");
        Intrinsics.checkNotNullParameter(openRtbAdUnit, "$openRTBAdUnit");
        Intrinsics.checkNotNullParameter(outer, "this$0");
        if (success) {
            // The mask is 24 (bits 16 and 8), so neither bit 2 nor bit 4 is set: the ad unit is
            // kept and the error stays null.
            callback.invoke(new LoadResult(loaderParams.appRequest, openRtbAdUnit, null, 24));
        } else {
            Analytics.log(new AnalyticsEvent("cache_asset_download_error", "ASSETS_DOWNLOAD_FAILURE", androidx.compose.ui.focus.a_2.a(outer.cacheContext), loaderParams.appRequest.id));
            // The mask is 26 (16+8+2); bit 2 is set, so the ad unit is replaced with null and only
            // the error is kept.
            callback.invoke(new LoadResult(loaderParams.appRequest, null, new AdError2(3, "Error parsing response"), 26));
        }
    }
}
