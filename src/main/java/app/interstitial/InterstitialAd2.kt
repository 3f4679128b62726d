/*
 * Manages one interstitial slot. It looks up the "interstitial" ad unit, checks in init that the
 * unit's mode is the interstitial mode, and only then moves to STATE_BIDDING. load accepts only
 * that state, starts a BiddingAuction and runs an AdRequestTask when the auction completes. The
 * request callbacks later set the filled or unfilled state.
 */
package app.interstitial

import modes.AdModes
import bidding.BiddingAuction
import bidding.ConfigProvider
import gam.GamInterstitial
import prebid.config.AdRequestConfigurer
import prebid.config.AdUnit
import prebid.config.ChannelRegistry
import prebid.config.MediationRegistry
import targeting.Targeting

open class InterstitialAd2(val listener: Listener?, loader: ConfigProvider, adConfig: AdRequestConfigurer) {
    companion object {
        const val STATE_IDLE = 1
        const val STATE_BIDDING = 2
        const val STATE_NO_BID = 3
        const val STATE_BID_FILLED = 4
        const val STATE_BID_UNFILLED = 5

        // mode value of an interstitial ad unit
        private const val MODE_INTERSTITIAL = 4
    }
    val loader: ConfigProvider = loader
    val adConfig: AdRequestConfigurer = adConfig
    val customTargeting = Targeting()

    /**
     * Stays STATE_IDLE when the ad unit is missing or has the wrong mode, so load then rejects the
     * ad.
     */
    var state = STATE_IDLE
    var targeting: Map<String, String>? = null


    var lastRequestTime = 0L
    /**
     * Looked up once at construction; every getAdUnit call on a null unit dispatches another
     * adInitError.
     */
    private var adUnit = loader.findAdUnit("interstitial")
    /**
     * Snapshot of the ad unit's fields shared by every event; a unit with mode 0 logs an empty
     * adMode.
     */
    var logParams: HashMap<String, Any> = hashMapOf(
            "adMode" to if (adUnit != null && adUnit!!.mode != 0) AdModes.toLabel(adUnit!!.mode) else "",
            "adName" to (adUnit?.name ?: ""),
            "gadUnitId" to (adUnit?.gadUnitId ?: ""),
            "config targeting" to (adUnit?.customTargets ?: mapOf())
    )

    interface Listener {
        fun onLoaded()
        fun onLoadFailed()
        fun onDismissed()
        fun onShowFailed()
        fun onShowed()
        fun onImpression()
    }

    fun getAdUnit(): AdUnit? {
        if (this.adUnit == null) {
            ChannelRegistry.dispatch("adInitError", true, logParams, hashMapOf("error" to "adUnit Not Found"))
        }
        return this.adUnit
    }


    init {
        val adUnit = getAdUnit()
        if (adUnit != null) {
            var valid = true
            if (adUnit.mode != MODE_INTERSTITIAL) {
                ChannelRegistry.dispatch(
                        "adInitError",
                        true,
                        logParams,
                        hashMapOf(
                                "error" to "wrong adUnit mode",
                                "mode required" to AdModes.toLabel(MODE_INTERSTITIAL),
                                "mode present in config" to AdModes.toLabel(adUnit.mode)
                        )
                )
                valid = false
            }
            if (valid) {
                state = STATE_BIDDING
            }
        }
    }

    fun load() {
        targeting = null
        // only an ad that passed the init checks may be loaded
        var valid = true
        // After a successful start the state is STATE_NO_BID, so a second load is rejected until
        // the state is set back to STATE_BIDDING.
        if (state != STATE_BIDDING) {
            ChannelRegistry.dispatch("adLoadError", true, logParams, hashMapOf("error" to "ad not prepared to be loaded"))
            valid = false
        }
        if (valid) {
            val adUnit = getAdUnit()
            if (adUnit == null) {
                state = STATE_BID_UNFILLED
            } else {
                logParams["load targeting"] = targeting ?: mapOf<String, String>()
                state = STATE_NO_BID
                lastRequestTime = System.currentTimeMillis()
                // Copied so the request timestamp is not written into the shared logParams.
                val params: HashMap<String, Any?> = HashMap(logParams)
                params["requestTimestamp"] = lastRequestTime
                val task = BiddingAuction(adUnit.name, loader)
                task.updateParams(params)
                // The cast needs this object to be a GamInterstitial; any other subclass makes it
                // throw.
                task.start(AdRequestTask(task, this as GamInterstitial, adUnit, null))
            }
        }
    }
}
