/*
 * Receives full-screen events for a Google Mobile Ads interstitial owned by the activity behind
 * the ModalAdLoadCallback holder. A failed show clears the stored ad and the ready flag. A
 * dismissal does the same and then opens the activity's link and title in its web view, so the
 * user reaches the link after closing the ad.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.feed2.FanUtils;

public final class ModalAdCallback2 extends FullScreenContentCallback {
    public final ModalAdLoadCallback holder;

    public ModalAdCallback2(ModalAdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FanUtils.logDebug(":::ModalPopUpActivity::Google::ModalPopUpActivity::google ad::onAdShowedFullScreenContent==");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Clearing both fields marks that no interstitial is available to show.
        holder.activity.adMobInterstitial = null;
        holder.activity.adReady = false;
        FanUtils.logDebug(":::ModalPopUpActivity::Google::ModalPopUpActivity::google ad::onAdFailedToShowFullScreenContent==");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        FanUtils.logDebug(":::ModalPopUpActivity::Google::ModalPopUpActivity::google ad::onAdDismissedFullScreenContent==");
        holder.activity.adMobInterstitial = null;
        holder.activity.adReady = false;
        holder.activity.openWebView(holder.activity.link, holder.activity.linkTitle);
    }
}
