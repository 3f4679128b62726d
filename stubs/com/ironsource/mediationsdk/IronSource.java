package com.ironsource.mediationsdk;

/*
 * Stand-in for the IronSource SDK entry point (com.ironsource.mediationsdk, which no registry serves).
 * Only the consent setter PWAdMediator_IronSource calls; it keeps the answer and serves no ad.
 */
public final class IronSource {
    private static Boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }
}
