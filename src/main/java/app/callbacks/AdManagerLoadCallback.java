/*
 * Handles the result of loading an Ad Manager interstitial for NewFanUpdateActivity. A loaded ad
 * is stored on the activity, given an InterstitialAdCallback and shown at once. A failure clears
 * the stored ad and then either schedules a follow-up step or, when the activity has no coins
 * pending, marks them as received.
 */
package app.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

public final class AdManagerLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final NewFanUpdateActivity activity;

    public AdManagerLoadCallback(NewFanUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The stored ad is cleared first, so the activity does not keep an ad from an earlier load
        // after this load failed.
        activity.interstitialAd = null;
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

        // Any coin value above zero posts a PlayWireBannerStep, built with this callback and 15,
        // to run 10 ms later. Zero or less sets isCoinReceived directly.
        if (activity.coin > 0) {
            new Handler().postDelayed(new androidx.lifecycle.PlayWireBannerStep(this, 15), 10);
        } else {
            activity.isCoinReceived = true;
        }
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
        activity.interstitialAd = adManagerInterstitialAd;

        activity.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(activity));
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
    }

}
