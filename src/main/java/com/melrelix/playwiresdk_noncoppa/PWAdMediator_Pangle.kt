/*
 * Converts the consent flag to 1 or 0 for PAGConfig.setGDPRConsent and registers this class with
 * the mediation registry under number 8, keeping no Context.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import prebid.config.MediationRegistry
import mediation.Mediator

class PWAdMediator_Pangle: Mediator() {
    override fun updateConsent(consent: Boolean) {
        PAGConfig.setGDPRConsent(if (consent) 1 else 0);
    }

    companion object {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            MediationRegistry.addMediator(PWAdMediator_Pangle::class, 8)
        }
    }
}
