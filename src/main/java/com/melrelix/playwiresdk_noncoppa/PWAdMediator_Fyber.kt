/*
 * Forwards the consent flag as the GDPR consent value to InneractiveAdManager and registers this
 * class with the mediation registry under number 4, keeping no Context.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_Fyber: Mediator() {
    companion object {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            MediationRegistry.addMediator(PWAdMediator_Fyber::class, 4)
        }
    }

    override fun updateConsent(consent: Boolean) {
        InneractiveAdManager.setGdprConsent(consent)
    }
}
