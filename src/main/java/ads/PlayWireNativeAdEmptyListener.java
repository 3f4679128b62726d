/*
 * Only writes debug logs for load failure, open, close, click and impression. A successful load
 * does nothing, so the loaded view is neither shown nor stored here.
 */
package ads;

import androidx.annotation.NonNull;

import ads2.BaseAdView;
import app.feed2.FanUtils;

public final class PlayWireNativeAdEmptyListener implements BaseAdView.Listener {
    @Override
    public final void onLoadFailed() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdFailedToLoad");
    }

    @Override
    public final void onAdOpened() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdOpened");
    }

    @Override
    public final void onAdLoaded(@NonNull BaseAdView adView) {}

    @Override
    public final void onAdClosed() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdClosed");
    }

    @Override
    public final void onAdClicked() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdClicked");
    }

    @Override
    public final void onAdImpression() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdImpression");
    }
}
