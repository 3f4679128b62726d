/*
 * Receives the result of loading an interstitial for the modal pop-up screen and stores it on that
 * activity. Success sets the ad and adReady and attaches a ModalAdCallback, so a later dismissal
 * opens the link. Failure logs the error and clears both.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;

import app.feed2.FanUtils;

public final class ModalAdLoadCallback2 extends AdManagerInterstitialAdLoadCallback {
    public final ModalPopUpActivity activity;

    public ModalAdLoadCallback2(ModalPopUpActivity modalPopUpActivity) {
        this.activity = modalPopUpActivity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
        this.activity.adManagerInterstitial = adManagerInterstitialAd;
        this.activity.adReady = true;
        // Attached right after loading, so the ad's dismissal and show-failure events always reset
        // the activity's state; without it the link would not open after the ad closes.
        this.activity.adManagerInterstitial.setFullScreenContentCallback(new ModalAdCallback(this.activity));
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        FanUtils.logDebug("AdManagerAd loadAdError::" + loadAdError);
        this.activity.adManagerInterstitial = null;
        this.activity.adReady = false;
    }
}
