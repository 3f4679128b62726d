/*
 * Receives a loaded native ad. For action 13 it inflates the native ad template, fills it through
 * AdHelperService and places it in AdHelperService's shared ad container; any other action ignores
 * the ad.
 */
package androidx.compose.ui.graphics.colorspace;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

/* The app's outlined native-ad load action, selected by the action index. */
public final class AdManagerFeedNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /** 13: an Ad Manager native ad for the feed row (AdHelperService.buildFeedUpdate). */
    public final int c;

    public AdManagerFeedNativeAdListener(int action) {
        this.c = action;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        switch (this.c) {
            case 13:
                // The feed row carries no view: the loaded ad is bound to the template and shown
                // in the shared container as its only child.
                FanUtils.logDebug(":::GoogleAdManager::AdHelperService::googleAdManagerFeedViewReturn::onNativeAdLoaded");
                // With a null parent, the template root's layout attributes are not applied, so
                // the view gets default layout params when it is added below.
                View adView = LayoutInflater.from(AdHelperService.context).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleAdManagerNativeAdView(nativeAd, adView);
                // Clearing the container first keeps only the newest ad, so a later load replaces
                // the shown ad instead of stacking under it.
                AdHelperService.adContainer.removeAllViews();
                // The container becomes visible only once an ad is ready to fill it.
                AdHelperService.adContainer.setVisibility(View.VISIBLE);
                AdHelperService.adContainer.addView(adView);
                return;
            default:
                return;
        }
    }
}
