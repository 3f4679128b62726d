/*
 * Passes consent to AppLovinPrivacySettings together with the application Context saved by
 * register, and registers this class with the mediation registry under number 2.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_AppLovin: Mediator() {
    companion object {
        internal var context: Context? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            PWAdMediator_AppLovin.context = context.applicationContext
            MediationRegistry.addMediator(PWAdMediator_AppLovin::class, 2)
        }
    }

    override fun updateConsent(consent: Boolean) {
        // If register has not run, the context passed here is still null.
        AppLovinPrivacySettings.setHasUserConsent(consent, context)
    }
}
