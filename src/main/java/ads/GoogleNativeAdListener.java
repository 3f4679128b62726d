/*
 * Does the same as the Ad Manager native listener, but its success log names the T2 loading path.
 * A failed load hides adContainer and logs the message plus response info, a success only logs,
 * and both callbacks then call the superclass.
 */
package ads;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.compat.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.FanUtils;

public final class GoogleNativeAdListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // GONE removes the empty container from layout as soon as the load fails.
        AdHelperService.adContainer.setVisibility(View.GONE);
        FanUtils.logDebug(":::Google::AdHelperService::loadGoogleT2NativeAds::onAdFailedToLoad");
        Log.d("logAdapterCoin", "Native Ad Failed A - " + loadAdError.getMessage());
        Log.d("logAdapterCoin", "Native Ad Failed B - " + loadAdError.getResponseInfo());
        // Forwarded to the superclass after the local handling.
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        Log.d("logAdapterCoin", "Native Ad Loaded");
        FanUtils.logDebug(":::Google::AdHelperService::loadGoogleT2NativeAds::onAdLoaded");
        super.onAdLoaded();
    }
}
