/*
 * Lifecycle listener for the interstitial ad shown by WebviewActivity.
 * WebviewInterstitialLoadCallback attaches it when an ad loads. After the ad is dismissed or fails
 * to show, the activity's ad reference is cleared, because an interstitial object is used only
 * once and a new one must be loaded.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

public final class WebviewFullScreenCallback extends FullScreenContentCallback {

    public final WebviewActivity activity;

    public WebviewFullScreenCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.adManagerInterstitialAd = null;
        // Clearing interstitialReady with the ad keeps the activity from treating the null ad as
        // showable.
        this.activity.interstitialReady = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failure to show clears the ad reference but leaves interstitialReady unchanged.
        activity.adManagerInterstitialAd = null;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
