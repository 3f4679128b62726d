/*
 * Listener given to the consent information update. When the update succeeds, it asks
 * SecureRandomHolder's companion whether consent is obtained for the held ConsentInformation and
 * passes that boolean to the ConsentResultCallback.
 */
package prebid.config;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

/**
 * Runs when the consent status has been updated: reports whether the user's consent is obtained to
 * the callback, which passes it to the mediators and then starts the config fetch.
 */
public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentInformation consentInformation;
    private final ConsentResultCallback callback;

    public ConsentInfoSuccessListener(Activity activity, ConsentInformation consentInformation,
            SecureRandomHolder consentHelper, ConsentResultCallback callback) {
        this.consentInformation = consentInformation;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The status is read at call time, so it reflects the update that just completed.
        callback.invoke(SecureRandomHolder.Companion.isConsentObtained(consentInformation));
    }
}
