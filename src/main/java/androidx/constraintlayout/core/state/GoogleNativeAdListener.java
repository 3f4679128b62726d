/*
 * Handles a loaded Google native ad in one of two ways chosen by the action: 18 shows it at once
 * in the shared AdHelperService.adContainer, and 19 keeps it in FootBallFanApp.cachedList. Both
 * cases inflate the same template with the static AdHelperService context and bind it with
 * populateGoogleNativeAdView, so they differ only in where the bound view goes. Other actions are
 * ignored.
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
public final class GoogleNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * 18: a Google native ad for the T1/T2 slot of a screen (AdHelperService.onHandleIntent);
     * 19: a Google native ad for the shop (AdHelperService.loadGoogleShopNativeAds).
     */
    public final int c;

    public GoogleNativeAdListener(int action) {
        this.c = action;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        View adView;
        switch (this.c) {
            case 18:
                FanUtils.logDebug(":::Google::AdHelperService::loadNativeAds::onNativeAdLoaded");
                adView = LayoutInflater.from(AdHelperService.context).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleNativeAdView(nativeAd, adView);
                // Clearing before adding leaves exactly one ad in the container, replacing the ad
                // placed by any listener that shares it.
                AdHelperService.adContainer.removeAllViews();
                AdHelperService.adContainer.setVisibility(View.VISIBLE);
                AdHelperService.adContainer.addView(adView);
                return;
            case 19:
                // Shop ads join the app-wide cached list instead of being shown.
                FanUtils.logDebug(":::Google::AdHelperService::loadGoogleShopNativeAds::onNativeAdLoaded");
                adView = LayoutInflater.from(AdHelperService.context).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleNativeAdView(nativeAd, adView);
                // The view is only stored: this case neither shows it nor limits how many views
                // the list holds.
                FootBallFanApp.cachedList.add(adView);
                return;
            default:
                return;
        }
    }
}
