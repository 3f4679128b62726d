/*
 * Handles MAX native ad loads for the slot tracked by lastMaxAd and t1NativeAdLoader. A new load
 * destroys the previous ad, records the new one, and shows its view in adContainer, which is made
 * visible. A failed load hides the container, so the container's visibility follows the latest
 * load result.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

public final class AppLovinNativeAdTopListener extends MaxNativeAdListener {
    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        if (AdHelperService.lastMaxAd != null) {
            AdHelperService.t1NativeAdLoader.destroy(AdHelperService.lastMaxAd);
        }
        AdHelperService.lastMaxAd = maxAd;
        // Read once into a local, so the null check and the three calls below all act on the same
        // container.
        ViewGroup viewGroup = AdHelperService.adContainer;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.addView(maxNativeAdView);
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError maxError) {
        super.onNativeAdLoadFailed(s, maxError);
        // GONE takes the container out of layout, so a failed slot takes no space.
        AdHelperService.adContainer.setVisibility(View.GONE);
    }
}
