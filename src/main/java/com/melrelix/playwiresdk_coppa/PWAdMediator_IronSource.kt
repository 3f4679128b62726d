/*
 * Forwards the consent flag unchanged to IronSource.setConsent and registers this class with the
 * mediation registry under number 5, keeping no Context.
 */
package com.melrelix.playwiresdk_coppa

import android.content.Context
import com.ironsource.mediationsdk.IronSource
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_IronSource: Mediator() {
    override fun updateConsent(consent: Boolean) {
        IronSource.setConsent(consent)
    }

    companion object {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            MediationRegistry.addMediator(PWAdMediator_IronSource::class, 5)
        }
    }
}
