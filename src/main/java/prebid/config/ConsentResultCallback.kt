/*
 * Passes a boolean consent result to each mediator, the shared flag and the ump channel, then runs
 * the optional next action.
 */
package prebid.config

class ConsentResultCallback(private val onDone: ConfigFetchAction?) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        MediationRegistry.mediators.forEach {m->
            m.updateConsent(it)
        }
        // A false value here makes adRequestConfigurer add the npa extra to requests.
        MediationRegistry.nonPersonalizedAds = it
        ChannelRegistry.dispatch("ump", false, null, mapOf("result" to it))
        onDone?.invoke()
    }

}
