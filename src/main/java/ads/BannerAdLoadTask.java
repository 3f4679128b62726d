/*
 * Builds a medium-rectangle Ad Manager banner from AdHelperService's static context, starts
 * loading it, and places it in the shared adContainer when that container exists.
 * BannerInitListener posts this task to the UI thread, where the views are created and attached.
 */
package ads;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class BannerAdLoadTask
        implements Runnable {
    @Override
    public void run() {
        AdManagerAdView adView = new AdManagerAdView(AdHelperService.context);
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        adView.setAdSize(adSize);
        adView.setAdUnitId("/YOUR_NETWORK_CODE/banner_ad_feed");
        // Loading starts before the view is attached, and the request carries no targeting or
        // extras.
        adView.loadAd(
                new AdManagerAdRequest.Builder().build()
        );
        FanUtils.logDebug(
                "AdHelperService::initAndLoadGoogleAdManagerBannerT1::adSize:" + adSize + "::AdManagerBannerT2::"
                        + "/YOUR_NETWORK_CODE/banner_ad" + "AdManagerBannerT1::" + "/YOUR_NETWORK_CODE/banner_ad_feed");
        // With no container, the banner is built and loaded but never shown. Otherwise the old
        // children are cleared so that only this banner remains, and the container is made visible
        // with a transparent background.
        if (AdHelperService.adContainer != null) {
            AdHelperService.adContainer.removeAllViewsInLayout();
            AdHelperService.adContainer.setVisibility(View.VISIBLE);
            AdHelperService.adContainer.setBackgroundColor(ContextCompat.getColor(AdHelperService.context, android.R.color.transparent));
            AdHelperService.adContainer.addView(adView);
        }
    }
}
