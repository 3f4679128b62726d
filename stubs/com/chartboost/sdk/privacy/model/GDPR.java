package com.chartboost.sdk.privacy.model;

/*
 * Stand-in for Chartboost's GDPR data-use consent (com.chartboost.sdk, which no registry serves); only
 * what PWAdMediator_Chartboost builds.
 */
public final class GDPR {
    public enum GDPR_CONSENT { NON_BEHAVIORAL, BEHAVIORAL }

    private final GDPR_CONSENT consent;

    public GDPR(GDPR_CONSENT consent) {
        this.consent = consent;
    }
}
