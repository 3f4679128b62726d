/*
 * Wraps an Ad Manager interstitial. The actual load call sits in a replaceable Requester held in
 * adLoader. The loaded ad is kept in pendingAd, and show() displays it only when one is waiting.
 */
package gam

import android.app.Activity
import android.content.Context
import app.interstitial.InterstitialAd2
import bidding.ConfigProvider
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import prebid.config.AdRequestConfigurer

/**
 * The Ad Manager interstitial of the RAMP config's "interstitial" unit: load() bids, then requests
 * the ad through adLoader (AdRequestTask); the loaded ad waits in pendingAd until show().
 */
open class GamInterstitial(
    val context: Context,
    listener: Listener?,
    loader: ConfigProvider,
    adConfig: AdRequestConfigurer
) : InterstitialAd2(listener, loader, adConfig) {

    /** Sends the Ad Manager interstitial request. */
    open class Requester {
        open fun requestAd(context: Context, adUnitId: String, request: AdManagerAdRequest,
                           callback: AdManagerInterstitialAdLoadCallback) {
            // Hands the request and callback to the Mobile Ads SDK, which answers asynchronously
            // through the callback.
            AdManagerInterstitialAd.load(context, adUnitId, request, callback)
        }
    }

    /**
     * A var holding an open class, so another Requester, such as a test double, can replace the
     * SDK call.
     */
    var adLoader = Requester()

    /** The loaded ad not yet shown; InterstitialCallback drops it once it is on screen. */
    var pendingAd: AdManagerInterstitialAd? = null

    fun show(activity: Activity) {
        // With no pending ad the safe call does nothing, so calling show before a load completes
        // is harmless.
        pendingAd?.show(activity)
    }
}
