/*
 * Handles MAX native ad load results for one ad slot. Each new ad replaces the one held in the
 * shared AdHelperService.pendingMaxAd, and the old ad is first destroyed through t2NativeAdLoader.
 * The new view is then swapped into the shared adContainer when one is set. Load failures only
 * reach the superclass.
 */
package ads;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

public final class AppLovinNativeAdBottomListener extends MaxNativeAdListener {
    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        if (AdHelperService.pendingMaxAd != null) {
            // Destroy before the field is overwritten; after reassignment no reference to the old
            // ad remains here to destroy.
            AdHelperService.t2NativeAdLoader.destroy(AdHelperService.pendingMaxAd);
        }
        AdHelperService.pendingMaxAd = maxAd;
        if (AdHelperService.adContainer != null) {
            // Clearing first leaves the container holding only the newest ad view.
            AdHelperService.adContainer.removeAllViews();
            AdHelperService.adContainer.addView(maxNativeAdView);
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError maxError) {
        super.onNativeAdLoadFailed(s, maxError);
    }
}
