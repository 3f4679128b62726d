/*
 * A Runnable whose integer kind, fixed at construction, picks one of two UI jobs that rely on
 * static state. Kind 1 refreshes the home timeline adapter. Any other kind creates a new Ad
 * Manager banner view, requests an ad for it and places it in the shared ad container.
 * AdHelperService.context and adContainer are read at run time, so those statics must be populated
 * before a kind other than 1 runs.
 */
package app.ui.dialog;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

/**
 * Kind 1 refreshes the timeline adapter, and any other kind builds a banner
 * and loads it into AdHelperService.adContainer.
 */
public final class AdTaskRunnable implements Runnable {
    public AdTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                HomeTimelineFragment.timelineAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                ViewGroup viewGroup = AdHelperService.adContainer;
                // A fresh banner view is built on every run, and the ad request is sent before the
                // container is checked.
                AdManagerAdView adManagerAdView = new AdManagerAdView(AdHelperService.context);
                AdSize adSize = AdSize.BANNER;
                adManagerAdView.setAdSize(adSize);
                FanUtils.logDebug("AdHelperService::initAndLoadGoogleAdManagerBanner::adSize" + adSize);
                adManagerAdView.setAdUnitId("YOUR_AD_MANAGER_BANNER_AD_UNIT_ID");
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adManagerAdView.loadAd(adRequest);
                FanUtils.logDebug("AdHelperService::GoogleAdManager Banner AD type T2 LoadGoogleAd adRequest::" + adRequest);
                // With a null container the banner still loads but is never attached, so nothing
                // is shown.
                if (AdHelperService.adContainer != null) {
                    FanUtils.logDebug("AdHelperService::GoogleAdManager Banner AD type T2 LoadGoogleAd inmobiViewGroup not null::");
                    // Clearing first keeps only the newest banner in the container; 0 is
                    // View.VISIBLE.
                    AdHelperService.adContainer.removeAllViewsInLayout();
                    AdHelperService.adContainer.setVisibility(0);
                    AdHelperService.adContainer.setBackgroundColor(ContextCompat.getColor(AdHelperService.context, android.R.color.transparent));
                    AdHelperService.adContainer.addView(adManagerAdView);
                    StringBuilder sb = new StringBuilder();
                    sb.append("AdHelperService::GoogleAdManager Banner AD type T2 LoadGoogleAd added Add in inmobiViewGroup:");
                    sb.append(adManagerAdView);
                    FanUtils.logDebug(sb.toString());
                    return;
                }
                return;
            }
        }
    }

    public final int kind;
}
