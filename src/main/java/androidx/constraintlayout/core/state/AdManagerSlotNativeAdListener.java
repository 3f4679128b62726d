/*
 * Shows a loaded Ad Manager native ad in a screen's slot. For action 15, the ad is bound into a
 * freshly inflated template using the media-capable binder and becomes the only content of the
 * visible container; other actions are ignored. Inflation uses the static AdHelperService.context,
 * so it must be set before the load completes.
 */
package androidx.constraintlayout.core.state;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

/* The app's outlined native-ad load action, selected by the action index. */
public final class AdManagerSlotNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /** 15: an Ad Manager native ad for the T1/T2 slot of a screen (AdHelperService.onHandleIntent). */
    public final int c;

    public AdManagerSlotNativeAdListener(int action) {
        this.c = action;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        switch (this.c) {
            case 15:
                // Bound with the media variant (media only for T1) and shown in the screen's
                // container as its only child.
                FanUtils.logDebug(":::GoogleAdManager::AdHelperService::NativeAds::onNativeAdLoaded");
                View adView = LayoutInflater.from(AdHelperService.context).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleAdManagerNativeAdViewWithMedia(nativeAd, adView);
                // Clearing first leaves exactly one ad in adContainer. Because that container is
                // shared, a later load from this or another listener replaces this ad.
                AdHelperService.adContainer.removeAllViews();
                AdHelperService.adContainer.setVisibility(View.VISIBLE);
                AdHelperService.adContainer.addView(adView);
                return;
            default:
                return;
        }
    }
}
