/*
 * Listens to a BaseAdView. On load it moves the shared AdHelperService.playWireNativeAd view into
 * adContainer, replacing whatever the container held, when both are set. Note that it places that
 * shared view, not the adView argument. Open, close, click and impression events are only logged,
 * and a load failure is ignored.
 */
package ads;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import ads2.BaseAdView;
import app.feed2.FanUtils;

public final class PlayWireBannerListener implements BaseAdView.Listener {
    @Override
    public final void onLoadFailed() {}

    @Override
    public final void onAdOpened() {
        FanUtils.logDebug("PlayWire::T1-T2 Ad onViewAdOpened");
    }

    @Override
    public final void onAdLoaded(@NonNull BaseAdView adView) {
        FanUtils.logDebug("PlayWire::T1-T2 Ad onViewAdLoaded");
        if (AdHelperService.playWireNativeAd != null && AdHelperService.adContainer != null) {
            // Detach the ad view from any previous parent before re-adding it
            if (AdHelperService.playWireNativeAd.getParent() != null) {
                ((ViewGroup) AdHelperService.playWireNativeAd.getParent()).removeView(AdHelperService.playWireNativeAd);
            }
            // Android lets a view have only one parent, so after the detach above, addView gets a
            // parentless view even if it had been in this same container.
            AdHelperService.adContainer.removeAllViews();
            AdHelperService.adContainer.addView(AdHelperService.playWireNativeAd);
        }
    }

    @Override
    public final void onAdClosed() {
        FanUtils.logDebug("PlayWire::T1-T2 Ad onViewAdClosed");
    }

    @Override
    public final void onAdClicked() {
        FanUtils.logDebug("PlayWire::T1-T2 Ad onViewAdClicked");
    }

    @Override
    public final void onAdImpression() {
        FanUtils.logDebug("PlayWire::T1-T2 Ad onViewAdImpression");
    }
}
