/*
 * Receives interstitial load results for WebviewActivity and keeps the activity's ad field and
 * ready flag in step: both are set on success and both cleared on failure.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

public final class WebviewInterstitialAdLoadCallback extends InterstitialAdLoadCallback {
    public final WebviewActivity activity;

    public WebviewInterstitialAdLoadCallback(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        this.activity.adMobInterstitialAd = interstitialAd;
        this.activity.interstitialReady = true;
        // The full-screen callback is attached at load time, so every stored ad gets the reset on
        // dismissal or show failure.
        interstitialAd.setFullScreenContentCallback(new WebviewFullScreenAdCallback(this));
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        this.activity.adMobInterstitialAd = null;
        this.activity.interstitialReady = false;
    }
}
