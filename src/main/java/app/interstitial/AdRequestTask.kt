/*
 * Builds and sends the ad request once a bidding auction finishes. It reuses the winning bid's
 * request builder or starts an empty one, applies the ad's request config and merged custom
 * targeting, and hands the load callbacks to the ad loader.
 */
package app.interstitial

import bidding.BiddingAuction
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import gam.AdLoadCallback
import gam.GamInterstitial
import prebid.config.AdUnit
import prebid.config.MediationRegistry

class AdRequestTask(val request: BiddingAuction,private val ad: GamInterstitial, private val adUnit: AdUnit, private val customRequest: ((LoadAdError?) -> Unit)?): () -> Unit {
    override fun invoke() {
        var builder = request.winner?.builder as AdManagerAdRequest.Builder?
        if (builder == null) {
            builder = AdManagerAdRequest.Builder()  //no winner
        }

        ad.adConfig.configure(builder)

        // Sources are merged in this order, so for a shared key custom targeting wins over
        // mediation preferences, the ad's targeting and the ad unit's targets.
        val targets: HashMap<String, String> = HashMap()
        adUnit.customTargets?.let { targets.putAll(it) }
        ad.targeting?.let { targets.putAll(it) }
        MediationRegistry.preferences.values?.let { targets.putAll(it) }
        ad.customTargeting.values?.let { targets.putAll(it) }
        targets.forEach {
            builder.addCustomTargeting(it.key, it.value)
        }

        val adRequest = builder.build()
        val gamdAdUnitId = adUnit.gadUnitId

        val adLoadCallback = AdLoadCallback(
            RequestFailureCallback(ad, customRequest),
            ad,
            RequestSuccessCallback(ad, customRequest)
        )
        ad.adLoader.requestAd(ad.context, gamdAdUnitId, adRequest, adLoadCallback)
    }
}
