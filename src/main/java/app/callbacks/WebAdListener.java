/*
 * Listens for interstitial events on WebviewActivity and keeps its interstitialReady flag in line
 * with load results: true after a load, false after a failed load. Dismissal is only logged, and
 * the show-failure, shown and impression events are ignored.
 */
package app.callbacks;

import com.lorberex.sportsfan.footballfan.WebviewActivity;

import app.interstitial.InterstitialAd2;
import app.feed2.FanUtils;

public final class WebAdListener implements InterstitialAd2.Listener {
    public final WebviewActivity webviewActivity;

    public WebAdListener(WebviewActivity webviewActivity) {
        this.webviewActivity = webviewActivity;
    }

    @Override
    public final void onDismissed() {
        FanUtils.logDebug(":::WebViewActivity::onFullScreenAdDismissedFullScreenContent::");
    }

    @Override
    public final void onLoaded() {
        FanUtils.logDebug(":::WebViewActivity::onFullScreenAdLoaded:");
        // Only the two load callbacks touch this flag; no other event here changes it.
        this.webviewActivity.interstitialReady = true;
    }

    @Override
    public final void onLoadFailed() {
        this.webviewActivity.interstitialReady = false;
    }

    @Override
    public final void onShowFailed() {
    }

    @Override
    public final void onShowed() {
    }

    @Override
    public final void onImpression() {
    }
}
