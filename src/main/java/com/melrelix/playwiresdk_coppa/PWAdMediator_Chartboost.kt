/*
 * Passes consent to Chartboost using a Context that register stores in the companion, and
 * registers this class under number 3. register must run first, because updateConsent returns
 * without doing anything while that Context is null.
 */
package com.melrelix.playwiresdk_coppa

import android.content.Context
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.GDPR
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_Chartboost: Mediator() {
    override fun updateConsent(consent: Boolean) {
        val context = context ?: return
        // behavioral grants consent, non-behavioral denies it
        Chartboost.addDataUseConsent(context, GDPR(if(consent) GDPR.GDPR_CONSENT.BEHAVIORAL else GDPR.GDPR_CONSENT.NON_BEHAVIORAL))
    }

    companion object {
        internal var context: Context? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            PWAdMediator_Chartboost.context = context
            MediationRegistry.addMediator(PWAdMediator_Chartboost::class, 3)
        }
    }
}
