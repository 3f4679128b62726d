package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for AdColony's app options (com.adcolony.sdk, which no registry serves). Only the privacy
 * setters PWAdMediator_AdColony calls; the options are kept per privacy framework. No ad is served.
 */
public class AdColonyAppOptions {
    public static final String GDPR = "GDPR";

    private final Map<String, Boolean> frameworkRequired = new HashMap<>();
    private final Map<String, String> consentStrings = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        frameworkRequired.put(framework, required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consentString) {
        consentStrings.put(framework, consentString);
        return this;
    }
}
