// Stand-in for com.google.android.ump.UserMessagingPlatform (Google's User Messaging Platform, served by no
// registry here). With no consent service to ask, every request answers "no consent needed": the status
// is NOT_REQUIRED, so no consent counts as obtained. Called members only.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation() {
                private int status = ConsentStatus.UNKNOWN;

                @Override
                public int getConsentStatus() {
                    return status;
                }

                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                    // The public SDK asks its server and answers later, possibly through
                    // onFailure. This stub sets NOT_REQUIRED and calls onSuccess before returning,
                    // and it never calls onFailure.
                    status = ConsentStatus.NOT_REQUIRED;
                    onSuccess.onConsentInfoUpdateSuccess();
                }
            };
        }
        return consentInformation;
    }
}
