/*
 * On a successful MAX native ad load, it logs and stores the view in the shared
 * AdHelperService.maxNativeAdView, replacing any earlier view without destroying it. On failure it
 * only logs the error.
 */
package ads;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class AppLovinNativeAdErrorLogger extends MaxNativeAdListener {
    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        FanUtils.logDebug("AppLovIn--onNativeAdLoaded ::");
        AdHelperService.maxNativeAdView = maxNativeAdView;
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError maxError) {
        super.onNativeAdLoadFailed(s, maxError);
        // MaxError is added to the message through its string form.
        FanUtils.logDebug("AppLovIn--onNativeAdLoadFailed Error::" + maxError);
    }
}
