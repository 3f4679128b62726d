/*
 * Connects the Ad Manager load result to GamInterstitial and the caller. A loaded ad is stored and
 * given its full-screen callback before the success lambda runs. A failed load reaches only the
 * failure lambda.
 */
package gam

import app.interstitial.InterstitialCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * The answer to a GamInterstitial request: a loaded ad is kept as the pending ad with its
 * full-screen callback, then success gets the response; a failed load goes to failure.
 */
class AdLoadCallback(
    private val failure: (LoadAdError) -> Unit,
    private val ad: GamInterstitial,
    private val success: (String) -> Unit
) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        // The ad is stored first, so code reached from success can already show it.
        ad.pendingAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(InterstitialCallback(ad))
        // The ad object's toString text is the value the success lambda gets.
        success(interstitialAd.toString())
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        failure(loadAdError)
    }
}
