package com.vungle.warren;

/*
 * Stand-in for the Vungle SDK (com.vungle.warren). Only the consent update PWAdMediator_Vungle calls;
 * it keeps the status and serves no ad.
 */
public final class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    private static Consent consent;
    private static String consentMessageVersion;

    private Vungle() {
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Vungle.consent = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }
}
