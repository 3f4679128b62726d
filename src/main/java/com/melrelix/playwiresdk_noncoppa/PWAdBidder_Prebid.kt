/*
 * Copies the Prebid settings from getConfig and the shared MediationRegistry config into
 * PrebidMobile and TargetingParams static fields, then reports readiness by posting onStarted to
 * the main thread. If host or accountId is missing, start returns before setting anything and
 * onStarted is never posted. register records this class under AdServerType.Prebid and hands the
 * application Context to SdkInitializer.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import android.os.Handler
import android.os.Looper
import prebid.config.AdServerType
import prebid.config.MediationRegistry
import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.rendering.sdk.SdkInitializer
import org.prebid.mobile.rendering.sdk.UserConsentUtils
import bidding.Bidder

class PWAdBidder_Prebid: Bidder() {
    override fun start() {
        // set up the Prebid Server info
        val serverHost = getConfig().settings.host ?: return
        val accountId = getConfig().settings.accountId ?: return
        val host = Host.CUSTOM
        if (host == Host.CUSTOM) {
            host.c = serverHost
        }
        PrebidMobile.d = host
        PrebidMobile.c = accountId
        PrebidMobile.a = getConfig().settings.debug ?: false

        // A null timeout leaves PrebidMobile.b at whatever value it already had.
        getConfig().settings.timeout?.let {
            PrebidMobile.b = it
        }

        MediationRegistry.config?.app?.storeUrl?.let {
            synchronized(TargetingParams::class.java) {
                TargetingParams.a = it
            }
        }

        // Only a true childProtection calls UserConsentUtils.a(true); false or null leaves it
        // untouched.
        MediationRegistry.config?.app?.childProtection?.let {
            if(it) UserConsentUtils.a(true)
        }

        MediationRegistry.config?.omConfig?.let {
            TargetingParams.b = it.partnerName
            TargetingParams.c = it.partnerVersion
        }

        // Posting queues onStarted on the main looper, so it runs only after start returns, even
        // when start was called on the main thread.
        Handler(Looper.getMainLooper()).post {
            onStarted()
        }
    }

    companion object {
        const val bidderId = 0
        fun register(context: Context) {
            MediationRegistry.adapterClasses[AdServerType.Prebid] = PWAdBidder_Prebid::class
            SdkInitializer.b(context.applicationContext)
        }
    }
}
