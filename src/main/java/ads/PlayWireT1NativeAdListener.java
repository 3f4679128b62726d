/*
 * Appends each successfully loaded BaseAdView to the app-wide FootBallFanApp.cachedList, the same
 * list the MAX cache listener fills, so the list can hold ad views from both sources. All other
 * events, including load failure, are only logged.
 */
package ads;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import ads2.BaseAdView;
import app.feed2.FanUtils;

public final class PlayWireT1NativeAdListener implements BaseAdView.Listener {
    @Override
    public final void onLoadFailed() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdFailedToLoad");
    }

    @Override
    public final void onAdOpened() {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdOpened");
    }

    @Override
    public final void onAdLoaded(@NonNull BaseAdView adView) {
        FanUtils.logDebug("playWire::T1:loadPlayWireNativeAd::onViewAdLoaded");
        ViewGroup viewGroup = AdHelperService.adContainer;
        // The view is only stored; this listener attaches it to no container.
        FootBallFanApp.cachedList.add(adView);
    }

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
