package com.bytedance.sdk.openadsdk.api.init;

/*
 * Stand-in for the Pangle SDK config (com.bytedance.sdk.openadsdk, which no registry serves). Only the
 * GDPR consent setter PWAdMediator_Pangle calls (1 given, 0 denied); it serves no ad.
 */
public final class PAGConfig {
    private static int gdprConsent = -1;

    private PAGConfig() {
    }

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }
}
