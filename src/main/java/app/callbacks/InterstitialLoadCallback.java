/*
 * Handles loading a Google Mobile Ads interstitial for NewFanUpdateActivity. A loaded ad is shown
 * straight away and given a StoryCoinsNotifier. A failure logs the domain, code and message. It
 * then posts a StoryCoinsAnnouncer after 10 ms if coin is above zero, and otherwise sets
 * isCoinReceived.
 */
package app.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

import app.feed2.FanUtils;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final NewFanUpdateActivity activity;

    public InterstitialLoadCallback(NewFanUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
        FanUtils.logDebug("google ad::onAdFailedToLoad==" + error);
        if (activity.coin > 0) {
            new Handler().postDelayed(new androidx.activity.StoryCoinsAnnouncer(this, 20), 10);
        } else {
            activity.isCoinReceived = true;
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        FanUtils.logDebug("google ad::onAdLoaded==");
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        // StoryCoinsNotifier keeps this callback as its owner and reaches the activity's coin
        // state through it when the ad is dismissed.
        interstitialAd.setFullScreenContentCallback(new StoryCoinsNotifier(this));
    }
}
