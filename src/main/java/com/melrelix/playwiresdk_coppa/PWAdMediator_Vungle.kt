/*
 * Maps the consent flag to Vungle's opted-in or opted-out status and registers this class under
 * number 7; applyConfig has an empty body, so the request builder is left untouched.
 */
package com.melrelix.playwiresdk_coppa

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.vungle.warren.Vungle
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_Vungle: Mediator() {
    override fun updateConsent(consent: Boolean) {
        val consentStatus = if(consent) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT
        // The second argument is the fixed string "1.0.0", sent with every update whichever way
        // consent goes.
        Vungle.updateConsentStatus(consentStatus, "1.0.0")
    }

    override fun applyConfig(builder: AdManagerAdRequest.Builder) {
    }

    companion object {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            MediationRegistry.addMediator(PWAdMediator_Vungle::class, 7)
        }
    }
}
