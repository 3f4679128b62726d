/*
 * Ties the visibility of one Ad Manager banner view and the shared adContainer to the banner's
 * load result: both become VISIBLE on load and GONE on failure. The opened, clicked, closed and
 * impression callbacks only write debug logs. The banner view is supplied at construction and kept
 * for the listener's life.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.compat.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class GoogleAdManagerBannerListener extends AdListener {
    /**
     * The banner this listener shows or hides; it is set once in the constructor.
     */
    public final AdManagerAdView adView;

    public GoogleAdManagerBannerListener(AdManagerAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        // Show the banner ad
        AdHelperService.adContainer.setVisibility(View.VISIBLE);
        // Both must be made visible, because a GONE parent keeps a visible child off screen.
        adView.setVisibility(View.VISIBLE);
        FanUtils.logDebug("AdHelperService::show google::Ad loaded successfully");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Hide the banner ad on failure
        AdHelperService.adContainer.setVisibility(View.GONE);
        // Both are hidden together, so neither an empty container nor a stale banner stays in the
        // layout.
        adView.setVisibility(View.GONE);
        // The LoadAdError message is appended so the cause of the failure shows in the debug log.
        FanUtils.logDebug("AdHelperService::show google::Failed to load ad: " + adError.getMessage());
    }

    @Override
    public final void onAdOpened() {
        // Handle ad opening
        FanUtils.logDebug("AdHelperService::show google::Ad opened");
    }

    @Override
    public final void onAdClicked() {
        // Handle ad click
        FanUtils.logDebug("AdHelperService::show google::Ad clicked");
    }

    @Override
    public final void onAdClosed() {
        // Handle ad close
        FanUtils.logDebug("AdHelperService::show google::Ad closed");
    }

    @Override
    public final void onAdImpression() {
        // Handle ad impression
        FanUtils.logDebug("AdHelperService::show google::Ad impression");
    }
}
