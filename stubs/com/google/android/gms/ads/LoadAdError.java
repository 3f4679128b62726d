// Stand-in for com.google.android.gms.ads.LoadAdError of play-services-ads 20+ (the served 19.0.1 reports a
// failed load as an int code): the error a failed load hands to its listener or callback.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public static final String MOBILE_ADS_DOMAIN = "com.google.android.gms.ads";

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    /** The error 19.0.1's AdListener.onAdFailedToLoad(int) reports, with the message its code stands for. */
    public static LoadAdError fromCode(int code) {
        String message;
        switch (code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: message = "Internal error."; break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST: message = "Invalid request."; break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR: message = "Network error."; break;
            default: message = "No fill."; break;
        }
        // Unlike the public class, which has no such factory, this maps every code except the
        // three above to "No fill."
        return new LoadAdError(code, message, MOBILE_ADS_DOMAIN, null, null);
    }

    /** No response reaches this build (no ad server), so there is no response info. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
