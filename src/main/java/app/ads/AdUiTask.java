/*
 * Runs one ad action chosen by an index, meant to be posted to the main thread. Action 1 creates
 * an Ad Manager banner view, starts its load and keeps it in the app-wide cached list. Every other
 * index returns without doing anything.
 */
package app.ads;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import ads.BannerAdListener;
import app.feed2.FanUtils;

/* An ad action that must run on the UI thread (it creates a view), selected by the action index. */
public final class AdUiTask implements Runnable {
    /** 1: an Ad Manager banner for the shop (posted by AdUiInitListener after Mobile Ads init). */
    public final int c;

    public AdUiTask(int action) {
        this.c = action;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 1:
                // Shop banners are not shown here: the loading banner joins the app-wide cached
                // list, as the PlayWire shop banner does.
                AdManagerAdView adView = new AdManagerAdView(AdHelperService.context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("/YOUR_NETWORK_CODE/banner_ad_marketplace");
                adView.setAdListener(new BannerAdListener());
                adView.loadAd(new AdManagerAdRequest.Builder().build());
                FanUtils.logDebug("AdHelperService::marketplaceGoogleAdManagerBannerAd::loadAd");
                // The cached list is what keeps the banner reachable after run returns. The banner
                // is added before its load completes, so code reading the list may get one still
                // loading.
                FootBallFanApp.cachedList.add(adView);
                return;
            default:
                return;
        }
    }
}
