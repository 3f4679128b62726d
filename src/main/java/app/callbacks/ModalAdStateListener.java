/*
 * Tracks an InterstitialAd2's state for ModalPopUpActivity through its adReady flag, which is set
 * on load and cleared when a load or a show fails. On dismissal the activity's link opens only
 * while adReady is still true, so nothing opens if the last report was a failure.
 */
package app.callbacks;

import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;

import app.feed2.FanUtils;
import app.interstitial.InterstitialAd2;

public final class ModalAdStateListener implements InterstitialAd2.Listener {
    public final ModalPopUpActivity activity;

    public ModalAdStateListener(ModalPopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded() {
        activity.adReady = true;
    }

    @Override
    public final void onLoadFailed() {
        activity.adReady = false;
    }

    @Override
    public final void onShowed() {
    }

    @Override
    public final void onShowFailed() {
        activity.adReady = false;
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onDismissed() {
        FanUtils.logDebug(":::ModalPopUpActivity:playWire::onFullScreenAdDismissedFullScreenContent");
        if (activity.adReady) {
            activity.openWebView(activity.link, activity.linkTitle);
        }
    }
}
