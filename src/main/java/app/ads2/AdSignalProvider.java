/*
 * Collects an ad signal by asking the Google Mobile Ads QueryInfo API for query info with a
 * default, empty AdRequest. The result goes through AdQueryInfoGenerationCallback into an x_2
 * built from the listener, the adapter and the SecureRandomHolder. A request without a placement
 * id never reaches the SDK; the listener gets an error report instead.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.razorpay.x_2;

import collector.SignalCollector;

import scar.ScarAdapter;

import signals.SignalListener;

import prebid.config.SecureRandomHolder;

public final class AdSignalProvider extends SignalCollector {
    public ScarAdapter adapter;

    public AdSignalProvider(ScarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void collectSignal(Context context, String placementId, boolean isInterstitial, SignalListener listener, SecureRandomHolder secureRandomHolder) {
        AdRequest build = new AdRequest.Builder()
                .build();
        // When isInterstitial is false the format is REWARDED, so every request that is not
        // interstitial is treated as rewarded.
        QueryInfo.generate(context, isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, build, new AdQueryInfoGenerationCallback(placementId, new x_2(listener, 3, this.adapter, secureRandomHolder), 0));
    }

    @Override
    public final void collectSignalWithoutPlacement(Context context, boolean isInterstitial, SignalListener listener, SecureRandomHolder secureRandomHolder) {
        // There is no placement id to give the generation callback, so the listener only receives
        // this fixed error message.
        SignalCollector.reportError("GMA v1920 - SCAR signal retrieval required a placementId", listener, secureRandomHolder);
    }
}
