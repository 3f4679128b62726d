/*
 * Sends a boolean consent choice to AdColony through the app options held by the Google AdColony
 * mediation adapter, and registers this class with the mediation registry under number 1, storing
 * the Application in the companion first; applyConfig and setUp do nothing.
 */
package com.melrelix.playwiresdk_coppa

import android.app.Application
import com.adcolony.sdk.AdColonyAppOptions
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_AdColony: Mediator() {
    override fun updateConsent(consent: Boolean) {
        val consentString = if(consent) "1" else "0"
        val appOptions = AdColonyMediationAdapter.getAppOptions()
        // Both calls use the GDPR key, so true marks the framework required with consent "1" and
        // false marks it not required with "0".
        appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, consent)
        appOptions.setPrivacyConsentString(AdColonyAppOptions.GDPR, consentString)
    }

    override fun applyConfig(builder: AdManagerAdRequest.Builder) {}
    override fun setUp() {}

    companion object {
        var application: Application? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(application: Application) {
            PWAdMediator_AdColony.application = application
            MediationRegistry.addMediator(PWAdMediator_AdColony::class, 1)
        }
    }
}
