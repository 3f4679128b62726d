/*
 * Handles a failed ad load: marks the ad unfilled, dispatches a gamRequestFail event, then tells
 * the listener before the optional customRequest callback, which receives the error.
 */
package app.interstitial

import com.google.android.gms.ads.LoadAdError
import prebid.config.ChannelRegistry

class RequestFailureCallback(private val ad: InterstitialAd2, private val customRequest: ((LoadAdError?) -> Unit)?) :
        (LoadAdError) -> Unit {

    override fun invoke(loadError: LoadAdError) {
        ad.state =
            InterstitialAd2.STATE_BID_UNFILLED
        val params: HashMap<String, Any> = HashMap (ad.logParams)
        params["requestTimestamp"] = ad.lastRequestTime
        val timestamp = System.currentTimeMillis()
        // duration is the milliseconds since load stamped lastRequestTime, e.g. 1500 if the
        // failure arrives 1.5 seconds later.
        ChannelRegistry.dispatch(
            "gamRequestFail",
            true,
            params,
            hashMapOf(
                "error" to loadError,
                "timestamp" to timestamp,
                "duration" to (timestamp - ad.lastRequestTime)
            )
        )

        ad.listener?.onLoadFailed()
        customRequest?.invoke(loadError)
    }
}
