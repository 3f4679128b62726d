/*
 * Tracks the full-screen lifecycle of an interstitial loaded by InterstitialLoadCallback and
 * reaches NewFanUpdateActivity through that owner. Only dismissal changes state: a coin count
 * above zero posts a DeferredUiSteps step after 10 ms, and otherwise isCoinReceived is set. Show
 * and show-failure events are only logged.
 */
package app.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.feed2.FanUtils;

public final class StoryCoinsNotifier extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public StoryCoinsNotifier(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        FanUtils.logDebug("google ad::onAdDismissedFullScreenContent==");
        FanUtils.logDebug("google ad::coin=>" + owner.activity.coin);
        FanUtils.logDebug("google adds::add close isCoinReceived::" + owner.activity.isCoinReceived);
        if (owner.activity.coin > 0) {
            new Handler().postDelayed(new androidx.camera.core.processing.DeferredUiSteps(this, 18), 10);
        } else {
            owner.activity.isCoinReceived = true;
        }
    }

    /**
     * A show failure neither posts the step nor sets isCoinReceived, so the coin state stays as it
     * was.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        FanUtils.logDebug("google ad::onAdFailedToShowFullScreenContent==");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        FanUtils.logDebug("google ad::onAdShowedFullScreenContent==");
    }
}
