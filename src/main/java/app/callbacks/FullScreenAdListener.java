/*
 * Reacts to interstitial events for NewFanUpdateActivity. When an ad loads, it shows
 * activity.playWireInterstitial if that is set. Dismissal, load failure and show failure all end
 * the ad step the same way: if the activity's coin count is above zero, a follow-up runnable is
 * posted 10 ms later; otherwise isCoinReceived is set. Show and impression events are ignored.
 */
package app.callbacks;

import android.os.Handler;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

import app.feed2.FanUtils;
import app.interstitial.InterstitialAd2;

public final class FullScreenAdListener implements InterstitialAd2.Listener {
    public final NewFanUpdateActivity activity;

    public FullScreenAdListener(NewFanUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowed() {
    }

    @Override
    public void onDismissed() {
        FanUtils.logDebug(":::NewFanUpdateActivity::onFullScreenAdDismissedFullScreenContent::");
        // Any positive coin count, such as 5, takes the delayed path. A count of 0 or below marks
        // the coins received at once.
        if (activity.coin > 0) {
            new Handler().postDelayed(new androidx.camera.core.processing.b_2(this, 11), 10);
        } else {
            activity.isCoinReceived = true;
        }
        FanUtils.logDebug("playWire::onAdHidden");
    }

    @Override
    public void onLoadFailed() {
        FanUtils.logDebug(":::NewFanUpdateActivity::onFullScreenAdFailedToLoad:");
        if (activity.coin > 0) {
            new Handler().postDelayed(new androidx.compose.ui.platform.h_2(this, 18), 10);
        } else {
            activity.isCoinReceived = true;
        }
    }

    @Override
    public void onLoaded() {
        FanUtils.logDebug(":::NewFanUpdateActivity::onFullScreenAdLoaded:");
        // If no interstitial object has been set on the activity, the loaded event does nothing.
        if (activity.playWireInterstitial != null) {
            activity.playWireInterstitial.show();
        }
    }

    @Override
    public void onImpression() {
    }

    @Override
    public void onShowFailed() {
        // Show failure closes the ad step like load failure does.
        FanUtils.logDebug(":::NewFanUpdateActivity::onFullScreenAdFailedToShowFullScreenContent:");
        if (activity.coin > 0) {
            new Handler().postDelayed(new androidx.compose.ui.platform.h_2(this, 18), 10);
        } else {
            activity.isCoinReceived = true;
        }
    }
}
