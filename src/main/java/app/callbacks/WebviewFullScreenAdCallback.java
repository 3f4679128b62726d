/*
 * Full-screen content callback attached to each interstitial loaded for WebviewActivity. After the
 * ad is dismissed or fails to show, it clears the activity's stored ad and its ready flag
 * together, so that ad is no longer offered from those fields. Showing the ad changes nothing.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

public final class WebviewFullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Used only to reach the activity whose ad fields are reset.
     */
    public final WebviewInterstitialAdLoadCallback loadCallback;

    public WebviewFullScreenAdCallback(WebviewInterstitialAdLoadCallback webviewInterstitialAdLoadCallback) {
        this.loadCallback = webviewInterstitialAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        WebviewActivity webviewActivity = this.loadCallback.activity;
        webviewActivity.adMobInterstitialAd = null;
        webviewActivity.interstitialReady = false;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        WebviewActivity webviewActivity = this.loadCallback.activity;
        webviewActivity.adMobInterstitialAd = null;
        webviewActivity.interstitialReady = false;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
