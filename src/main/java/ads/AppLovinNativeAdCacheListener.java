/*
 * Collects loaded MAX native ad views into the app-wide FootBallFanApp.cachedList instead of
 * showing them. Each successful load appends one view, and nothing here removes entries. Failures
 * are only logged along with the error.
 */
package ads;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class AppLovinNativeAdCacheListener extends MaxNativeAdListener {
    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        FanUtils.logDebug("AppLovIn--onNativeAdLoaded ::");
        // Views are appended in load order. The view may be null, since the parameter is marked
        // @Nullable.
        FootBallFanApp.cachedList.add(maxNativeAdView);
        ViewGroup viewGroup = AdHelperService.adContainer;
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError maxError) {
        super.onNativeAdLoadFailed(s, maxError);
        FanUtils.logDebug("AppLovIn--onNativeAdLoadFailed Error::" + maxError);
    }
}
