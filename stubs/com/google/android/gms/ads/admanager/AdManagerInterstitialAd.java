// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd of play-services-ads 20+: load
// never gets an ad ("no ad") and tells the callback "no fill" on the main thread.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        // Unlike the public SDK, this ignores its arguments, makes no request and always reports
        // no fill.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.fromCode(AdRequest.ERROR_CODE_NO_FILL)));
    }
}
