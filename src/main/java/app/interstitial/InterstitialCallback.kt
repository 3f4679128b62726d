/*
 * Passes the SDK's full-screen events to the ad's listener. Showing clears the pending ad, and
 * each impression also dispatches a gamImpression event with copied log params, the request time
 * and the current time.
 */
package app.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import gam.GamInterstitial
import prebid.config.ChannelRegistry

class InterstitialCallback(private val ad: GamInterstitial):FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        ad.pendingAd = null
        ad.listener?.onShowed()
    }

    override fun onAdImpression() {
        val params = HashMap<String, Any>(ad.logParams)
        params["requestTimestamp"] = ad.lastRequestTime
        ChannelRegistry.dispatch(
            "gamImpression",
            false,
            params,
            hashMapOf("timestamp" to System.currentTimeMillis())
        )
        ad.listener?.onImpression()
    }

    /**
     * The error is not passed on; the listener only learns that showing failed.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ad.listener?.onShowFailed()
    }

    override fun onAdDismissedFullScreenContent() {
        ad.listener?.onDismissed()
    }

}
