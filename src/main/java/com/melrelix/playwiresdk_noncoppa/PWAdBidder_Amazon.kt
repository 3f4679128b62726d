/*
 * Starts a bid request for one placement when start is called, using the application Context saved
 * by register and the settings from getConfig. Nothing is requested if register has not run or the
 * settings have no accountId. Ad unit types 0 and 3 each build an s_2 request and pass b a
 * callback holding the request time and this bidder. Every other type makes no request.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import d6.d_2
import prebid.config.AdServerType
import prebid.config.ChannelRegistry
import prebid.config.MediationRegistry
import l2.c_2
import l2.r0_2
import l2.s_2
import l2.u_2
import bidding.Bidder
import v4.SizesBidCallback
import v4.SlotBidCallback

class PWAdBidder_Amazon: Bidder() {
    override fun start() {
        val context = context ?: return
        val serverConfig = getConfig().settings
        val merchant = serverConfig.accountId ?: return
        c_2.c(context.applicationContext, merchant)
        // Missing debug and testMode settings both default to false.
        c_2.f = serverConfig.debug ?: false
        val isTest = serverConfig.testMode ?: false
        c_2.a(isTest)
        // r0_2.d gets 1 in test mode and 6 otherwise; a RuntimeException here is logged twice and
        // start carries on to the request.
        try {
            if(isTest) {
                r0_2.d = 1
            } else {
                r0_2.d = 6
            }
        }catch (exception: RuntimeException) {
            r0_2.e("c","Fail to execute enableLogging method")
            d_2.n(2, "Fail to execute enableLogging method", exception)
        }
        // the first ad unit type requests the configured sizes, the fourth a single slot
        when(getConfig().adUnit.type.ordinal) {
            0 -> {
                val adRequest = s_2()
                val placement = getConfig().placement.id
                // If sizes is null nothing is added from it, but the b call below still runs.
                getConfig().placement.sizes?.let {
                    adRequest.d(
                        *it.map {
                            u_2(it.width, it.height, placement)
                        }.toTypedArray()
                    )
                }
                val output = ChannelRegistry.channels
                val requestTime = System.currentTimeMillis()
                adRequest.b(SizesBidCallback(requestTime, this))
            }
            3 -> {
                val adRequest = s_2()
                val placement = getConfig().placement.id
                adRequest.d(u_2.a_2(placement))
                val output = ChannelRegistry.channels
                val requestTime = System.currentTimeMillis()
                adRequest.b(SlotBidCallback(requestTime, this))
            }
            else -> {}
        }
    }

    companion object {
        internal var context: Context? = null

        fun register(context: Context) {
            // Only the application Context is kept, so the companion holds no reference to the
            // caller's Activity.
            MediationRegistry.adapterClasses[AdServerType.Amazon] = PWAdBidder_Amazon::class
            PWAdBidder_Amazon.context = context.applicationContext
        }
    }
}
