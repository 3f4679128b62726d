/*
 * Receives the result of loading an Ad Manager interstitial for WebviewActivity. On success it
 * stores the ad, attaches WebviewFullScreenCallback so the reference is cleared after display, and
 * sets interstitialReady. On failure it clears the ad and the flag and logs the error's domain,
 * code and message.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.feed2.FanUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

public final class WebviewInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final WebviewActivity activity;

    public WebviewInterstitialLoadCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        this.activity.adManagerInterstitialAd = null;
        this.activity.interstitialReady = false;
        // The error code is boxed as an Integer to match the %d placeholder in the log message.
        FanUtils.logDebug("WebViewActivity::loadAdMangerInterstitialAd:onAdFailedToLoad:" + String.format("domain: %s, code: %d, message: %s", new Object[]{loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()}));
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
        this.activity.adManagerInterstitialAd = interstitialAd;
        // The content callback is attached before interstitialReady becomes true, so the ad is
        // never reported ready without the listener that later clears it.
        interstitialAd.setFullScreenContentCallback(new WebviewFullScreenCallback(this.activity));
        this.activity.interstitialReady = true;
        FanUtils.logDebug("AdManagerAd::onAdLoaded");
    }
}
