package androidx.compose.ui.graphics.colorspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

/*
 * R8-merged listener (the app's own code in a compose folder): the int kind selects the case and
 * the object is what it acts on. Kind 13 is the Google native ad of a feed row
 * (AdHelperService.buildFeedUpdate), built with the context that loads it.
 */
public final class c_2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Object a;
    public final int b;

    public c_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        switch (this.b) {
            case 13: {
                // The feed row carries no view: the ad is bound to the template and shown in the
                // shared container as its only child.
                FanUtils.logDebug(":::Google::AdHelperService::googleFeedViewReturn::onNativeAdLoaded");
                View adView = LayoutInflater.from((Context) this.a).inflate(R.layout.native_ad_template, null);
                AdHelperService.populateGoogleNativeAdView(nativeAd, adView);
                AdHelperService.adContainer.removeAllViews();
                AdHelperService.adContainer.setVisibility(View.VISIBLE);
                AdHelperService.adContainer.addView(adView);
                return;
            }
            default:
                return;
        }
    }
}
