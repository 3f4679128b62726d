/*
 * Records the outcome of an interstitial ad load in the modal pop-up activity's adMobInterstitial
 * and adReady fields, which the activity shares as its ad state. A failure clears both and logs
 * the error's domain, code and message. A success stores the ad, marks it ready and attaches a
 * full-screen content callback built around this object.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;

import app.feed2.FanUtils;

public final class ModalAdLoadCallback extends InterstitialAdLoadCallback {

    public final ModalPopUpActivity activity;

    public ModalAdLoadCallback(ModalPopUpActivity modalPopUpActivity) {
        this.activity = modalPopUpActivity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        ModalPopUpActivity modalPopUpActivity = this.activity;
        // Clearing the reference together with the flag keeps a failed load from leaving an
        // earlier ad marked usable.
        modalPopUpActivity.adMobInterstitial = null;
        modalPopUpActivity.adReady = false;
        FanUtils.logDebug(":::ModalPopUpActivity::Google::ModalPopUpActivity::google ad::onAdFailedToLoad=="
                + String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        FanUtils.logDebug(":::ModalPopUpActivity::Google::ModalPopUpActivity::google ad::onAdLoaded==");
        ModalPopUpActivity modalPopUpActivity = this.activity;
        modalPopUpActivity.adMobInterstitial = interstitialAd;
        modalPopUpActivity.adReady = true;
        // The callback receives this object, so it can reach the same activity fields later.
        interstitialAd.setFullScreenContentCallback(new ModalAdCallback2(this));
    }
}
