/*
 * Logging-only listener for an Ad Manager banner. Each of the five overridden lifecycle callbacks
 * writes one debug line through FanUtils. None of them calls the base AdListener or touches any
 * view.
 */
package ads;

import com.google.android.gms.ads.compat.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.feed2.FanUtils;

public final class BannerAdListener
        extends AdListener {
    @Override
    public void onAdLoaded() {
        FanUtils.logDebug("AdHelperService::GoogleAdManager::Ad loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Only the error message is logged, not its code or response info.
        FanUtils.logDebug("AdHelperService::GoogleAdManager::Ad failed to load: " +
                adError.getMessage());
    }

    @Override
    public void onAdOpened() {
        FanUtils.logDebug("AdHelperService::GoogleAdManager::Ad opened.");
    }

    @Override
    public void onAdClicked() {
        FanUtils.logDebug("AdHelperService::GoogleAdManager::Ad clicked.");
    }

    @Override
    public void onAdClosed() {
        FanUtils.logDebug("AdHelperService::GoogleAdManager::Ad closed.");
    }
}
