package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.privacy.model.GDPR;

/*
 * Stand-in for the Chartboost SDK entry point (com.chartboost.sdk, which no registry serves). Only the
 * consent call PWAdMediator_Chartboost makes; it keeps the last consent and serves no ad.
 */
public final class Chartboost {
    private static GDPR dataUseConsent;

    private Chartboost() {
    }

    public static void addDataUseConsent(Context context, GDPR consent) {
        dataUseConsent = consent;
    }
}
