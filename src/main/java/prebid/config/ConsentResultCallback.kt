package prebid.config

import kg.j0_2

class ConsentResultCallback(private val onDone: ConfigFetchAction?) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Mediators receive consent first; a null onDone ends the chain after dispatch.
        MediationRegistry.mediators.forEach {m->
            m.setConsent(it)
        }
        MediationRegistry.nonPersonalizedAds = it
        ChannelRegistry.dispatch("ump", false, null, j0_2.e0("result" to it))
        onDone?.invoke()
    }

}
