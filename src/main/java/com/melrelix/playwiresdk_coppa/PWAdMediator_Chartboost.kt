package com.melrelix.playwiresdk_coppa

import android.content.Context
import gk.n_2
import prebid.config.MediationRegistry
import u4.ActivityTask
import w3.e_2

class PWAdMediator_Chartboost: ActivityTask() {
    override fun updateConsent(consent: Boolean) {
        // A consent update arriving before register has stored a context is dropped.
        val context = context ?: return
        // 2 grants consent, 1 denies it
        n_2.a(context, e_2(if(consent) 2 else 1))
    }

    companion object {
        internal var context: Context? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            // The context is set before addMediator so it is present once the mediator is
            // registered.
            PWAdMediator_Chartboost.context = context
            MediationRegistry.addMediator(PWAdMediator_Chartboost::class, 3)
        }
    }
}
