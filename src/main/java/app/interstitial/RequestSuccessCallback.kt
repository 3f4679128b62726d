/*
 * Handles a loaded ad: marks it filled, dispatches gamRequestSuccess with the response, the time
 * and the duration since the request, then notifies the listener.
 */
package app.interstitial

import com.google.android.gms.ads.LoadAdError
import prebid.config.ChannelRegistry

class RequestSuccessCallback(private val ad: InterstitialAd2, private val customRequest: ((LoadAdError?) -> Unit)?) :
        (String) -> Unit {
    override fun invoke(response: String) {
        ad.state = InterstitialAd2.STATE_BID_FILLED
        val params: HashMap<String, Any> = HashMap (ad.logParams)
        params["requestTimestamp"] = ad.lastRequestTime
        val timestamp = System.currentTimeMillis()
        ChannelRegistry.dispatch(
            "gamRequestSuccess",
            false,
            params,
            hashMapOf(
                "response" to response,
                "timestamp" to timestamp,
                "duration" to (timestamp - ad.lastRequestTime)
            )
        )
        ad.listener?.onLoaded()
        // A null error tells the customRequest callback that the load succeeded.
        customRequest?.invoke(null)
    }
}
