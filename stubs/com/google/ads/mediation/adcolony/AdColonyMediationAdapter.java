package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

/*
 * Stand-in for the AdColony mediation adapter of Google Mobile Ads (served by no registry this build
 * reaches). Only getAppOptions, which PWAdMediator_AdColony calls: one options object per process.
 */
public final class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    private AdColonyMediationAdapter() {
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
