// Stand-in for the AdListener of play-services-ads 20+, whose onAdFailedToLoad takes a LoadAdError. It sits on
// the served 19.0.1 AdListener (imported in its place) and hands that SDK's onAdFailedToLoad(int) on as a
// LoadAdError, so the app's failure paths run for the real SDK's loads as well.
package com.google.android.gms.ads.compat;

import com.google.android.gms.ads.LoadAdError;

public class AdListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only the internal, invalid-request and network error codes keep their message; any other
        // code arrives as no fill.
        onAdFailedToLoad(LoadAdError.fromCode(errorCode));
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
