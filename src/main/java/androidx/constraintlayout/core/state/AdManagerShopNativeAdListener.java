/*
 * Stores a loaded Ad Manager native ad for later instead of showing it. For action 22, the ad is
 * bound into a freshly inflated template and the view is appended to FootBallFanApp.cachedList;
 * other actions are ignored.
 */
package androidx.constraintlayout.core.state;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

/* The app's outlined native-ad load action, selected by the action index. */
public final class AdManagerShopNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /** 22: an Ad Manager native ad for the shop (AdHelperService.loadGoogleAdManagerShopNativeAds). */
    public final int c;

    public AdManagerShopNativeAdListener(int action) {
        this.c = action;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        switch (this.c) {
            case 22:
                // Shop ads are not shown here: the bound view joins the app-wide cached list, as
                // the other shop loaders do.
                FanUtils.logDebug(":::GoogleAdManager::AdHelperService::loadGoogleAdManagerShopNativeAds::onNativeAdLoaded");
                // Uses the static AdHelperService.context, which must already be set when the ad
                // arrives, because this listener holds no context of its own.
                View adView = LayoutInflater.from(AdHelperService.context).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleAdManagerNativeAdView(nativeAd, adView);
                // Each load appends one view; this method never removes or caps entries.
                FootBallFanApp.cachedList.add(adView);
                return;
            default:
                return;
        }
    }
}
