/*
 * Runs when the Google Mobile Ads SDK reports that it has finished initializing for the app's init
 * task. It sets the app-wide maintenance flag first. Then, only while the app is in the
 * foreground, it gives the task's context to AdHelperService and starts repeated shop ad loads
 * chosen by stored preferences: Ad Manager native loads, a fresh MobileAds.initialize with an
 * AdUiInitListener for Ad Manager banners, or plain Google native loads. The Ad Manager preference
 * is checked first, so it wins when both preferences are set.
 */
package app.callbacks;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import ads.AdUiInitListener;

import app.feed2.AdConfig;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class AdSdkInitListener implements OnInitializationCompleteListener {
    public final FootBallFanApp.AdMobInitTask app;

    public AdSdkInitListener(FootBallFanApp.AdMobInitTask adMobInitTask) {
        this.app = adMobInitTask;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        FootBallFanApp.AdMobInitTask adMobInitTask = this.app;
        adMobInitTask.getClass();
        // The flag is set before the background check, so it is set even when no ad is loaded.
        FootBallFanApp.isMaintenance = true;
        FanUtils.logDebug("AdHelperService::FootballFanApp::first call class - ShopActivity inside initGoogleAdSdk success");
        if (!AdConfig.isAppInBackground(adMobInitTask.contextRef.get())) {
            // The static context is assigned before the loops because the banner branch passes
            // AdHelperService.context to MobileAds.initialize.
            AdHelperService.context = adMobInitTask.contextRef.get();
            if (PrefUtils.isGoogleManagerAds(FootBallFanApp.appContext)) {
                // Each of the twelve passes re-reads the native and banner preferences, so a
                // change made mid-loop takes effect on the next pass. Native is chosen over banner
                // when both are on.
                for (int i = 0; i < 12; i++) {
                    if (PrefUtils.isGoogleManagerNativeAds(FootBallFanApp.appContext)) {
                        AdHelperService.loadGoogleAdManagerShopNativeAds();
                    } else if (PrefUtils.isGoogleManagerBannerAds(FootBallFanApp.appContext)) {
                        FanUtils.logDebug("AdHelperService::marketplaceGoogleAdManagerBannerAd::Method");
                        MobileAds.initialize(AdHelperService.context, new AdUiInitListener());
                    }
                }
            } else if (PrefUtils.isGoogleAds(adMobInitTask.contextRef.get())) {
                // Same twelve-pass pattern; with the native preference off, the loop does nothing.
                for (int i2 = 0; i2 < 12; i2++) {
                    if (PrefUtils.isGoogleAdsNativeAds(FootBallFanApp.appContext)) {
                        AdHelperService.loadGoogleShopNativeAds();
                    }
                }
            }
        }
    }
}
